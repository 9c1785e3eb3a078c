package lib3652.util;

import java.io.PrintStream;
import java.io.Reader;

import java_cup.runtime.lr_parser;

/**
 * Defines a persistent state which is manipulated
 * by every method in a {@code ASTVisitor}.  Subclasses
 * {@code PersistentWalker} to extend different kinds of visitors
 * to produce different kinds of results.
 *
 * <S>, <T> is the templatized state and return types, respectively.
 */
public abstract class PersistentWalker<S, T> implements Walker<S, T>, Interpreter {

    /** Vistor which ultimately fufills functions of Interpreter. */
    private final ASTVisitor<S, T> visitor;

    /** Type of state to manipulate. */
    private S state;

    /** Verbose feedback for command-line interface. */
    private boolean isVerbose = false;

    /** 
     * Flag indicating if this walker should use a debugging
     *  mode to report parser and runtime errors.
     */
    private boolean isDebugging = false;


    /**
     * Constructs a {@code PersistentWalker} on a  functor reference
     * {@code visitor}.  Default behavior is non-verbose.
     *
     * @param visitor reference to fufill {@code ASTVisitor} components.
     */
    public PersistentWalker(ASTVisitor<S, T> visitor) {
        this.visitor = visitor;
        // One state is made here and handed to every walk, so effects of earlier inputs stay
        // visible to later ones; nothing in this class resets it.
        state = visitor.mkDefaultState();
    }


    /**
     * Returns the functor reference created during construction of an instance
     * of {@code PersistentWalker}.
     * @return  The underlying visitor.
     */
    public ASTVisitor<S, T> getVisitor() {
        return visitor;
    }


    /**
     * Get the state, which is passed to every visitor method.
     *
     * @return the state passed to every visitor method
     */
    public S getState() {
        return state;
    }


    /**
     * Generic tree walker method which initiates the process of
     * walking an AST which has been returned by the parser.
     *
     * @param expr component of a parsed AST
     * @return something visited from type {@code T}
     * @throws VisitException thrown on semantic runtime errors.
     */
    public T walk(ASTNode<? extends ASTNode<?>> expr)
            throws VisitException {
        return expr.visit(visitor, state);
    }


    /**
     * Lexical error display hook.
     *
     * @param te A {@code TokenException} exception which triggered the failure.
     * @param out Output stream to output message to the user.
     * @param err Errorstream to output message to the user.
     */
    public void lexerExceptionHook(TokenException te, PrintStream out, PrintStream err) {
        // Prints nothing unless the matching flag is on, so a quiet walker reports only through
        // the returned Result.
        if (isVerbose()) out.println(te.getMessage());
        if (isDebugging()) te.printStackTrace(err);
    }


    /**
     * Parse error display hook.
     *
     * @param e Exception which triggered the failure.
     * @param out Output stream to output message to the user.
     * @param err Errorstream to output message to the user.
     *
     */
    public void parserExceptionHook(Exception e, PrintStream out, PrintStream err) {
        if (isVerbose()) out.println(e.getMessage());
        if (isDebugging()) e.printStackTrace(err);
    }


    /**
     * Runtime error display hook.
     *
     * @param ve VisitException triggering the failure.
     * @param out Output stream to output message to the user.
     * @param err Errorstream to output message to the user.
     */
    public void visitExceptionHook(VisitException ve, PrintStream out, PrintStream err) {
        if (isVerbose()) out.println(ve.getMessage());
        if (isDebugging()) ve.printStackTrace(err);
    }


    /**
     * Generic error display hook.  This method is called
     * when any exception other than a {@code VisitException}
     * occurs during the walk.
     *
     * @param e Exception triggering the failure.
     * @param out Output stream to output message to the user.
     * @param err Errorstream to output message to the user.
     */
    public void runtimeErrorHook(Exception e, PrintStream out, PrintStream err) {
        if (isVerbose()) {
            out.println("Critical Failure!");
            out.println(e.getMessage());
        }
        if (isDebugging()) e.printStackTrace(err);
    }

    /**
     * Set strategies for how much stdio through this state object.
     * Useful for debugging a walker.
     *
     * @param isVerbose flag to enable audible feedback through stdio.
     */
    public void setVerbose(boolean isVerbose) {
        this.isVerbose = isVerbose;
    }


