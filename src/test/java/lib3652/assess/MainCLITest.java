package lib3652.assess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class MainCLITest
{
	/** Runs MainCLI in its own JVM, as a user does; returns the exit code, then standard output. */
	private static String run (String... args) throws IOException, InterruptedException
	{
		ArrayList <String> cmd = new ArrayList <String> (Arrays.asList (
			new File (System.getProperty ("java.home"), "bin/java").getPath (),
			"-cp", System.getProperty ("java.class.path"), MainCLI.class.getName ()));
		cmd.addAll (Arrays.asList (args));
		Process p = new ProcessBuilder (cmd).redirectError (ProcessBuilder.Redirect.DISCARD).start ();
		String out = new String (p.getInputStream ().readAllBytes (), StandardCharsets.UTF_8);
		return p.waitFor () + "\n" + out;
	}

	@Test
	public void fileSpecKeyLabelsTheFile ()
	{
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
		java.nio.file.Files.writeString (bad.toPath (), "<<<< t\n1;\n===\nInt : abc\n>>>>\n");

		String out = run ("-n", "-v", "--", "examples/test1.txt", bad.getPath (), "examples/missing.txt");
		assertTrue (out, out.startsWith ("0\n"));
		assertTrue (out, out.contains ("examples/test1.txt: 12 test cases totalling 16.00 points"));
		assertTrue (out, out.contains ("divide_int: 2.00, (arith)"));
		assertTrue (out, out.contains (bad.getPath () + ": 0 test cases totalling 0.00 points"));
		assertTrue (out, out.contains ("1 / 2 files had valid test cases for a total max mark of 16.00"));
		assertFalse (out, out.contains ("Expected results"));
	}
}
