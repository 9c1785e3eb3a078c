package lib3652.util;

/**
 * Holds the result of running an
 * AST walker, via a {@code Walker} reference.
 * 
 * Results are a {@code ResultType} paired with a value.
 * 
 * @see PersistentWalker
 * @see ResultType
 */
public class Result {
     
    /**
     * Formatter.
     */
    public static final String FORMAT_STR = "<%s>[%s]";
    
    /** Type of result. */
    private ResultType type;
    
    /** Value of result. */
    private Object value;

    /** 
     * Creates a result with a {@code ResultType} and a generic value.
     * 
     * @param type - type of result.
     * @param value - generic value
     * 
     */
    public Result(ResultType type, Object value) {
        this.type = type;
        this.value = value;
    }

    
    /**
     * Convenience constructor for creating integers.
     * 
     * @param value - an integer.
     */
    public Result(int value) {
        // The int is boxed to Integer, which is what the cast in intValue needs.
        this(ResultType.V_INT, value);
    }
    
    /**
     * Convenience constructor for creating doubles.
     * 
     * @param value - a double
     */
    public Result(double value) {
        this(ResultType.V_REAL, value);
    }
    
    /**
     * Convenience constructor for creating strings.
     * @param value - a string
     */
    public Result(String value) {
        this(ResultType.V_STRING, value);
    }
    
    /**
     * Convenience constructor for creating a result of an 
     *      arbitrary type who's value is at least some {@code Object}
     *      at runtime.
     * 
     * @param value - an {@code Object}.
     */
    public Result(Object value) {
        // Only Integer, Double and String get a value type; Long, Float, null and any other object
        // become V_CUSTOM. An error type is never chosen here. A String held in an Object variable
        // lands here and still gets V_STRING.
        this.value = value;
        if (value instanceof Integer) {
            this.type = ResultType.V_INT;
        } else if (value instanceof Double) {
            this.type = ResultType.V_REAL;
        } else if (value instanceof String) {
            this.type = ResultType.V_STRING;
        } else {
            this.type = ResultType.V_CUSTOM;
        }
        
    }
    
    /**
     * Gets the type of result stored in this object.
     * 
     * @return {@code ResultType}
     */
    public ResultType getType() { return type; }

    
    /**
     * Gets teh value stored in this {@code Result} object.
     * 
     * @return {@code Object}
     */
    public Object getValue() {
        return value;
    }

    
    /**
     * Determines whether this result is an error type or not,
     * which includes lexer, parse, and runtime failures.
     * 
     * @return boolean value mapped from {@code ResultType}
     */
    public boolean isError() {
        // V_CUSTOM and the V_RANGE types count as non-errors.
        switch (type) {
        case ERROR_LEXER:
        case ERROR_PARSER:
        case ERROR_RUNTIME:
            return true;
        default:
            return false;
        }
    }
    
    /**
     * Convenience cast and accessor for instance.
     * @return primitive {@code int} value
     */
    public int intValue() { return (int) value; }
    
    /**
     * Convenience cast and accessor for instance.
     * @return primitive {@code double} value
     */
    public double doubleValue() { return (double) value; }
    
    
    /**
     * For example, new Result(3) prints as <V_INT>[3].
     */
    public String toString() {
        return String.format(FORMAT_STR, type, value);
    }



}
