package calc;

import java.util.HashMap;

import lib3652.util.ASTVisitor;
import lib3652.util.VisitException;

/**
 * The example's visitor: evaluates a {@code CalcNode} tree against the variable table.
 */
public class CalcEvaluator implements ASTVisitor<HashMap<String, Object>, Object> {

    /** The variable table, empty. */
    @Override
    public HashMap<String, Object> mkDefaultState() {
        return new HashMap<String, Object>();
    }

    /**
     * Evaluates {@code node}; a statement list gives the value of its last statement.
     *
     * @throws VisitException for an unknown variable, a division by zero, or arithmetic on a string
     */
    public Object eval(CalcNode node, HashMap<String, Object> vars) throws VisitException {
        switch (node.getName()) {
            case "seq":
                Object last = null;
                for (CalcNode stmt : node.getSubTrees())
                    last = stmt.visit(this, vars);
                return last;
            case "=":
                Object v = node.getSubTree(0).visit(this, vars);
                vars.put((String) node.getValue(), v);
                return v;
            case "var":
                if (!vars.containsKey(node.getValue()))
                    throw new VisitException("Unknown variable " + node.getValue());
                return vars.get(node.getValue());
            case "value":
                return node.getValue();
            default:
                return arith(node.getName(), node.getSubTree(0).visit(this, vars),
                        node.getSubTree(1).visit(this, vars));
        }
    }

    /** Int with Int gives an Int; with a Real, a Real. */
    private Object arith(String op, Object a, Object b) throws VisitException {
        if (!(a instanceof Number && b instanceof Number))
            throw new VisitException("Cannot apply " + op + " to " + a + " and " + b);
        if (op.equals("/") && ((Number) b).doubleValue() == 0)
            throw new VisitException("Division by zero");
        if (a instanceof Integer && b instanceof Integer) {
            int x = (Integer) a, y = (Integer) b;
            switch (op) {
                case "+": return x + y;
                case "-": return x - y;
                case "*": return x * y;
                default: return x / y;
            }
        }
        double x = ((Number) a).doubleValue(), y = ((Number) b).doubleValue();
        switch (op) {
            case "+": return x + y;
            case "-": return x - y;
            case "*": return x * y;
            default: return x / y;
        }
    }
}
