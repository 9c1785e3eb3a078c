package lib3652.util;

/**
 * Thrown by a visitor on a runtime (semantic) error during a walk.
 *
 * @see PersistentWalker#parseWalk
 */
public class VisitException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message - what went wrong
     */
    public VisitException(String message) {
        super(message);
    }
}
