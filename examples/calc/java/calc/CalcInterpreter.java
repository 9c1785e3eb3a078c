package calc;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import java_cup.runtime.lr_parser;
import lib3652.util.AssessmentInterpreter;
import lib3652.util.MainHelper;
import lib3652.util.PersistentWalker;
import lib3652.util.Result;

/**
 * The library's example interpreter: a small calculator language, and the stand-in for a
 * user's interpreter that MainCLI grades ({@code -e calc.CalcInterpreter}).
 *
 * Variables persist from one input to the next through PersistentWalker's state.
 */
public class CalcInterpreter extends PersistentWalker<HashMap<String, Object>, Object>
        implements AssessmentInterpreter {

    private final StringBuilder output = new StringBuilder();
    private final StringBuilder errors = new StringBuilder();

    public CalcInterpreter() {
        super(new CalcEvaluator());
    }

    @Override
    public lr_parser mkParser(Reader in) {
        return new CalcParser(new CalcLexer(in));
    }

    /**
     * Runs PersistentWalker's read-parse-walk, and prints its result, as mkOutput words it, to the
     * output text for a value or the error text for an error.
     */
    @Override
    public Result run(Reader input) {
        Result res = super.run(input);
        (res.isError() ? errors : output).append(mkOutput(res)).append('\n');
        return res;
    }

    @Override
    public String getOutputText() {
        return output.toString();
    }

    @Override
    public String getErrorText() {
        return errors.toString();
    }

    @Override
    public void resetOutputs() {
        output.setLength(0);
        errors.setLength(0);
    }

    /**
     * Runs the read-parse-walk loop on each named file, or on standard input when none is given.
     *
     * @param args file names; "-" is standard input
     */
    public static void main(String[] args) {
        ArrayList<String> files = new ArrayList<String>(Arrays.asList(args));
        if (files.isEmpty())
            files.add("-");
        MainHelper.walkFiles(new CalcInterpreter(), files);
    }
}
