package lib3652.util;

/**
 * Defines the kinds of result a particular walk can produce.
 * 
 * @see Walker
 * @see Result
 */
public enum ResultType {
    
    /** Lexical exception. */
    ERROR_LEXER,
    
    /** Syntactic exception. */
    ERROR_PARSER,
    
    /** Semantic exception. */
    ERROR_RUNTIME,
    
    /** String value type. */
    V_STRING,
    
    /** Integer value type. */
    V_INT,
    
    /** Real value type. */
    V_REAL,
    
    /** Arbitrary value type. */
    V_CUSTOM,

    /**
     * Result's convenience constructors never choose these; only Result(ResultType, Object)
     * produces them.
     */
    V_RANGE_DP,
    V_RANGE_EBARS,
    V_RANGE_OPEN,
    V_RANGE_CLOSED
}
