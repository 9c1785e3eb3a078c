package lib3652.util;

import java.io.Reader;

/**
 *
 * Interface to a generic AST interpreter for assessments.
 *
 *
 */
public interface AssessmentInterpreter {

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
     * Same signature as Interpreter.run, so one method can satisfy both interfaces.
     */
    Result run(Reader input);


    String getOutputText();


    String getErrorText();


    void resetOutputs();

}
