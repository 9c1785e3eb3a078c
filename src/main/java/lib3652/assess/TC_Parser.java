/*
 * Turns the token stream from a TestLexer into a list of TestCase objects with an LR parse driven
 * by three packed tables: production, parse-action and reduce-goto. The lr_parser runtime pulls
 * tokens through scan and looks up each shift or reduce move in those tables. On every reduce it
 * calls do_action, which hands the action number, the symbol stack and the top index to the inner
 * actions object. Each action reads its right-hand-side values at fixed offsets below top, builds
 * a header, the input text, weighted expected results or a whole test case, and returns a new
 * Symbol spanning those tokens. Action 1 ends the parse with the collected list as its value, and
 * lexical and syntax errors are reported with the lexer's current line and character.
 */
package lib3652.assess;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

import lib3652.util.ResultType;

/**
 * Raw Class, Stack and ArrayList types appear in the method signatures and in the casts inside the
 * actions, so raw-type warnings are suppressed for the whole class.
 */
@SuppressWarnings({"rawtypes"})
public class TC_Parser extends lr_parser {

  /** Return the class holding the terminal symbol constants. */
  public final Class getSymbolContainer() {return sym.class;}

  /** Default constructor. */
  @Deprecated
  public TC_Parser() {super();}

  /** Constructor which sets the default scanner. */
  @Deprecated
  public TC_Parser(Scanner s) {super(s);}

  /** Constructor which sets the default scanner and symbol factory. */
  public TC_Parser(Scanner s, SymbolFactory sf) {super(s,sf);}

  /** Production table. */
  protected static final short _production_table[][] = 
    unpackFromStrings(new String[] {
    "\000\033\000\002\002\004\000\002\002\004\000\002\002" +
    "\003\000\002\004\006\000\002\004\005\000\002\004\004" +
    "\000\002\003\006\000\002\011\003\000\002\011\007\000" +
    "\002\006\005\000\002\006\003\000\002\005\004\000\002" +
    "\005\004\000\002\005\003\000\002\005\003\000\002\010" +
    "\003\000\002\010\003\000\002\010\003\000\002\007\003" +
    "\000\002\007\005\000\002\007\005\000\002\007\005\000" +
    "\002\007\010\000\002\007\007\000\002\007\011\000\002" +
    "\007\011\000\002\014\002" });

  /** Access to production table. */
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table = 
    unpackFromStrings(new String[] {
    "\000\070\000\004\004\007\001\002\000\006\002\072\004" +
    "\007\001\002\000\006\002\uffff\004\uffff\001\002\000\006" +
    "\036\015\037\014\001\002\000\004\030\010\001\002\000" +
    "\010\033\011\036\ufffc\037\ufffc\001\002\000\010\030\012" +
    "\036\ufffd\037\ufffd\001\002\000\006\036\ufffe\037\ufffe\001" +
    "\002\000\012\005\uffe7\006\uffe7\036\020\037\016\001\002" +
    "\000\012\005\ufff4\006\ufff4\036\ufff4\037\ufff4\001\002\000" +
    "\012\005\ufff3\006\ufff3\036\ufff3\037\ufff3\001\002\000\012" +
    "\005\ufff5\006\ufff5\036\ufff5\037\ufff5\001\002\000\006\005" +
    "\024\006\022\001\002\000\012\005\ufff6\006\ufff6\036\ufff6" +
    "\037\ufff6\001\002\000\006\005\ufff7\006\ufff7\001\002\000" +
    "\022\013\065\015\ufffa\016\ufffa\017\ufffa\020\ufffa\021\ufffa" +
    "\022\ufffa\023\ufffa\001\002\000\020\015\032\016\030\017" +
    "\031\020\026\021\027\022\034\023\033\001\002\000\006" +
    "\002\ufffb\004\ufffb\001\002\000\006\005\uffef\006\uffef\001" +
    "\002\000\004\007\063\001\002\000\004\007\061\001\002" +
    "\000\006\005\ufff1\006\ufff1\001\002\000\006\005\ufff0\006" +
    "\ufff0\001\002\000\006\005\ufff2\006\ufff2\001\002\000\004" +
    "\007\040\001\002\000\004\007\036\001\002\000\006\005" +
    "\ufff8\006\ufff8\001\002\000\004\034\037\001\002\000\006" +
    "\005\uffec\006\uffec\001\002\000\010\011\042\013\043\034" +
    "\041\001\002\000\006\010\054\025\055\001\002\000\004" +
    "\034\050\001\002\000\004\034\044\001\002\000\004\010" +
    "\045\001\002\000\004\034\046\001\002\000\004\014\047" +
    "\001\002\000\006\005\uffe8\006\uffe8\001\002\000\004\010" +
    "\051\001\002\000\004\034\052\001\002\000\004\012\053" +
    "\001\002\000\006\005\uffe9\006\uffe9\001\002\000\004\033" +
    "\057\001\002\000\004\034\056\001\002\000\006\005\uffea" +
    "\006\uffea\001\002\000\004\024\060\001\002\000\006\005" +
    "\uffeb\006\uffeb\001\002\000\004\033\062\001\002\000\006" +
    "\005\uffed\006\uffed\001\002\000\004\035\064\001\002\000" +
    "\006\005\uffee\006\uffee\001\002\000\004\033\066\001\002" +
    "\000\004\026\067\001\002\000\004\014\070\001\002\000" +
    "\020\015\ufff9\016\ufff9\017\ufff9\020\ufff9\021\ufff9\022\ufff9" +
    "\023\ufff9\001\002\000\006\002\001\004\001\001\002\000" +
    "\004\002\000\001\002" });

