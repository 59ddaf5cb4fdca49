/*
 * Single-method consumer that takes one value of type T and returns nothing.
 */
package app.util;

public interface Callback<T> {
    void accept(T t);
}
