package lib3652.assess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Properties;

import lib3652.util.AssessmentInterpreter;
import lib3652.util.Rational;
import lib3652.util.Result;

/**
 * Main driver for interpreter assessment.
 *
 * Takes one or more test files.
 * Each test file contains one or more test cases.
 * A report is printed based on how many tests were passed.
 *
 * The test harness requires an interpreter to test <em>against</em>.
 * For an interpreter to be assessed by the harness it must implement the
 * AssessmentInterpreter interface.
 *
 * @see lib3652.util.AssessmentInterpreter
 */
public class MainCLI
{
	public static HashMap<String, Result> resultMap;
	public static HashMap<String, Rational> keyScores;
	/**
	 * Usage instructions
	 */
	private static final String [] instructions = {
		"<java> MainCLI [options] -- [filespecs]",
		"Run an interpreter implementation on a collection of test files",
		"Each file may contain numerous test cases. Test cases have a ",
		"specific format. (See examples/test1.txt for an example).",
		"",
		"Each test case starts with <<<< and ends with >>>> and contains:",
		"- a name, ",
		"- a max score (optional, default = 1),",
		"- a score key (optional, default = <name>)",
		"  (tests with same score key will be summed)",
		"- a block of input text (to be supplied to the interpreter)",
		"- one or more expected result",
		"Expected results are separated by at least 3 '=' (=== or longer)",
		"Each expected result contains:",
		"- the % value of this result within [...] (optional, default = 100%)",
		"- The result, in the format <type> : value",
		"The possible types are: Int, String, Real, Range",
		"Strings must be denoted by double quotes",
		"Ranges can be specified in one of 3 ways:",
		"- n decimal places: <real>, <int> dp (e.g. 1.23, 2 dp)",
		"- error bars: <real> +/- <real> (e.g. 1.23 +/- 0.01)",
		"- open intervals: (<real>, <real>) (e.g. (1.22, 1.24))",
		"- closed intervals: [<real>, <real>] (e.g. [1.22, 1.24])",
		"",
		"File specifications have the format < file>[=<key>]",
		"If no key is specified, the filename will be used as the key.",
		"The key is used to label the results of the tests within the file",
		""};

	public static final Properties DEFAULT_PROPERTIES;

	public static final String KEY_HELP = "help-requested";
	public static final String KEY_FILE_INDEX = "file-index";
	public static final String KEY_EVALUATOR_CLASS = "evaluator-class";
	public static final String KEY_FILE_LIST = "file-list";

	public static final String KEY_VERBOSE = "is-verbose";
	public static final String KEY_VERY_VERBOSE = "is-very-verbose";
	public static final String KEY_VERBOSE_LEVEL = "verbosity-level";

	public static final String KEY_OUTPUT_FILE = "output-file";

	public static final String KEY_NO_RUN = "no-run";  // just check syntax of the test files

	protected static final int VL_SILENT = 0;
	protected static final int VL_NORMAL = 1;
	protected static final int VL_VERBOSE = 2;
	protected static final int VL_VERY = 3;

	/**
	 * Set by -vl in main, then only ever raised, by -v and -vv. evalTestFiles also turns on the
	 * interpreter's verbose flag when -vl is above 0.
	 */
	private static int verbosityLevel = VL_NORMAL;

	static
	{
		DEFAULT_PROPERTIES = new Properties ( );
		DEFAULT_PROPERTIES.setProperty (KEY_FILE_INDEX, "0");
		DEFAULT_PROPERTIES.setProperty (KEY_FILE_LIST, "");
		// evalTestFiles parses this value as an integer, so it needs a default; any value above 0
		// turns on interpreter verbosity.
		DEFAULT_PROPERTIES.setProperty (KEY_VERBOSE_LEVEL, "0");
	}

	/**
	 * Options with hasArg take the following argument as their value; the others store "true".
	 * parseArgs maps both flags of each option.
	 */
	private static final Option[] optionSwitches = {
		new Option ("-h", "--help", KEY_HELP, "Show usage documentation."),
		new Option ("-e", "--evaluator", KEY_EVALUATOR_CLASS, true,
								"Set the evaluator class.  This is required (unless using the -n option), and should be the name\n"
								+" of a class that implements that Interpreter interface."),
		new Option ("-v", "--verbose", KEY_VERBOSE, "Turn on verbose mode"),
		new Option ("-vv", "--very-verbose", KEY_VERY_VERBOSE, "Turn on very verbose mode"),
		new Option ("-vl", "--verbose-level", KEY_VERBOSE_LEVEL, true, "Set how verbose the system should be (0=silent to 3=very)"),

		new Option ("-o", "--output", KEY_OUTPUT_FILE, true, "Write report to an output file"),
		new Option ("-n", "--no-run", KEY_NO_RUN, false,
								"Check test files only. Do not run against an interpreter. "+
								"No -e option needs be given with this option.")
	};