  /** Access to parse-action table. */
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table = 
    unpackFromStrings(new String[] {
    "\000\070\000\010\002\003\003\004\004\005\001\001\000" +
    "\006\003\070\004\005\001\001\000\002\001\001\000\004" +
    "\005\012\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\006\006\016\014\020" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\004\011\022\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\006\007\034\010\024\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001\000\002\001\001\000\002\001\001" +
    "\000\002\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001" });

  /** Access to <code>reduce_goto</code> table. */
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$TC_Parser$actions action_obj;

  /** Action encapsulation object initializer. */
  protected void init_actions() {action_obj = new CUP$TC_Parser$actions(this);}

  /** Invoke a user supplied parse action. */
  public Symbol do_action(
    int                        act_num,
    lr_parser                  parser,
    java.util.Stack            stack,
    int                        top)
    throws java.lang.Exception {
    // The action number identifies the production being reduced. action_obj is set by
    // init_actions, which the lr_parser runtime calls before parsing starts, so it already exists
    // when the first reduce happens.
    return action_obj.CUP$TC_Parser$do_action(act_num, parser, stack, top);}

  /** Indicates start state. */
  public int start_state() {return 0;}
  /** Indicates start production. */
  public int start_production() {return 1;}

  /** <code>EOF</code> Symbol index. */
  public int EOF_sym() {return 0;}

  /** <code>error</code> Symbol index. */
  public int error_sym() {return 1;}

  // Empty hook, so nothing is prepared before the first token is read.
  public void user_init() throws Exception {
  }

  // Every token the parser consumes comes through here. An IOException from the lexer is turned
  // into a position report and then rethrown, so the parse stops instead of reaching the
  // error-recovery path.
  public Symbol scan()
    throws Exception {
    try {
      // Returns the lexer's token unchanged, so symbol numbers and values are exactly those the
      // lexer built.
      return lexer.next_token();
    } catch (IOException ioe) {
      // Reads the position from the lexer at the moment of failure. This is the character where
      // scanning stopped, not the start of the previous good token.
      System.out.println("Line " + lexer.getLine() + ", pos " +
        lexer.getChar() + ": Unrecognised token");
      System.out.println(ioe.getMessage());
      throw ioe; // Unrecovered char errors are fatal.
    }
  }

  // Typed reference to the scanner, also registered with the superclass. scan and syntax_error use
  // it for next_token, getLine, getChar and getText, and only the TestLexer constructor assigns
  // it.
  TestLexer lexer;

  // Passes the lexer to the superclass as its scanner and keeps the typed reference needed by the
  // error reporting below.
  public TC_Parser(TestLexer l) {
    super(l);
    lexer = l;
  }

  // Writes only the message to standard error and ignores info. Callers that want a position print
  // it first, as syntax_error does.
  @Override
  public void report_error(String message, Object info) {
    System.err.println(message);
  }

  @Override
  public void syntax_error(Symbol cur_token) {
    System.err.print("Line " + lexer.getLine() +
      " near char " + lexer.getChar() + ": ");
    report_error("Syntax error", cur_token);
    // A second line shows the offending token and the text the lexer last matched, which helps
    // locate the error in the source.
    System.err.println("Encountered " + cur_token + " just before: " + lexer.getText());
  }

