/*
 * Checks MainCLI's grading tool in two ways: most tests start it in a fresh JVM through run and
 * match the exit code and standard output, while two tests call parseArgs, parseTestFiles,
 * evalTestFiles and printReport directly. The numbers rest on examples/test1.txt holding 12 cases
 * worth 16 points, of which calc.CalcInterpreter earns 15 because it answers 7 / 2 with the Int 3.
 */
package lib3652.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import org.junit.Test;

import lib3652.util.AssessmentInterpreter;

public class MainCLITest
{
	/** Runs MainCLI in its own JVM, as a user does; returns the exit code, then standard output. */
	private static String run (String... args) throws IOException, InterruptedException
	{
		// Reuses this JVM's java binary and class path, so the child finds MainCLI and the calc
		// classes just as the test does.
		ArrayList <String> cmd = new ArrayList <String> (Arrays.asList (
			new File (System.getProperty ("java.home"), "bin/java").getPath (),
			"-cp", System.getProperty ("java.class.path"), MainCLI.class.getName ()));
		cmd.addAll (Arrays.asList (args));
		// Standard error is discarded, so every message a test checks, the refusals at the end
		// included, must reach standard output.
		Process p = new ProcessBuilder (cmd).redirectError (ProcessBuilder.Redirect.DISCARD).start ();
		// Output is drained before waitFor, because waiting first could stall a child that is
		// blocked on a full pipe.
		String out = new String (p.getInputStream ().readAllBytes (), StandardCharsets.UTF_8);
		return p.waitFor () + "\n" + out;
	}

	@Test
	public void helpPrintsUsageThenEachOption () throws Exception
	{
		String out = run ("-h");
		assertTrue (out, out.startsWith ("0\n<java> MainCLI [options] -- [filespecs]\n"));
		assertTrue (out, out.endsWith ("\n** Options **\n\t-h\t--help\nShow usage documentation.\n"
			+ "\t-e\t--evaluator\nSet the evaluator class.  This is required (unless using the -n option), and should be the name\n"
			+ " of a class that implements that Interpreter interface.\n"
			+ "\t-v\t--verbose\nTurn on verbose mode\n\t-vv\t--very-verbose\nTurn on very verbose mode\n"
			+ "\t-vl\t--verbose-level\nSet how verbose the system should be (0=silent to 3=very)\n"
			+ "\t-o\t--output\nWrite report to an output file\n"
			+ "\t-n\t--no-run\nCheck test files only. Do not run against an interpreter. "
			+ "No -e option needs be given with this option.\n"));
	}

	@Test
	public void fileSpecKeyLabelsTheFile ()
	{
		// A filespec of the form file=key files that file's cases under key instead of under its
		// path; the second filespec adds no key.
		HashMap <String, ArrayList <TestCase>> tcMap = MainCLI.parseTestFiles (
			MainCLI.parseArgs (new String [] {"--", "examples/test1.txt=ex", "examples/missing.txt"}));
		assertEquals (Arrays.asList ("ex"), new ArrayList <String> (tcMap.keySet ()));
		assertEquals (12, tcMap.get ("ex").size ());
	}

	@Test
	public void noRunTotalsTheTestFiles () throws Exception
	{
		File bad = File.createTempFile ("bad", ".txt");
		bad.deleteOnExit ();
		// The result Int : abc cannot be tokenised, so this file yields no cases.
		Files.writeString (bad.toPath (), "<<<< t\n1;\n===\nInt : abc\n>>>>\n");

		String out = run ("-n", "-v", "--", "examples/test1.txt", bad.getPath (), "examples/missing.txt");
		assertTrue (out, out.startsWith ("0\n"));
		assertTrue (out, out.contains ("examples/test1.txt: 12 test cases totalling 16.00 points"));
		assertTrue (out, out.contains ("divide_int: 2.00, (arith)"));
		assertTrue (out, out.contains (bad.getPath () + ": 0 test cases totalling 0.00 points"));
		// Of the three filespecs two are counted, test1.txt and the temp file, and only test1.txt
		// has valid cases.
		assertTrue (out, out.contains ("1 / 2 files had valid test cases for a total max mark of 16.00"));
		assertFalse (out, out.contains ("Expected results"));
	}

