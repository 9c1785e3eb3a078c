/*
 * Drives PersistentWalker through CalcInterpreter: run keeps variables between inputs and sorts
 * results into output and error text, and runWithOutput prints each result to the streams it is
 * given. An overridden walk shows how a null value is handled.
 */
package lib3652.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;

import calc.CalcInterpreter;

public class PersistentWalkerTest {

    @Test
    public void stateIsKeptAndEachErrorKindIsReported() {
        CalcInterpreter calc = new CalcInterpreter();

        assertEquals("<V_INT>[3]", calc.run(new StringReader("x = 3;")).toString());
        // x survives from the previous run, and Int 3 times Real 2.5 gives a Real.
        assertEquals("<V_REAL>[7.5]", calc.run(new StringReader("x * 2.5;")).toString());
        assertEquals(ResultType.ERROR_LEXER, calc.run(new StringReader("2 $ 3;")).getType());
        assertEquals(ResultType.ERROR_PARSER, calc.run(new StringReader("1 + ;")).getType());
        assertEquals(ResultType.ERROR_RUNTIME, calc.run(new StringReader("y;")).getType());
        assertEquals(ResultType.ERROR_RUNTIME, calc.run(new StringReader("1 / 0;")).getType());
        // Int division truncates 7 / 2 to 3.
        assertEquals("<V_INT>[3]", calc.run(new StringReader("7 / 2;")).toString());

        assertEquals("Result: 3\nResult: 7.5\nResult: 3\n", calc.getOutputText());
        // Columns are 1-based: '$' is the third character of 2 $ 3; and ';' is the fifth of 1 + ;.
        assertEquals("Lexer Error: Unknown character '$' at line 1, column 3\n"
                + "Parse Error: Syntax error at line 1, column 5\n"
                + "Runtime Error: Unknown variable y\nRuntime Error: Division by zero\n", calc.getErrorText());
        calc.resetOutputs();
        assertEquals("", calc.getOutputText() + calc.getErrorText());
    }

    @Test
    public void runWithOutputPrintsTheValueOrTheErrorLine() {
        CalcInterpreter calc = new CalcInterpreter();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream outStream = new PrintStream(out, true);
        PrintStream errStream = new PrintStream(err, true);

        // Both calls share the streams; a value goes to out bare, and an error goes to err with
        // its kind prefixed.
        Result value = calc.runWithOutput(new StringReader("x = 3;"), outStream, errStream);
        Result error = calc.runWithOutput(new StringReader("y;"), outStream, errStream);

        assertEquals("<V_INT>[3]", value.toString());
        assertEquals(ResultType.ERROR_RUNTIME, error.getType());
        // The Result carries the message alone, without the Runtime Error prefix.
        assertEquals("Unknown variable y", error.getValue());
        assertEquals("3\n", out.toString());
        assertEquals("Runtime Error: Unknown variable y\n", err.toString());
    }

    @Test
    public void aWalkWithNoValueIsPrintedAsNull() {
        // Overriding walk to return null skips evaluation entirely.
        CalcInterpreter calc = new CalcInterpreter() {
            @Override
            public Object walk(ASTNode<? extends ASTNode<?>> expr) {
                return null;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        Result res = calc.runWithOutput(new StringReader("1;"), new PrintStream(out, true), System.err);

        // A null walk result becomes a V_CUSTOM result holding null, which is printed as the word
        // null.
        assertEquals("<V_CUSTOM>[null]", res.toString());
        assertEquals("Result: null", calc.mkOutput(res));
        assertEquals("null\n", out.toString());
    }
}