  /** <code>Actions</code> class contains the code that should be
   executed when a parse action is encountered. */
  class CUP$TC_Parser$actions {
    /**
     * Back-reference through which every action reaches the parser's symbol factory to build its
     * result Symbol.
     */
    private final TC_Parser parser;

    CUP$TC_Parser$actions(TC_Parser parser) {
      this.parser = parser;
    }

    /**
     * top is the stack index of the last right-hand-side symbol, so a production of n symbols
     * occupies top-(n-1) through top, and stack.peek() equals elementAt(top). Each case reads its
     * values from those slots and returns a Symbol whose left and right positions come from the
     * first and last of them.
     */
    public final Symbol CUP$TC_Parser$do_action_part00000000(int actNum,
                                      lr_parser lrParser,
                                      Stack stack,
                                      int top) throws Exception {
      // Each case number matches one production; the runtime pops the right-hand side and pushes
      // the returned Symbol.
      switch (actNum) {
        // Left-recursive list growth: the list already built sits one below top and the new test
        // case is on top. The same list object is mutated and returned, so a file with three test
        // cases builds one list in case 2 and grows it by two appends here.
        case 0: {
          ArrayList<TestCase> RESULT = null;
          int lstleft = ((Symbol) stack.elementAt(top - 1)).left;
          int lstright = ((Symbol) stack.elementAt(top - 1)).right;
          ArrayList<TestCase> lst = (ArrayList) ((Symbol) stack.elementAt(top - 1)).value;
          int tcleft = ((Symbol) stack.peek()).left;
          int tcright = ((Symbol) stack.peek()).right;
          TestCase tc = (TestCase) ((Symbol) stack.peek()).value;
          lst.add(tc);
          RESULT = lst;
          Symbol result = parser.getSymbolFactory().newSymbol("tcList", 0, ((Symbol) stack.elementAt(top - 1)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Accept action: the test-case list one below top becomes the parse result, and
        // done_parsing stops the runtime's loop so no further tokens are read.
        case 1: {
          Object RESULT = null;
          int start_valleft = ((Symbol) stack.elementAt(top - 1)).left;
          int start_valright = ((Symbol) stack.elementAt(top - 1)).right;
          ArrayList<TestCase> start_val = (ArrayList) ((Symbol) stack.elementAt(top - 1)).value;
          RESULT = start_val;
          Symbol result = parser.getSymbolFactory().newSymbol("$START", 0, ((Symbol) stack.elementAt(top - 1)), ((Symbol) stack.peek()), RESULT);
          lrParser.done_parsing();
          return result;
        }
        // A single test case starts a new list, and every later one is appended through case 0.
        case 2: {
          ArrayList<TestCase> RESULT = null;
          int tcleft = ((Symbol) stack.peek()).left;
          int tcright = ((Symbol) stack.peek()).right;
          TestCase tc = (TestCase) ((Symbol) stack.peek()).value;
          RESULT = new ArrayList<TestCase>();
          RESULT.add(tc);
          Symbol result = parser.getSymbolFactory().newSymbol("tcList", 0, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Four-symbol header: a leading token, then an id String, an Integer and a trailing
        // String, all passed to the three-argument TC_Header constructor. The span starts at the
        // leading token, three below top.
        case 3: {
          TC_Header RESULT = null;
          int idleft = ((Symbol) stack.elementAt(top - 2)).left;
          int idright = ((Symbol) stack.elementAt(top - 2)).right;
          String id = (String) ((Symbol) stack.elementAt(top - 2)).value;
          int vleft = ((Symbol) stack.elementAt(top - 1)).left;
          int vright = ((Symbol) stack.elementAt(top - 1)).right;
          Integer v = (Integer) ((Symbol) stack.elementAt(top - 1)).value;
          int skleft = ((Symbol) stack.peek()).left;
          int skright = ((Symbol) stack.peek()).right;
          String sk = (String) ((Symbol) stack.peek()).value;
          RESULT = new TC_Header(id, v, sk);
          Symbol result = parser.getSymbolFactory().newSymbol("header", 2, ((Symbol) stack.elementAt(top - 3)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Three-symbol header without the trailing String; the span starts two below top.
        case 4: {
          TC_Header RESULT = null;
          int idleft = ((Symbol) stack.elementAt(top - 1)).left;
          int idright = ((Symbol) stack.elementAt(top - 1)).right;
          String id = (String) ((Symbol) stack.elementAt(top - 1)).value;
          int vleft = ((Symbol) stack.peek()).left;
          int vright = ((Symbol) stack.peek()).right;
          Integer v = (Integer) ((Symbol) stack.peek()).value;
          RESULT = new TC_Header(id, v);
          Symbol result = parser.getSymbolFactory().newSymbol("header", 2, ((Symbol) stack.elementAt(top - 2)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Two-symbol header carrying only the id, which is on top.
        case 5: {
          TC_Header RESULT = null;
          int idleft = ((Symbol) stack.peek()).left;
          int idright = ((Symbol) stack.peek()).right;
          String id = (String) ((Symbol) stack.peek()).value;
          RESULT = new TC_Header(id);
          Symbol result = parser.getSymbolFactory().newSymbol("header", 2, ((Symbol) stack.elementAt(top - 1)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Test case from four symbols: header three below top, input builder two below, weighted
        // result list one below, and a final token on top. The builder becomes a String only here,
        // after every input line has been appended to it.
        case 6: {
          TestCase RESULT = null;
          int hleft = ((Symbol) stack.elementAt(top - 3)).left;
          int hright = ((Symbol) stack.elementAt(top - 3)).right;
          TC_Header h = (TC_Header) ((Symbol) stack.elementAt(top - 3)).value;
          int bleft = ((Symbol) stack.elementAt(top - 2)).left;
          int bright = ((Symbol) stack.elementAt(top - 2)).right;
          StringBuilder b = (StringBuilder) ((Symbol) stack.elementAt(top - 2)).value;
          int lleft = ((Symbol) stack.elementAt(top - 1)).left;
          int lright = ((Symbol) stack.elementAt(top - 1)).right;
          ArrayList<WtdExpectedResult> l = (ArrayList) ((Symbol) stack.elementAt(top - 1)).value;
          RESULT = new TestCase(h, b.toString(), l);
          Symbol result = parser.getSymbolFactory().newSymbol("tcase", 1, ((Symbol) stack.elementAt(top - 3)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // This production consumes no symbols, so its position is borrowed from whatever symbol is
        // currently on top.
        case 7: {
          Integer RESULT = null;
          RESULT = 100; // default value when no option is given
          Symbol result = parser.getSymbolFactory().newSymbol("", 7, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Five-symbol form whose Integer sits two below top, with two tokens on each side. A
        // written value such as 50 replaces the default of 100 from case 7.
        case 8: {
          Integer RESULT = null;
          int pleft = ((Symbol) stack.elementAt(top - 2)).left;
          int pright = ((Symbol) stack.elementAt(top - 2)).right;
          Integer p = (Integer) ((Symbol) stack.elementAt(top - 2)).value;
          RESULT = p;
          Symbol result = parser.getSymbolFactory().newSymbol("", 7, ((Symbol) stack.elementAt(top - 4)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Each entry is a weight one below top followed by a result on top. The pair is wrapped in
        // a WtdExpectedResult and appended to the list two below, which is returned as the same
        // object.
        case 9: {
          ArrayList<WtdExpectedResult> RESULT = null;
          int lleft = ((Symbol) stack.elementAt(top - 2)).left;
          int lright = ((Symbol) stack.elementAt(top - 2)).right;
          ArrayList<WtdExpectedResult> l = (ArrayList) ((Symbol) stack.elementAt(top - 2)).value;
          int wleft = ((Symbol) stack.elementAt(top - 1)).left;
          int wright = ((Symbol) stack.elementAt(top - 1)).right;
          Integer w = (Integer) ((Symbol) stack.elementAt(top - 1)).value;
          int rleft = ((Symbol) stack.peek()).left;
          int rright = ((Symbol) stack.peek()).right;
          ExpectedResult r = (ExpectedResult) ((Symbol) stack.peek()).value;
          l.add(new WtdExpectedResult(r, w));
          RESULT = l;
          Symbol result = parser.getSymbolFactory().newSymbol("resultList", 4, ((Symbol) stack.elementAt(top - 2)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Starts a fresh empty result list that case 9 then grows, so a test case with no weighted
        // results ends with an empty list rather than null.
        case 10: {
          ArrayList<WtdExpectedResult> RESULT = null;
          RESULT = new ArrayList<WtdExpectedResult>();
          Symbol result = parser.getSymbolFactory().newSymbol("resultList", 4, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Input text builds up in one StringBuilder. Cases 13 and 14 create it from the first
        // newline or line token, and cases 11 and 12 append each later token in order, so the
        // lines keep their source order.
        case 11: {
          StringBuilder RESULT = null;
          int bleft = ((Symbol) stack.elementAt(top - 1)).left;
          int bright = ((Symbol) stack.elementAt(top - 1)).right;
          StringBuilder b = (StringBuilder) ((Symbol) stack.elementAt(top - 1)).value;
          int lleft = ((Symbol) stack.peek()).left;
          int lright = ((Symbol) stack.peek()).right;
          String l = (String) ((Symbol) stack.peek()).value;
          b.append(l);
          RESULT = b;
          Symbol result = parser.getSymbolFactory().newSymbol("input", 3, ((Symbol) stack.elementAt(top - 1)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Same as case 11 for a newline token, so blank lines are kept in the text.
        case 12: {
          StringBuilder RESULT = null;
          int bleft = ((Symbol) stack.elementAt(top - 1)).left;
          int bright = ((Symbol) stack.elementAt(top - 1)).right;
          StringBuilder b = (StringBuilder) ((Symbol) stack.elementAt(top - 1)).value;
          int nlleft = ((Symbol) stack.peek()).left;
          int nlright = ((Symbol) stack.peek()).right;
          String nl = (String) ((Symbol) stack.peek()).value;
          b.append(nl);
          RESULT = b;
          Symbol result = parser.getSymbolFactory().newSymbol("input", 3, ((Symbol) stack.elementAt(top - 1)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Input that begins with a newline token starts the builder with it.
        case 13: {
          StringBuilder RESULT = null;
          int nlleft = ((Symbol) stack.peek()).left;
          int nlright = ((Symbol) stack.peek()).right;
          String nl = (String) ((Symbol) stack.peek()).value;
          RESULT = new StringBuilder();
          RESULT.append(nl);
          Symbol result = parser.getSymbolFactory().newSymbol("input", 3, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Input that begins with a line token starts the builder with it.
        case 14: {
          StringBuilder RESULT = null;
          int lleft = ((Symbol) stack.peek()).left;
          int lright = ((Symbol) stack.peek()).right;
          String l = (String) ((Symbol) stack.peek()).value;
          RESULT = new StringBuilder();
          RESULT.append(l);
          Symbol result = parser.getSymbolFactory().newSymbol("input", 3, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Cases 15 to 17 each consume one symbol and map it to an error ResultType without reading
        // any value from the stack.
        case 15: {
          ResultType RESULT = null;
          RESULT = ResultType.ERROR_LEXER;
          Symbol result = parser.getSymbolFactory().newSymbol("error_res", 6, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        case 16: {
          ResultType RESULT = null;
          RESULT = ResultType.ERROR_PARSER;
          Symbol result = parser.getSymbolFactory().newSymbol("error_res", 6, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        case 17: {
          ResultType RESULT = null;
          RESULT = ResultType.ERROR_RUNTIME;
          Symbol result = parser.getSymbolFactory().newSymbol("error_res", 6, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // An error result has no expected value, which is why the second constructor argument is
        // null.
        case 18: {
          ExpectedResult RESULT = null;
          int eleft = ((Symbol) stack.peek()).left;
          int eright = ((Symbol) stack.peek()).right;
          ResultType e = (ResultType) ((Symbol) stack.peek()).value;
          RESULT = new ExpectedResult(e, null);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.peek()), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Three-symbol forms whose value is on top and whose span begins two below. Cases 19, 20
        // and 21 differ only in the value's type: String, Integer or Double. Each one selects the
        // ExpectedResult constructor overload for that type.
        case 19: {
          ExpectedResult RESULT = null;
          int sleft = ((Symbol) stack.peek()).left;
          int sright = ((Symbol) stack.peek()).right;
          String s = (String) ((Symbol) stack.peek()).value;
          RESULT = new ExpectedResult(s);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.elementAt(top - 2)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        case 20: {
          ExpectedResult RESULT = null;
          int valleft = ((Symbol) stack.peek()).left;
          int valright = ((Symbol) stack.peek()).right;
          Integer val = (Integer) ((Symbol) stack.peek()).value;
          RESULT = new ExpectedResult(val);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.elementAt(top - 2)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        case 21: {
          ExpectedResult RESULT = null;
          int valleft = ((Symbol) stack.peek()).left;
          int valright = ((Symbol) stack.peek()).right;
          Double val = (Double) ((Symbol) stack.peek()).value;
          RESULT = new ExpectedResult(val);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.elementAt(top - 2)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Six symbols: a Double value three below top and an Integer one below top, stored as a
        // V_RANGE_DP result. The span runs from five below top to top.
        case 22: {
          ExpectedResult RESULT = null;
          int valleft = ((Symbol) stack.elementAt(top - 3)).left;
          int valright = ((Symbol) stack.elementAt(top - 3)).right;
          Double val = (Double) ((Symbol) stack.elementAt(top - 3)).value;
          int dleft = ((Symbol) stack.elementAt(top - 1)).left;
          int dright = ((Symbol) stack.elementAt(top - 1)).right;
          Integer d = (Integer) ((Symbol) stack.elementAt(top - 1)).value;
          RESULT = new ExpectedResult(ResultType.V_RANGE_DP, val, d);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.elementAt(top - 5)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Five symbols: a Double value two below top and a Double error bar on top, stored as a
        // V_RANGE_EBARS result.
        case 23: {
          ExpectedResult RESULT = null;
          int valleft = ((Symbol) stack.elementAt(top - 2)).left;
          int valright = ((Symbol) stack.elementAt(top - 2)).right;
          Double val = (Double) ((Symbol) stack.elementAt(top - 2)).value;
          int eleft = ((Symbol) stack.peek()).left;
          int eright = ((Symbol) stack.peek()).right;
          Double e = (Double) ((Symbol) stack.peek()).value;
          RESULT = new ExpectedResult(ResultType.V_RANGE_EBARS, val, e);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.elementAt(top - 4)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Seven symbols with min three below top and max one below top. Cases 24 and 25 read the
        // same offsets and differ only in whether they store V_RANGE_OPEN or V_RANGE_CLOSED,
        // because the tables pick the production from the surrounding tokens.
        case 24: {
          ExpectedResult RESULT = null;
          int minleft = ((Symbol) stack.elementAt(top - 3)).left;
          int minright = ((Symbol) stack.elementAt(top - 3)).right;
          Double min = (Double) ((Symbol) stack.elementAt(top - 3)).value;
          int maxleft = ((Symbol) stack.elementAt(top - 1)).left;
          int maxright = ((Symbol) stack.elementAt(top - 1)).right;
          Double max = (Double) ((Symbol) stack.elementAt(top - 1)).value;
          RESULT = new ExpectedResult(ResultType.V_RANGE_OPEN, min, max);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.elementAt(top - 6)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        case 25: {
          ExpectedResult RESULT = null;
          int minleft = ((Symbol) stack.elementAt(top - 3)).left;
          int minright = ((Symbol) stack.elementAt(top - 3)).right;
          Double min = (Double) ((Symbol) stack.elementAt(top - 3)).value;
          int maxleft = ((Symbol) stack.elementAt(top - 1)).left;
          int maxright = ((Symbol) stack.elementAt(top - 1)).right;
          Double max = (Double) ((Symbol) stack.elementAt(top - 1)).value;
          RESULT = new ExpectedResult(ResultType.V_RANGE_CLOSED, min, max);
          Symbol result = parser.getSymbolFactory().newSymbol("result", 5, ((Symbol) stack.elementAt(top - 6)), ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Nonterminal with a null value, positioned at the current top symbol, since it matches no
        // input.
        case 26: {
          Object RESULT = null;
          Symbol result = parser.getSymbolFactory().newSymbol("empty", 10, ((Symbol) stack.peek()), RESULT);
          return result;
        }
        // Reached only when the parse-action table names a production with no case here.
        default:
          throw new Exception(
            "Invalid action number " + actNum + "found in internal parse table");
      }
    }

    /**
     * Single entry point called by do_action; it passes every action number on to the one part
     * method.
     */
    public final Symbol CUP$TC_Parser$do_action(
      int                        actNum,
      lr_parser                  lrParser,
      Stack                      stack,
      int                        top)
      throws Exception {
      return CUP$TC_Parser$do_action_part00000000(actNum, lrParser, stack, top);
    }
  }
}
