package calc;

import java.util.HashMap;

import lib3652.util.ASTNode;
import lib3652.util.ASTVisitor;
import lib3652.util.VisitException;

/**
 * The example's AST node: its name is the kind ("seq", "=", "var", "value", or an operator
 * "+", "-", "*", "/"), its value a literal or a variable's name.
 */
public class CalcNode extends ASTNode<CalcNode> {

    private static final long serialVersionUID = 1L;

    private final Object value;

    public CalcNode(String name, Object value, CalcNode... subTrees) {
        super(name, subTrees);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Hands this node to the example's visitor, {@code CalcEvaluator}. */
    @Override
    @SuppressWarnings("unchecked")
    public <S, T> T visit(ASTVisitor<S, T> visitor, S state) throws VisitException {
        return (T) ((CalcEvaluator) visitor).eval(this, (HashMap<String, Object>) state);
    }

    @Override
    public String toString() {
        return getName() + (value == null ? "" : "(" + value + ")") + getSubTrees();
    }
}
