package lib3652.util;

import java.io.IOException;

/**
 * Thrown by a lexer on input it cannot tokenise.  It is an {@code IOException}
 * so a JFlex scanner's {@code next_token()} may throw it.
 *
 * @see PersistentWalker#parseWalk
 */
public class TokenException extends IOException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message - what could not be tokenised
     */
    public TokenException(String message) {
        super(message);
    }
}
