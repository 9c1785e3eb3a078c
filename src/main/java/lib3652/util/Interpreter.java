package lib3652.util;

import java.io.PrintStream;
import java.io.Reader;

/**
 *
 * Interface for components which first run the
 * lexer, parser, and semantic components
 * before walking the tree to generate
 * machine readable ouput.
 *
 */
public interface Interpreter {

    /**
     * Sets the behavior of audible feedback regarding interpreter execution.
     *
     * Generally, in verbose mode, outputs and error messages should be
     * processed and visible to user.  If not verbose, they should be
     * suppressed.
     *
     * @param isVerbose - if true, enables verbose mode.
     */
    void setVerbose(boolean isVerbose);


    /**
     * Version of run method for working directly with streams.
     *
     * @param reader Input stream of characters to read
     * @param out Stream to print results to
     * @param err Stream to print error messages
     * @return Result
     */
    Result runWithOutput(Reader reader, PrintStream out, PrintStream err);

    /**
     * Run the Interpreter.
     *
     * @param input Reader stream of characters
     * @return Result
     */
    Result run(Reader input);
}
