package lib3652.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * Abstract class describing an Abstract Syntax Tree (AST) representation.
 * Provides a tree-structure, a node name, and anchors the visitor.
 * 
 * @param <E> - Generic type of this node, preferably subclass.
 */
public abstract class ASTNode<E extends ASTNode> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Node's name. */
    private String name;

    /** Tree-structure. */
    private ArrayList<E> subTrees;

    /**
     * Constructs a node with a name and subtree(s) of {@code ASTNode}s.
     * 
     * @param name      - node name
     * @param subTrees - arguments
     */
    protected ASTNode(String name, E... subTrees) {
        // The varargs array is copied into a fresh list, so later changes to the caller's array do
        // not reach this node; no children gives an empty list.
        this.name = name;
        this.subTrees = new ArrayList<E>();
        for (E c : subTrees)
            this.subTrees.add(c);

    }

    /**
     * Constructs a node with a name and subtree(s) of {@code ASTNode}s
     * in a list.
     *
     * @param name      - node name
     * @param subTrees  - list of children
     */
    protected ASTNode(String name, ArrayList<E> subTrees) {
        this.name = name;
        // Keeps the caller's list itself, so edits through either reference show in both; a null
        // list makes getSubTrees return null.
        this.subTrees = subTrees;
    }

    /**
     * Returns child nodes of {@code this} node.
     *
     * @return subtree of this node or an empty list if no children
     */
    public ArrayList<E> getSubTrees() {
        // Returns the live list, so adding to it changes this tree.
        return subTrees;
    }

    /**
     * Returns the child node at {@code index} of {@code this} node.
     *
     * @param index index
     * @return subtree of this node
     */
    public E getSubTree(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return subTrees.get(index);
    }

    /**
     * Returns the name of {@code this} node.
     *
     * Most useful for debugging and visualization.
     *
     * @return name of node
     */
    public String getName() {
        return name;
    }

    /**
     * Templatized visit() method.
     *
     * @param visitor   - reference to {@code ASTVisitor<S,T>}
     * @param state     - state of type {@code <S>} to manipulate
     * @return Some result type {@code <T>}
     * @throws VisitException if error in walk.
     */
    public abstract <S, T> T visit(ASTVisitor<S, T> visitor, S state) throws VisitException;

    @Override
    public abstract String toString();
}
