/*
 * Exercises the test-file grammar by running TC_Parser over TestLexer on inline text: headers,
 * verbatim input, each result form and its check, weighted alternatives, printing, and refused
 * files. A case sits between a <<<< header and >>>>, with === lines separating the input from its
 * expected results.
 */
package lib3652.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;

import org.junit.Test;

import lib3652.util.Result;
import lib3652.util.ResultType;
import lib3652.util.TokenException;

public class TC_ParserTest
{
	@SuppressWarnings ("unchecked")
	private static ArrayList <TestCase> parse (String text) throws Exception
	{
		TC_Parser parser = new TC_Parser (new TestLexer (new StringReader (text)));
		return (ArrayList <TestCase>) parser.parse ().value;
	}

	private static ExpectedResult only (String results) throws Exception
	{
		// Wraps one result line in a one-case file and returns that case's first expected result.
		return parse ("<<<< t\n1;\n===\n" + results + "\n>>>>\n").get (0).getExpected ().get (0).expected;
	}

	@Test
	public void headerFormsSetNameScoreAndKey () throws Exception
	{
		ArrayList <TestCase> tcs = parse ("ignored text\n<<<< a\n1;\n===\nInt : 1\n>>>>\n"
			+ "between\n<<<< b.2 5\n1;\n===\nInt : 1\n>>>>\n"
			+ "<<<<\tc_3  7 \tkey-1\n1;\n===\nInt : 1\n>>>> trailing\n");
		assertEquals (3, tcs.size ());
		// Text outside the blocks, and text after >>>> on its line, is skipped; with no score or
		// key, the score is 1.0 and the key is the name, and tabs or extra spaces may separate the
		// header fields.
		assertEquals ("a 1.0 a", tcs.get (0).getName () + " " + tcs.get (0).getMaxScore () + " " + tcs.get (0).getScoreKey ());
		assertEquals ("b.2 5.0 b.2", tcs.get (1).getName () + " " + tcs.get (1).getMaxScore () + " " + tcs.get (1).getScoreKey ());
		assertEquals ("c_3 7.0 key-1", tcs.get (2).getName () + " " + tcs.get (2).getMaxScore () + " " + tcs.get (2).getScoreKey ());
	}

	@Test
	public void inputIsKeptVerbatimUpToTheSeparator () throws Exception
	{
		// Carriage returns are dropped, a line starting with only == is still input, and the block
		// may end at end of text with no newline.
		TestCase tc = parse ("<<<< t\r\nx = 1;\r\n\r\n== not yet\r\n  x;\r\n=== [50%]\r\nInt : 1\r\n>>>>").get (0);
		assertEquals ("x = 1;\n\n== not yet\n  x;\n", tc.getInput ());
	}

	@Test
	public void resultFormsParseAndCheck () throws Exception
	{
		assertEquals (1.0, only ("Int : -3").checkResult (new Result (-3)), 0);
		// An Int expectation scores 0 against the Real 3.0, even though the numbers are equal.
		assertEquals (0.0, only ("Int : 3").checkResult (new Result (3.0)), 0);
		assertEquals (1.0, only ("Real : 2.5").checkResult (new Result (2.5)), 0);
		assertEquals (1.0, only ("String : \"a b\"").checkResult (new Result ("a b")), 0);

		ExpectedResult dp = only ("Range : 1.234, 2 dp");
		// At 2 dp the value 1.2349 matches 1.234 and 1.236 does not.
		assertEquals (1.0, dp.checkResult (new Result (1.2349)), 0);
		assertEquals (0.0, dp.checkResult (new Result (1.236)), 0);
		ExpectedResult bars = only ("Range : 1.23 +/- 0.01");
		// A +/- 0.01 band around 1.23 accepts 1.2395, which is 0.0095 away, and rejects 1.2405,
		// which is 0.0105 away.
		assertEquals (1.0, bars.checkResult (new Result (1.2395)), 0);
		assertEquals (0.0, bars.checkResult (new Result (1.2405)), 0);
		// Round brackets exclude the bound 1.24, while square brackets include it.
		assertEquals (0.0, only ("Range : (1.22, 1.24)").checkResult (new Result (1.24)), 0);
		assertEquals (1.0, only ("Range : [1.22, 1.24]").checkResult (new Result (1.24)), 0);
		assertEquals (0.0, only ("Range : [1.22, 1.24]").checkResult (new Result (1)), 0);

		assertEquals (ResultType.ERROR_LEXER, only ("LexerError").getType ());
		assertEquals (ResultType.ERROR_PARSER, only ("ParserError").getType ());
		assertEquals (1.0, only ("RuntimeError").checkResult (new Result (ResultType.ERROR_RUNTIME, "x")), 0);
		assertEquals (0.0, only ("RuntimeError").checkResult (new Result (ResultType.ERROR_PARSER, "x")), 0);
	}

