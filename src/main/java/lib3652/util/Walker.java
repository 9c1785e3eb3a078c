package lib3652.util;

import java.io.Reader;

import java_cup.runtime.lr_parser;

/**
 * 
 * This is a generic walker contract. It frames what various AST compilers and 
 * interpreters need to implement in order to perform parsing and reading
 * input and producing machine-readable ouput.  Output should be produced 
 * by the mkOutput(Result) method.
 * 
 * @see ASTNode
 * @see PersistentWalker
 *
 */
public interface Walker<S, T> {
    
    /**
     * Sets the behavior of audible feedback regarding walker execution.
     * 
     * Generally, in verbose mode, outputs and error messages should be
     * processed and visible to user.  If not verbose, they should be
     * suppressed.
     * 
     * @param isVerbose - if true, enables verbose mode.
     */
    void setVerbose(boolean isVerbose);
    
    
    /**
     * Global helper to discover the state of the walker's verbosity flag.
     * 
     * @return true if verbose mode set.
     */
    boolean isVerbose(); 
    
    
    /**
     * Generic tree walker method which initiates the process of
     * walking an AST which has been returned by the parser.
     * 
     * @param expr component of a parsed AST
     * @return something visited from type {@code T}
     * @throws VisitException thrown on semantic runtime errors.
     */
    T walk(ASTNode<? extends ASTNode<?>> expr) throws VisitException;

    
    /**
     * Generates parser based on some reader stream from a factory.
     * 
     * @param in Reader stream
     * @return current parser to use
     */
    lr_parser mkParser(Reader in);
    
    
    /**
     * Performs a complete compilation: lex, parse, walk.
     * Delegates to a factory responsibility in order to create
     * the AST used by the tree walker's visitor.
     * 
     * @param input - reader as input to parse
     * @return Result
     */
    Result readParseWalk(Reader input);


    /**
     * Renders a {@code Result} object to a {@code String}.
     *
     * @param res - Result object
     * @return a String representation for printing.
     */
    String mkOutput(Result res);
}
