/*
 * Tests MainHelper's two drivers with a CalcInterpreter while capturing standard output and error:
 * rwpl reads blocks ended by a lone dot, and walkFiles runs each named file in turn.
 */
package lib3652.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import calc.CalcInterpreter;

public class MainHelperTest {

    /** Runs {@code job}; returns what it printed to standard output, prompts left out, then to standard error. */
    private static String[] outAndErr(Runnable job) {
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            job.run();
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        // The streams are restored in finally even if job throws, and prompts are removed so that
        // only results are compared.
        return new String[] {out.toString().replace(MainHelper.PROMPT, ""), err.toString()};
    }

    private static String rwpl(String input) {
        return outAndErr(() -> MainHelper.rwpl(new StringReader(input), new CalcInterpreter()))[0];
    }

    @Test
    public void rwplRunsEachBlockUntilADotAloneOrEndOfInput() {
        // The two-line block x, * 2; sees x from the block before it; a dot right after a dot ends
        // the loop, so 1; never runs.
        assertEquals("Result: 3\nResult: 6\n", rwpl("x = 3;\n.\nx\n* 2;\n.\n.\n1;\n.\n"));
        // A last block with no closing dot still runs at end of input, and its runtime error is
        // printed on standard output.
        assertEquals("Result: 1\nRuntime Error: Division by zero\n", rwpl("1;\n.\n\n1 / 0;"));
    }

    @Test
    public void walkFilesReportsAMissingFileAndRunsTheRest() {
        String[] printed = outAndErr(() -> MainHelper.walkFiles(new CalcInterpreter(),
                new ArrayList<String>(Arrays.asList("examples/missing.txt", "examples/calc/input.txt"))));
        assertEquals("Processing examples/calc/input.txt...\nResult: 3\nResult: 6\nResult: a string\n"
                + "Lexer Error: Unknown character '$' at line 1, column 3\n"
                + "Parse Error: Syntax error at line 1, column 5\n"
                + "Runtime Error: Unknown variable y\nRuntime Error: Division by zero\n", printed[0]);
        // The first file is reported on standard error, named at the start, and processing goes on
        // to the next file.
        assertTrue(printed[1], printed[1].startsWith("examples/missing.txt"));
    }
}
