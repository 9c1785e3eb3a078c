/*
 * Parses the one test file named by the first argument and prints every test case, which shows how
 * a file is read without running any interpreter.
 */
package lib3652.assess;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class Test_TC_Parser
{
	/**
	 * Test harness for the test case parser.
	 */
	public static void main(String[] args)
	{
		String filename = args[0];

		try (FileReader freader = new FileReader (filename))
		{
			TC_Parser parser = new TC_Parser (new TestLexer (freader));
			// The parse result's value field carries the TestCase list, read the same way as in
			// MainCLI.parseTestFiles.
			ArrayList<TestCase> testCases = (ArrayList<TestCase>) parser.parse().value;
			for (TestCase tc : testCases)
			{
				System.out.println (tc);
			}
		}
		catch (IOException ioe)
		{
			System.err.println(ioe.getMessage());
		}
		catch (Exception e)
		{
			System.err.println(e.getMessage());
		}
	}
}
