/*
 * Single-method test that returns a boolean for one value.
 */
package app.functional;

public interface Predicate<T> {

  boolean test(T t);
}
