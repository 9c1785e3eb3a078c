package lib3652.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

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
}
