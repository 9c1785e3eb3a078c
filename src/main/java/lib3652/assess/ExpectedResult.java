package lib3652.assess;

import lib3652.util.Result;
import lib3652.util.ResultType;

/**
 * Models an expected though possibly inexact result.
 *
 * A result <em>type</em> and an <em>expected value</em> are supplied at
 * construction, along with some extra information if the value is inexact.
 */
public class ExpectedResult
{
	/**
	 * type also picks the branch in check(); every V_RANGE_* type takes the default branch there.
	 */
	ResultType  type;
	Object      value;
	ValueChecker checker;

	/**
	 * <p>
	 * Determines if the supplied 'result' object matches this expected result.
	 * </p>
	 *
	 * <p>The default checks are exact matches. Inexact checkers override the
	 * individual checks (e.g. {@code checkReal}) to accept a range of values.</p>
	 */
	class ValueChecker
	{
		/**
		 * Default constructor
		 */
		public ValueChecker () { }

		/**
		 * Checks whether the type matches that of the expected result.
		 * @param t   the type to check against
		 * @return  true iff same as type of the expected result
		 */
		public boolean checkType (ResultType t)
		{
			return type.equals (t);
		}

		/**
		 * Checks result against expected value.
		 *
		 * Returns 1.0 iff the type of r matches the expected type and the
		 * value is accepted by the relevant check, otherwise 0.0.
		 *
		 * @param r   result item to be assessed
		 * @return  the check value (on [0,1])
		 */
		public double check (Result r)
		{
			ResultType t = r.getType ();

			// The switch is on the expected type. The result must have the matching type too, so
			// an int result never matches a real expectation. Types not listed, the V_RANGE_*
			// ones, fall to default, which needs a V_REAL result and defers to checkReal.
			switch (type)
			{
				case V_STRING:
					// The cast holds because && skips checkStr unless the result type is V_STRING.
					return  (t.equals (ResultType.V_STRING) && checkStr ((String) r.getValue ()))
						? 1.0 : 0.0;
				case V_INT:
					return  (t.equals (ResultType.V_INT) && checkInt ( r.intValue ()))
						? 1.0 : 0.0;
				case V_REAL:
					return  (t.equals (ResultType.V_REAL) && checkReal (r.doubleValue ()))
						? 1.0 : 0.0;
				case ERROR_LEXER:
				case ERROR_PARSER:
				case ERROR_RUNTIME:
					// For expected errors only the result type counts; value is not read.
					return type.equals (t) ? 1.0 : 0.0;
				default:
					return  (t.equals (ResultType.V_REAL) && checkReal (r.doubleValue ()))
						? 1.0 : 0.0;
			}
		}

		/**
		 * Checks that a string output is as expected.
		 *
		 * The default just does an exact match. But other checkers could be
		 * more relaxed, for example, ignoring case or whitespace.
		 *
		 * @param val   value to be checked
		 * @return true iff val <em>cmp</em> the expected string
		 */
		public boolean checkStr (String val)
		{
			return value.equals (val);
		}

		/**
		 * Checks that an integer value is as expected.
		 * The default just does an exact match. But other checkers could
		 * differ.
		 * @param val   value to be checked
		 * @return true iff val <em>cmp</em> the expected int
		 */
		public boolean checkInt (int val)
		{
			// value must hold an Integer here; the int constructor stores one by autoboxing.
			return ((Integer) value).intValue () == val;
		}

		/**
		 * Checks that a real value is as expected.
		 * The default just does an exact match (ignoring the possible
		 * imprecision of floating points). But other checkers could
		 * accept a range.
		 *
		 * @param val   value to be checked
		 * @return true iff val <em>cmp</em> the expected double
		 */
		public boolean checkReal (double val)
		{
			// value must hold a Double. The comparison is exact, so 0.1 + 0.2 does not match an
			// expected 0.3.
			return ((Double) value).doubleValue () == val;
		}
	}

