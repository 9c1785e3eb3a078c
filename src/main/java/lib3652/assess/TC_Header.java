/*
 * Holds a test case header: its name, integer point value and score key.
 */
package lib3652.assess;

public class TC_Header
{
	private String name;
	private int value;
	private String scoreKey;
	
	public TC_Header (String name, int value, String scoreKey)
	{
		this.name = name;
		this.value = value;
		this.scoreKey = scoreKey;
	}

	/**
	 * The score key defaults to the name, so the case is totalled on its own.
	 */
	public TC_Header (String name, int value) { this (name, value, name); }
	/**
	 * The value defaults to one point.
	 */
	public TC_Header (String name) { this (name, 1, name); }
	
	public String getName () { return name; }
	public int getValue () { return value; }
	public String getScoreKey () { return scoreKey; }
}
