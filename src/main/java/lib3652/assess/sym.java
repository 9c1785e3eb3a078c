/*
 * Maps each grammar terminal to a fixed integer code and, through a parallel name table, maps each
 * code back to its terminal's name for messages. The codes and the table's indices must stay
 * aligned.
 */
package lib3652.assess;

/**
 * This class defines integer constants that correspond to unique codes for
 * each terminal in the CUP-specified grammar.  It also stores
 * String versions of the terminals for error message convenience.
 *
 * @see   java_cup.runtime.lr_parser#debug_message(java.lang.String)
 * @see   lib3652.util.PersistentWalker
 */
@SuppressWarnings("unused")
public class sym {
  /**
   * Declared out of numeric order; together the codes cover 0 through 29 with no gaps or repeats.
   */
  public static final int REAL_TYPE = 16;
  public static final int STOP = 3;
  public static final int RANGE_TYPE = 17;
  public static final int PERCENT = 20;
  public static final int INT = 25;
  public static final int RPAREN = 8;
  public static final int VALUE = 21;
  public static final int ERROR = 24;
  public static final int LPAREN = 7;
  public static final int LBRACKET = 9;
  public static final int COLON = 5;
  public static final int ID = 22;
  public static final int RBRACKET = 10;
  public static final int DP = 18;
  public static final int STRING = 27;
  public static final int TYPE = 23;
  public static final int COMMA = 6;
  public static final int ERROR_PARSER = 12;
  public static final int EOF = 0;
  public static final int STR_TYPE = 14;
  public static final int PM = 19;
  public static final int SEP = 4;
  /**
   * Lowercase error, code 1, is separate from ERROR, code 24.
   */
  public static final int error = 1;
  public static final int INT_TYPE = 15;
  public static final int LINE = 28;
  public static final int START = 2;
  public static final int REAL = 26;
  /**
   * These three share names with ResultType constants but are plain int codes.
   */
  public static final int ERROR_LEXER = 11;
  public static final int NL = 29;
  public static final int ERROR_RUNTIME = 13;

  /**
   * Indexed by code: terminalNames[sym.COLON] is entry 5, "COLON". Changing or adding a code means
   * placing its name at the same index here.
   */
  public static final String[] terminalNames = new String[]{
    "EOF",
    "error",
    "START",
    "STOP",
    "SEP",
    "COLON",
    "COMMA",
    "LPAREN",
    "RPAREN",
    "LBRACKET",
    "RBRACKET",
    "ERROR_LEXER",
    "ERROR_PARSER",
    "ERROR_RUNTIME",
    "STR_TYPE",
    "INT_TYPE",
    "REAL_TYPE",
    "RANGE_TYPE",
    "DP",
    "PM",
    "PERCENT",
    "VALUE",
    "ID",
    "TYPE",
    "ERROR",
    "INT",
    "REAL",
    "STRING",
    "LINE",
    "NL"
  };
}
