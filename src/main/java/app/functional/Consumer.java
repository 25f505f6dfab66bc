/*
 * Single-method callback that takes one value and returns nothing.
 */
package app.functional;

public interface Consumer<T> {

  void accept(T t);
}