	private static void vprintln (int level, String msg)
	{
		if (verbosityLevel >= level) System.out.println(msg);
	}

	/**
	 * Runs test harness on a testfile, grading the interpreter.
	 * @param args  command line args.
	 */
	public static void main (String [] args)
	{
		Properties settings = parseArgs (args);

		if (settings.getProperty (KEY_HELP) != null)
		{
			usage ();
			System.exit (0);
		}

		// Properties.get ignores the default, so only a given -vl sets the level.
		if (settings.get (KEY_VERBOSE_LEVEL) != null)
		{
			verbosityLevel = Integer.parseInt (settings.getProperty (KEY_VERBOSE_LEVEL));
		}

		if (settings.getProperty (KEY_VERBOSE) != null)
		{
			// Math.max keeps the higher level whichever of -v and -vv is given.
			verbosityLevel = Math.max (verbosityLevel, VL_VERBOSE);
		}

		if (settings.getProperty (KEY_VERY_VERBOSE) != null)
		{
			verbosityLevel = Math.max (verbosityLevel, VL_VERY);
		}

		// No-run mode only parses and totals the test files, and exits before an evaluator class
		// is looked up, so -e is not needed.
		if (settings.getProperty (KEY_NO_RUN) != null)
		{
			HashMap <String, ArrayList <TestCase>> tcMap = parseTestFiles (settings);
			int empties = 0;
			double total = 0.0;
			for (String fileName : tcMap.keySet ())
			{
				ArrayList <TestCase> tcList = tcMap.get (fileName);
				int s = tcList.size ();
				// A file whose parse failed is stored with an empty list, so it counts as empty
				// here.
				if (s == 0) {
					empties += 1;
				}
				double tcTotal = 0.0;
				for (TestCase tc : tcList)
				{
					tcTotal += tc.getMaxScore ();
					vprintln (VL_VERBOSE, String.format ("%s: %.2f, (%s)",
						tc.getName (), tc.getMaxScore (), tc.getScoreKey ()));

					if (verbosityLevel >= VL_VERY)
					{
						System.out.println (tc.getInput ());
						System.out.println ("Expected results");
						StringBuilder results = new StringBuilder (500);

						for (WtdExpectedResult r : tc.getExpected ())
						{
							results.append (r.toString ());
							results.append ("\n");
						}
						System.out.println(results);
					}
				}

				vprintln (VL_NORMAL, String.format ("%s: %d test cases totalling %.2f points",
					fileName, s, tcTotal));
				total += tcTotal;
			}

			// Files that could not be opened are absent from the map and are not counted in n.
			int n = tcMap.size ();
			vprintln (VL_NORMAL, String.format ("%d / %d files had valid test cases for a total max mark of %.2f",
				n - empties, n, total));

			System.exit (0);
		}

		String evalClassName = settings.getProperty (KEY_EVALUATOR_CLASS);
		HashMap <String, Grade> scoreMap = new HashMap <String, Grade> ();

		try
		{
			// The cast is unchecked. A class that does not implement AssessmentInterpreter raises
			// ClassCastException only when evalTestFiles creates an instance. A missing -e gives
			// Class.forName a null name, which throws NullPointerException; any other
			// NullPointerException during evaluation also reaches that handler.
			@SuppressWarnings("unchecked")
			Class <AssessmentInterpreter> evalClass = (Class <AssessmentInterpreter>) Class.forName (evalClassName);

			evalTestFiles (evalClass, settings, scoreMap);
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace ();
			System.out.println ("Must specify evaluator classname!");
			System.out.println ("It must implement the Interpreter interface");
			System.exit (1);
		}
		catch (ClassCastException cce)
		{
			System.out.println ("Interpreter class "+evalClassName+" must implement Interpreter interface");
			System.exit (1);
		}
		catch (ClassNotFoundException cnfe)
		{
			System.out.println ("Could not find class "+evalClassName);
			System.exit (1);
		}

		printReport (scoreMap, settings);
	}

