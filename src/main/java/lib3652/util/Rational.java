package lib3652.util;

/**
 * A rational score, named by {@code MainCLI.keyScores}.
 */
public class Rational {
}