	@Test
	@SuppressWarnings ("unchecked")
	public void gradesTheExampleInterpreterByName () throws Exception
	{
		File report = File.createTempFile ("report", ".txt");
		report.deleteOnExit ();
		// Labels a and b name the same file, so its cases run twice and their scores sum under the
		// shared score keys.
		Properties settings = MainCLI.parseArgs (new String [] {"-o", report.getPath (), "--",
			"examples/test1.txt=a", "examples/missing.txt", "examples/test1.txt=b"});
		HashMap <String, Grade> scoreMap = new HashMap <String, Grade> ();

		MainCLI.evalTestFiles ((Class <AssessmentInterpreter>) Class.forName ("calc.CalcInterpreter"), settings, scoreMap);
		// Returns the grand total and, because of -o, writes one line per key in name order, then
		// Total, to the report file.
		Grade total = MainCLI.printReport (scoreMap, settings);

		// Both files' cases share their score keys; divide_int earns 50% of 2 in each file.
		assertEquals ("8.00/10.00", scoreMap.get ("arith").toString ());
		assertEquals ("6.00/6.00", scoreMap.get ("errors").toString ());
		assertEquals ("8.00/8.00", scoreMap.get ("ranges").toString ());
		// Two runs of 16 points make 32, less divide_int's lost point in each run.
		assertEquals ("30.00/32.00", total.toString ());
		assertEquals ("add, 2.00/2.00\narith, 8.00/10.00\ndivide_real, 4.00/4.00\nerrors, 6.00/6.00\n"
			+ "ranges, 8.00/8.00\nstring, 2.00/2.00\nTotal, 30.00/32.00\n", Files.readString (report.toPath ()));
	}

	@Test
	public void verbosityLevelChoosesWhatIsPrinted () throws Exception
	{
		String silent = run ("-vl", "0", "-e", "calc.CalcInterpreter", "--", "examples/test1.txt");
		// Level 0 prints only the per-key lines and the total, with each key right-aligned to 20
		// characters: 17 spaces, then add.
		assertTrue (silent, silent.startsWith ("0\n                 add : 1.00/1.00\n"));
		assertTrue (silent, silent.endsWith ("Total: 15.00/16.00\n"));

		String verbose = run ("-v", "-e", "calc.CalcInterpreter", "--", "examples/test1.txt");
		// Slices out the divide_int block, which must print before square; as the only failed
		// case, it shows its input, its output and a half score.
		String failed = verbose.substring (verbose.indexOf ("divide_int (arith)"), verbose.indexOf ("square (arith)"));
		assertTrue (failed, failed.contains ("Input:\n7 / 2;\n"));
		assertTrue (failed, failed.contains ("Output:<<\nResult: 3\n>>EndOutput"));
		assertTrue (failed, failed.contains ("Score: 1.00/2.00"));
		assertFalse (verbose, verbose.contains ("Input:\n1 + 2;"));

		String very = run ("-vl", "3", "-e", "calc.CalcInterpreter", "--", "examples/test1.txt");
		// A case with full marks shows its input only at level 3.
		assertTrue (very, very.contains ("Input:\n1 + 2;"));
	}

	@Test
	public void badEvaluatorsAreRefused () throws Exception
	{
		// Running without -e or -n, naming an unknown class, or naming a class that does not
		// implement the interface each exits with code 1.
		assertTrue (run ("--", "examples/test1.txt").startsWith ("1\nMust specify evaluator classname!"));
		assertTrue (run ("-e", "calc.Missing", "--", "examples/test1.txt").startsWith ("1\nCould not find class calc.Missing"));
		String notOne = run ("-e", "java.lang.Object", "--", "examples/test1.txt");
		assertTrue (notOne, notOne.startsWith ("1\n"));
		assertTrue (notOne, notOne.contains ("Interpreter class java.lang.Object must implement Interpreter interface"));
	}
}
