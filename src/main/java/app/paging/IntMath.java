/*
 * Adds an int offset to a boxed Integer; a null value throws NullPointerException on unboxing.
 */
package app.paging;

public final class IntMath {
    public static Integer add(Integer value, int delta) {
        return value + delta;
    }
}
