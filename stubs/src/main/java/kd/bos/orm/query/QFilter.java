// Stand-in of the platform: a query condition, evaluated in memory on data entities.
package kd.bos.orm.query;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class QFilter {
    private final List<Object[]> conditions = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        and(property, cp, value);
    }

    public QFilter and(String property, String cp, Object value) {
        conditions.add(new Object[] {property, cp, value});
        return this;
    }

    public QFilter and(QFilter filter) {
        conditions.addAll(filter.conditions);
        return this;
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    /** Whether the entity meets every condition of this filter. */
    public boolean test(DynamicObject entity) {
        return conditions.stream().allMatch(c -> test(entity, ((String) c[0]).split("\\."), 0, (String) c[1], c[2]));
    }

    // A path walks references and entry rows (any row); a reference compares by its pk.
    private static boolean test(Object current, String[] path, int index, String cp, Object value) {
        if (current instanceof DynamicObjectCollection) {
            return ((DynamicObjectCollection) current).stream().anyMatch(row -> test(row, path, index, cp, value));
        }
        if (index == path.length) {
            return compare(current instanceof DynamicObject ? ((DynamicObject) current).getPkValue() : current, cp, value);
        }
        return current instanceof DynamicObject && test(((DynamicObject) current).get(path[index]), path, index + 1, cp, value);
    }

    private static boolean compare(Object actual, String cp, Object value) {
        if (actual == null && value instanceof Number) {
            actual = 0L;
        }
        // Only =, !=, like and <= are handled in this stub and any other operator throws, whereas
        // the platform's QFilter also takes others such as > and in.
        switch (cp) {
            case "=":
                return same(actual, value);
            case "!=":
                return !same(actual, value);
            case "like":
                return actual != null && Pattern.matches(Pattern.quote(value.toString()).replace("%", "\\E.*\\Q"), actual.toString());
            case "<=":
                return actual != null && order(actual, value) <= 0;
            default:
                throw new IllegalArgumentException("unsupported compare: " + cp);
        }
    }

    // Numbers compare by value.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int order(Object actual, Object value) {
        if (actual instanceof Number && value instanceof Number) {
            return new BigDecimal(actual.toString()).compareTo(new BigDecimal(value.toString()));
        }
        return ((Comparable) actual).compareTo(value);
    }

    private static boolean same(Object actual, Object value) {
        if (actual instanceof Number && value instanceof Number) {
            return order(actual, value) == 0;
        }
        return Objects.equals(actual, value) || (actual != null && value != null && actual.toString().equals(value.toString()));
    }
}
