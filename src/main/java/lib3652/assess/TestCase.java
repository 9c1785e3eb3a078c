/*
 * Bundles a parsed test case's input text with its weighted expected results and header fields,
 * and scores an interpreter's Result against them. MainCLI resets the interpreter, runs it on
 * getInput, passes the Result to assessResult, and adds the score and getMaxScore under
 * getScoreKey, so cases that share a key are summed.
 */
package lib3652.assess;

import java.util.ArrayList;

import lib3652.util.Result;

/**
 * Data record for test cases.
 *
 * Encapsulates a test (name, value, input text and expected result).
 *
 * The code in TestCase assesses results for the test case.
 *
 * @see lib3652.assess.TC_Header
 * @see lib3652.assess.ExpectedResult
 * @see lib3652.assess.MainCLI
 */
public class TestCase
{
	private String name;
	private String inputText;
	private ArrayList<WtdExpectedResult> expectedList;
	private double maxScore;
	private String scoreKey;
	
	public TestCase (TC_Header hdr, String input, ArrayList<WtdExpectedResult> lst)
	{
		name = hdr.getName();
		inputText = input;
		expectedList = lst;
		// The header's int value becomes the case's double maximum score.
		maxScore = hdr.getValue();
		scoreKey = hdr.getScoreKey ();
	}

	public TestCase (TC_Header hdr, String input, ExpectedResult expected)
	{
		// A single expected result gets the full 100% weight.
		this (hdr, input, new ArrayList<WtdExpectedResult> ());
		expectedList.add (new WtdExpectedResult (expected, 100));
	}
	
	public String getName () { return name; }
	public String getScoreKey () { return scoreKey; }
	public double getMaxScore () { return maxScore; }
	public String getInput () { return inputText; }
	public ArrayList<WtdExpectedResult> getExpected () { return expectedList; }
	public void addResult (WtdExpectedResult wer)
	{
		expectedList.add(wer);
	}
	public void addResult (ExpectedResult er, int percentWt)
	{
		expectedList.add(new WtdExpectedResult (er, percentWt));
	}
	
	/**
	 * Expected results are alternatives: the best weighted match wins and they are not summed.
	 * With weights 100% and 50% and a maximum of 2, a match on only the 50% one gives 0.5 * 2 =
	 * 1.0. An empty list gives 0.
	 */
	public double assessResult(Result result)
	{
		double scoreWt = 0.0;
		for (WtdExpectedResult er : expectedList)
		{
			double s = er.checkResult (result);
			if (s > scoreWt) scoreWt = s;
		}
		return scoreWt * maxScore;
	}
	
	public String toString()
	{
		StringBuilder result = new StringBuilder(1024);
		result.append("Name:");result.append(name);
		result.append("\nValue:");result.append(maxScore);
		result.append("\nScore Key:");result.append(scoreKey);
		result.append("\nInput:\n"); result.append(inputText);
		result.append("\n--- End of Input ---\n");
		result.append("Expected Results:\n");
		// Alternatives are numbered from 1 in the listing.
		int i = 1;
		for (WtdExpectedResult er : expectedList)
		{
			result.append(i);
			result.append(": ");
			result.append(er.toString());
			result.append("\n");
			i++;
		}
		return result.toString();
	}

}