	/**
	 * Prints a report, and possibly saves output to a file
	 *
	 * @param scoreMap       mapping from score key to Grade objects
	 * @param settings       settings (used to determine if an output file)
	 * @return the total grade
	 */
	public static Grade printReport (HashMap <String, Grade> scoreMap, Properties settings)
	{
		Grade total = Grade.ZERO;
		ArrayList <String> keys = new ArrayList <String> ();
		keys.addAll(scoreMap.keySet());

		Comparator <String> cmp = new Comparator <String> ( )
			{
				public int compare (String s1, String s2)
				{
					return s1.compareTo(s2);
				}
			};
		// Sorting by key gives the console and the output file the same order.
		keys.sort(cmp);
		for (String k : keys)
		{
			Grade score = scoreMap.get (k);
			System.out.println (String.format ("%20s : %s", k, score.toString()));
			total = total.add (score);
		}


		System.out.println (String.format ("Total: %s", total));

		// Properties.get does not consult the defaults; this works because the output file key has
		// none.
		String outFileName = (String) settings.get (KEY_OUTPUT_FILE);

		if (outFileName != null)
		{
			File outfile = new File (outFileName);
			try (FileWriter fw = new FileWriter (outfile))
			{
				for (String k : keys)
				{
					Grade score = scoreMap.get (k);
					// Each line is "key, score/max" with two decimals, followed by a Total line.
					fw.write (String.format ("%s, %s\n", k, score));
				}
				fw.write (String.format ("Total, %s\n", total));
				fw.flush ();
			}
			catch (IOException ioe)
			{
				System.err.println("Error while writing output file.");
				System.err.println(ioe.getMessage());
			}
		}
		return total;
	}

	/**
	 * Parses all the test files. Returns the test cases found, by file name.
	 */
	public static HashMap <String, ArrayList <TestCase>> parseTestFiles (Properties settings)
	{
		HashMap <String, ArrayList <TestCase>> testCaseMap = new HashMap <String, ArrayList <TestCase>> ( );

		String fileList = settings.getProperty (KEY_FILE_LIST);

		// parseArgs joins file specs with newlines, and split drops the trailing empty piece. With
		// no specs the list is empty, giving one empty name whose open fails and is reported.
		String[] fileNames = fileList.split ("\n");
		int count = 0;
		double total = 0.0;

		for (String fileSpec : fileNames)
		{
			// A spec is <file>[=<key>]; the key labels the file's test cases, the file name when none.
			String[] spec = fileSpec.split ("=", 2);
			String fileName = spec[0];
			String key = spec[spec.length - 1];
			try
			{
				// Check File exists
				ArrayList <TestCase> testCases = new ArrayList <TestCase> ( );
				File f = new File (fileName);
				FileReader freader = new FileReader (f);

				TC_Parser tcParser = new TC_Parser (new TestLexer (freader));

				// The reader is closed when parsing ends, whether or not it throws.
				try (freader)
				{
					// If parsing throws, testCases stays the empty list made above and is still
					// put in the map.
					testCases = (ArrayList <TestCase>) tcParser.parse ().value;
					count += testCases.size ();
					for (TestCase tc : testCases)
					{
						total += tc.getMaxScore ();
					}
				}
				catch (Exception e)
				{
					System.err.println("Problem while parsing " + fileName + ": " + e.getMessage());
				}

				testCaseMap.put (key, testCases);
			}
			catch (FileNotFoundException fnfe)
			{
				// File wasn't found. Ignore this file.
				System.err.println(fnfe.getMessage());
			}
		}

		// Report the totals found
		vprintln (VL_NORMAL, String.format ("Found %d tests cases for a total of %.2f points\n", count, total));
		return testCaseMap;
	}

	public static void evalTestFiles (Class <AssessmentInterpreter> evalClass, Properties settings, HashMap <String,Grade> scoreMap)
	{
		HashMap <String, ArrayList <TestCase>> tcMap = parseTestFiles (settings);

		for (String fileName : tcMap.keySet ())
		{
			try {
				ArrayList <TestCase> testCases = tcMap.get (fileName);

				// Files with no test cases get no interpreter instance.
				if (testCases.isEmpty ( )) continue;  // skip this iteration
				// One new interpreter per file; every test case in that file runs on this same
				// instance.
				AssessmentInterpreter eval = evalClass.getDeclaredConstructor().newInstance();
				// The -vl value must parse as an integer.
				if (Integer.parseInt (settings.getProperty (KEY_VERBOSE_LEVEL)) > 0) eval.setVerbose (true);

				runTests (testCases, eval, settings, scoreMap);
			} catch (InstantiationException | IllegalAccessException | NoSuchMethodException | InvocationTargetException fnfe)
			{
				// Interpreter could not be created. Skip this file.
				System.err.println(fnfe.getMessage());
			}
		}
	}