    /**
     * Checks walker-persistent display state for printing.
     *
     * @return True if should print errors and feedback.
     */
    public boolean isVerbose() { return isVerbose; }

    /**
     * Set strategy to use debugging mode.
     * Prints full stack-traces to system err.
     * @param isDebugging Flag enable or disabling print stack traces out to stderr
     */
    public void setDebugging(boolean isDebugging) {
        this.isDebugging = isDebugging;
    }

    /**
     * Checks walker-persistent mode for debugging.
     * If true, prints full stack-traces to system err.
     * @return True if useful diagnostic prints are enabled.
     */
    public boolean isDebugging() {
        return isDebugging;
    }


    /**
     * Performs a complete compilation: lex, parse, walk.
     * Delegates to a subclass' access to {@code Parser} in order to create
     * the AST used by the tree walker's visitor.
     *
     * @param input reader as input
     * @return A Result object, probably an error or a value.
     */
    public Result readParseWalk(Reader input) {
        // A new parser is made on each call, but the visitor state is shared across calls.
        lr_parser parser = mkParser(input);
        return parseWalk(parser);
    }


    /**
     * Abstracts the boiler plate which, given a parser,
     * builds the AST, reports errors, and walks the tree.
     *
     * @param parser     A parser
     * @return A result structure.
     */
    public Result parseWalk(lr_parser parser) {
        ASTNode<? extends ASTNode<?>> ast;
        T r;

        /* AST creation phase. */
        try {
            // TokenException is caught ahead of the general handler, so only it yields
            // ERROR_LEXER; anything else thrown by parse yields ERROR_PARSER. A null value passes
            // here and later fails in walk as ERROR_RUNTIME.
            ast = ((ASTNode) parser.parse().value);
        } catch (TokenException te) {
            lexerExceptionHook(te, System.out, System.err);
            return new Result(ResultType.ERROR_LEXER, te.getMessage());
        } catch (Exception e) {
            parserExceptionHook(e, System.out, System.err);
            return new Result(ResultType.ERROR_PARSER, e.getMessage());
        }

        /* AST traversal phase. */
        try {
            // Every exception thrown by the walk becomes ERROR_RUNTIME; VisitException only
            // chooses a different hook. The stored message may be null.
            r = walk(ast);
            // r has the erased type T, so Result(Object) is called and chooses the type from r's
            // runtime class: an Integer gives V_INT, a null gives V_CUSTOM.
            return new Result(r);
        } catch (VisitException e) {
            visitExceptionHook(e, System.out, System.err);
            return new Result(ResultType.ERROR_RUNTIME, e.getMessage());
        } catch (Exception e) {
            runtimeErrorHook(e, System.out, System.err);
            return new Result(ResultType.ERROR_RUNTIME, e.getMessage());
        }
    }


    /**
     * Returns a formatted output string labelling the kind of result.
     *
     * @param res A result object
     * @return A printable String
     */
    public String mkOutput(Result res) {
        String out;
        // Every type except the three errors is shown as a value; a null value shows as "null".
        switch (res.getType()) {
            case ERROR_LEXER:
                out = "Lexer Error: " + res.getValue();
                break;
            case ERROR_PARSER:
                out = "Parse Error: " + res.getValue();
                break;
            case ERROR_RUNTIME:
                out = "Runtime Error: " + res.getValue();
                break;
            default:
                out = String.valueOf(res.getValue());
                out = "Result: " + out;
                break;
        }
        return out;
    }


    public Result run(Reader input) { return readParseWalk(input); }


    public Result runWithOutput(Reader reader, PrintStream out, PrintStream err) {
        // An error line goes to err only. A value goes to out without the "Result: " prefix that
        // mkOutput adds.
        Result res = run(reader);
        String msg;
        switch (res.getType()) {
            case ERROR_LEXER:
                msg = "Lexer Error: " +  res.getValue();
                err.println(msg);
                break;
            case ERROR_PARSER:
                msg =  "Parse Error: " + res.getValue();
                err.println(msg);
                break;
            case ERROR_RUNTIME:
                msg =  "Runtime Error: " + res.getValue();
                err.println(msg);
                break;
            default:
                msg = String.valueOf(res.getValue());
                out.println(msg);
                break;
        }
        return res;
    }
}
