package lib3652.util;

import java.io.PrintStream;
import java.io.Reader;

/**
 *
 * Interface to a Walker which tracks, collects, and redirects
 * output and errors.
 *
 *
 */
public interface AssessmentWalker extends Walker {


    /**
     * Run the AST walker, but using streams to validate.
     *
     * @param reader - stream to read
     * @param out - stream to output to
     * @param err - stream to output error messages to
     * @return  Result
     */
    Result readParseWalkWithOutput(Reader reader, PrintStream out, PrintStream err);

}