	public static void runTests (ArrayList <TestCase> testCases, AssessmentInterpreter eval, Properties settings, HashMap <String,Grade> scoreMap)
	{
		for (TestCase tc : testCases)
		{
			vprintln (VL_VERBOSE, String.format ("%s (%s) [%.2f]",tc.getName(), tc.getScoreKey(), tc.getMaxScore()));

			double m = tc.getMaxScore(); // max score value of the test case
			// Stays 0 if run or assessResult throws.
			double s = 0.0;              // earn score value of the test case

			try
			{
				// Output and errors shown for this case are its own.
				eval.resetOutputs ();
				Result r = eval.run(new StringReader(tc.getInput()));
				s = tc.assessResult(r);

				String inputStr = "Input:\n"+tc.getInput();
				// Below full marks the input shows at verbose level; full-mark cases show it only
				// at very verbose.
				if (s < m) vprintln (VL_VERBOSE, inputStr);
				else vprintln (VL_VERY, inputStr);

				// limit what we display here
				if (verbosityLevel >= VL_VERY || (s < m && verbosityLevel == VL_VERBOSE))
				{
					ArrayList<WtdExpectedResult> expectedResults = tc.getExpected();
					StringBuilder expectedList = new StringBuilder ();
					// Expected results are listed as alternatives; this reads the first, so at
					// least one must exist.
					WtdExpectedResult wer = expectedResults.get(0);
					expectedList.append(wer.toString());
					for (int i = 1; i < expectedResults.size(); i++)
					{
						wer = expectedResults.get(i);
						expectedList.append("\n -- OR --\n");
						expectedList.append(wer.toString());
					}
					expectedList.append("\n");
					System.out.println("\nExpected:\n" + expectedList);
				}

				vprintln (VL_VERBOSE, String.format("\nOutput:<<\n%s>>EndOutput", eval.getOutputText()));

				String errMsg = eval.getErrorText();
				if (errMsg.length() > 0)
				{
					vprintln (VL_VERBOSE, String.format("\nErrors:<<<<\n%s\n>>>> End of Errors", errMsg));
				}

				vprintln (VL_VERBOSE, "\nResult: " + r.toString ());
				
			} catch (Exception e) {
				// An exception thrown after assessResult returned keeps the score already in s.
				vprintln (VL_VERBOSE, "Result: <No Result: System Error>");
			}

			// Report results for this test case
			vprintln (VL_VERBOSE, String.format("Score: %.2f/%.2f\n", s, m));

			// Gather results for this score key
			String key = tc.getScoreKey ();
			// Scores accumulate per score key across all files, so same-keyed cases in different
			// files sum into one Grade.
			scoreMap.put(key, scoreMap.getOrDefault (key, Grade.ZERO).add (s, m));
		}
	}

	/**
	 * Displays usage instructions
	 */
	public static void usage ()
	{
		for (String line: instructions)
		{
			System.out.println(line);
		}

		System.out.println ("** Options **");
		for (Option option : optionSwitches)
		{
			// Flags share one line; the doc string follows on the next.
			if (option.getShort () != null) System.out.print("\t"+option.getShort());
			if (option.getLong () != null) System.out.println("\t"+option.getLong());
			System.out.println(option.getDocString());
		}
	}

	/**
	 * Parses switches, and collects the file specifications.
	 *
	 * Switches are read until an argument "--" is encountered; all arguments
	 * after it are taken as file specifications. Arguments before it that
	 * are not switches are ignored.
	 *
	 * @param args   the command line args passed to main()
	 * @return the settings, including the list of file specifications
	 */
	public static Properties parseArgs (String[] args)
	{
		// getProperty falls back to DEFAULT_PROPERTIES for keys not set here.
		Properties result = new Properties (DEFAULT_PROPERTIES);

		HashMap <String, Option> optionsMap = new HashMap <String, Option>();

		// Map the options by their flags
		for (Option option : optionSwitches)
		{
			String sf = option.getShort ();
			if (sf != null) optionsMap.put (sf, option);
			String lf = option.getLong ();
			if (lf != null) optionsMap.put (lf, option);
		}

		int i;

		for (i = 0; i < args.length; i++)
		{
			String arg = args[i];

			Option opt = optionsMap.get (arg);

			if (opt != null)
			{
				String key = opt.getKey ();

				if (opt.hasArg ())
				{
					// An option that takes a value must not be the last argument, or args[i+1] is
					// out of bounds.
					result.setProperty (key, args[i+1]);
					// Skip the consumed value so it is not matched as a flag.
					i = i+1; // increment the loop counter!!
				}
				else result.setProperty (key, "true");
			}
			else if (arg.equals ("--"))
			{
				break;
			}
			else if (arg.equals ("--help"))
			{
				usage ();
				System.exit (0);
			}
		}

		// Remaining args after i should be filename(s) (filespecs)
		result.setProperty (KEY_FILE_INDEX, String.valueOf (i+1));

		// Collect the file specs, one per line
		StringBuilder fileList = new StringBuilder (1024);

		// Without a "--" argument the loop ends with i at args.length, so no file specs are
		// collected.
		for (int j = i+1; j < args.length; j++)
		{
			fileList.append (args[j]);
			fileList.append ("\n");
		}

		result.setProperty (KEY_FILE_LIST, fileList.toString ());

		return result;
	}
}
