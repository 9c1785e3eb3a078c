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

    private static String rwpl(String input) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            MainHelper.rwpl(new StringReader(input), new CalcInterpreter());
        } finally {
            System.setOut(stdout);
        }
        return out.toString().replace(MainHelper.PROMPT, "");
    }

    @Test
    public void rwplRunsEachBlockUntilADotAloneOrEndOfInput() {
        assertEquals("Result: 3\nResult: 6\n", rwpl("x = 3;\n.\nx\n* 2;\n.\n.\n1;\n.\n"));
        assertEquals("Result: 1\nRuntime Error: Division by zero\n", rwpl("1;\n.\n\n1 / 0;"));
    }

    @Test
    public void walkFilesReportsAMissingFileAndRunsTheRest() {
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            MainHelper.walkFiles(new CalcInterpreter(),
                    new ArrayList<String>(Arrays.asList("examples/missing.txt", "examples/calc/input.txt")));
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        assertEquals("Processing examples/calc/input.txt...\nResult: 3\nResult: 6\nResult: a string\n"
                + "Lexer Error: Unknown character '$' at line 1, column 3\n"
                + "Parse Error: Syntax error at line 1, column 5\n"
                + "Runtime Error: Unknown variable y\nRuntime Error: Division by zero\n",
                out.toString().replace(MainHelper.PROMPT, ""));
        assertTrue(err.toString(), err.toString().startsWith("examples/missing.txt"));
    }
}
