/*
 * Pairs an expected result with a percentage weight, scaling its match into a partial score.
 */
package lib3652.assess;

import lib3652.util.Result;

public class WtdExpectedResult
{
	ExpectedResult expected;
	int weightPercent;
	
	public WtdExpectedResult (ExpectedResult er, int wt)
	{
		expected = er;
		weightPercent = wt;
	}
	
	/**
	 * A match at weight 50 gives 1.0*50/100 = 0.5, and a miss gives 0.
	 */
	public double checkResult (Result r) { return (expected.checkResult (r)*weightPercent)/100; }
	
	public String toString () { return String.format ("%3d%%: %s", weightPercent, expected.toString()); }
}
