/*
 * Holds points earned and points possible. add never changes the receiver but returns a new Grade,
 * so the shared ZERO can seed every running total in the report and score map.
 */
package lib3652.assess;

public class Grade
{
	public static final Grade ZERO = new Grade (0.0, 0.0);

	double score;
	double maxScore;

	public Grade (double score, double maxScore)
	{
		this.score = score;
		this.maxScore = maxScore;
	}
	
	public double getScore () { return score; }
	public double getMaxScore () { return maxScore; }

	public Grade add (Grade g)
	{
		return new Grade (this.score + g.getScore(), this.maxScore + g.getMaxScore());
	}

	public Grade add (double points, double maxPoints)
	{
		return new Grade (this.score + points, this.maxScore + maxPoints);
	}

	/**
	 * Prints both values to two decimals, e.g. 1.5 of 2 gives 1.50/2.00.
	 */
	@Override
	public String toString () { return String.format ("%.2f/%.2f", score, maxScore); }
}