	/**
	 * Creates instance with exact match
	 * @param type   type of the expected result
	 * @param value  value of the expected result
	 */
	public ExpectedResult (final ResultType type, final Object value)
	{
		this.type = type;
		this.value = value;
		// Exact match: the base checker's checks are used unchanged.
		this.checker = new ValueChecker ( );
	}
	
	/**
	 * Creates an instance based on a range or n decimal places.
	 *
	 * For V_RANGE_DP, v1 is the value and v2 the number of decimal places:
	 * the value is rounded to those decimal places, and results are accepted
	 * within 0.5*10^(-dp) of it.
	 * For V_RANGE_EBARS, v1 is the value and v2 the error bar.
	 * For V_RANGE_OPEN and V_RANGE_CLOSED, v1 and v2 are the interval bounds.
	 *
	 * @param type  the range type
	 * @param v1    first range parameter
	 * @param v2    second range parameter
	 */
	public ExpectedResult (final ResultType type, double v1, final double v2)
	{
		this.type = type;
		// Range checkers capture v1 and v2 directly; value only holds them for toString(), and
		// check() never reads it for the V_RANGE_* types.
		this.value = v1 + ", " + v2;

		// v1 is not declared final but must stay unassigned, because the anonymous checkers below
		// capture it.
		switch (type)
		{
			case V_RANGE_DP:    // flexible range
				this.checker = new ValueChecker ( ) {
						// Example: v1 = 1.234 and v2 = 2 give posVal 0.01, err 0.005, fixed 123
						// and ctr 1.23, so results in [1.225, 1.235] are accepted.
						final double posVal = Math.pow (0.1, v2);
						final double err = 0.5 * posVal;
						final int fixed = (int) Math.round (v1 / posVal);
						final double ctr = fixed * posVal;

						@Override
						public boolean checkReal (double val) {
							return val >= ctr-err && val <= ctr+err;
						}
					};
				break;
			case V_RANGE_EBARS: // fixed range
				this.checker = new ValueChecker ( ) {
						@Override
						public boolean checkReal (double val) {
							// Both ends are inclusive: 1.23 +/- 0.01 accepts 1.22 through 1.24.
							return val >= v1-v2 && val <= v1+v2;
						}
					};
				break;
			case V_RANGE_OPEN:
				this.checker = new ValueChecker ( ) {
						@Override
						public boolean checkReal (double val) {
							// Open interval: (1.22, 1.24) rejects both 1.22 and 1.24.
							return val > v1 && val < v2;
						}
					};
				break;
			case V_RANGE_CLOSED:
				this.checker = new ValueChecker ( ) {
						@Override
						public boolean checkReal (double val) {
							return val >= v1 && val <= v2;
						}
					};
				break;
			case ERROR_LEXER:
			case ERROR_PARSER:
			case ERROR_RUNTIME:
				break;
			default:
				break;
		}
	}
	
	/**
	 * Creates an instance with expected integer value
	 * @param v  expected integer value
	 */	
	public ExpectedResult (int v) { this (ResultType.V_INT, v); }

	/**
	 * Creates an instance with expected real value
	 * @param v  expected real value
	 */	
	public ExpectedResult (double v) { this (ResultType.V_REAL, v); }

	/**
	 * Creates an instance with expected string value
	 * @param v  expected string value
	 */	
	public ExpectedResult (String v) { this (ResultType.V_STRING, v); }

	public ResultType getType () { return type; }
	public Object getValue () { return value; }

	/**
	 * Checks result against expected value.
	 *
	 * @param r  result item to be assessed
	 * @return  the check value (on [0,1])
	 */
	public double checkResult (Result r) { return checker.check (r); }
	
	/**
	 * Produces a (hopefully!) helpful String representation of the ExpectedResult
	 * @return this object rendered as a String
	 */
	public String toString ( )
	{
		switch (type)
		{
			case ERROR_LEXER: return "<LEXER ERROR>";
			case ERROR_PARSER: return "<PARSER ERROR>";
			case ERROR_RUNTIME: return "<RUNTIME ERROR>";
			default: return String.format ("<%s>[%s]", type.name(), value.toString());
		}
	}

}