	@Test
	public void weightedAlternativesScoreTheBestMatch () throws Exception
	{
		TestCase tc = parse ("<<<< t 4\n7 / 2;\n===\nReal : 3.5\n=== [50%]\nInt : 3\n=== [25%]\nString : \"3\"\n>>>>\n").get (0);
		// The best matching alternative counts: the maximum of 4 times 100%, 50% or 25% gives 4, 2
		// or 1, and no match gives 0.
		assertEquals (4.0, tc.assessResult (new Result (3.5)), 0);
		assertEquals (2.0, tc.assessResult (new Result (3)), 0);
		assertEquals (1.0, tc.assessResult (new Result ("3")), 0);
		assertEquals (0.0, tc.assessResult (new Result (4)), 0);
	}

	@Test
	public void rangesPrintWithTheirTwoNumbers () throws Exception
	{
		TestCase tc = parse ("<<<< t\n1;\n===\nRange : 1.23, 2 dp\n===\nRange : (1.22, 1.24)\n>>>>\n").get (0);
		String text = tc.toString ();
		// A dp range prints its value and its dp count, and an open range prints its two bounds.
		assertTrue (text, text.contains ("1: 100%: <V_RANGE_DP>[1.23, 2.0]"));
		assertTrue (text, text.contains ("2: 100%: <V_RANGE_OPEN>[1.22, 1.24]"));
	}

	@Test
	public void badFilesAreRefused () throws Exception
	{
		// Real followed by an integer literal is refused, and so is text with no case at all.
		assertThrows (Exception.class, () -> parse ("<<<< t\n1;\n===\nReal : 3\n>>>>\n"));
		assertThrows (Exception.class, () -> parse ("no test cases here\n"));
		TokenException te = assertThrows (TokenException.class, () -> parse ("<<<< t\n1;\n===\nInt : abc\n>>>>\n"));
		assertTrue (te.getMessage (), te.getMessage ().contains ("'a' at line 4"));
	}

	@Test
	public void testTCParserPrintsEachCaseOfTheFile ()
	{
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream ();
		System.setOut (new PrintStream (out, true));
		try
		{
			Test_TC_Parser.main (new String [] {"examples/test1.txt"});
		}
		finally
		{
			System.setOut (stdout);
		}
		String text = out.toString ();
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
		// exactly the number of Name: headers.
		assertEquals (text, 12, text.split ("Name:", -1).length - 1);
		assertTrue (text, text.startsWith ("Name:add\nValue:1.0\nScore Key:add\nInput:\n1 + 2;\n\n"
			+ "--- End of Input ---\nExpected Results:\n1: 100%: <V_INT>[3]\n"));
		assertTrue (text, text.contains ("Name:divide_int\nValue:2.0\nScore Key:arith\nInput:\n7 / 2;\n\n"
			+ "--- End of Input ---\nExpected Results:\n1: 100%: <V_REAL>[3.5]\n2:  50%: <V_INT>[3]\n"));
	}
}
