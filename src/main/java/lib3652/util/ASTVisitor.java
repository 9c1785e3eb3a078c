package lib3652.util;

/**
 *
 * Interface for functors used to walk an AST.
 *
 * @param <S> - state type
 * @param <T> - visited type
 *
 */
public interface ASTVisitor<S, T> {


    /**
     * Templatized state maker.
     * @return a fresh default state.
     */
    S mkDefaultState();
}
