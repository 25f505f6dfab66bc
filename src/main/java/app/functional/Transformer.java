/*
 * Single-method mapping from a value of type T to one of type R.
 */
package app.functional;

public interface Transformer<T, R> {

  R transform(T t);
}
