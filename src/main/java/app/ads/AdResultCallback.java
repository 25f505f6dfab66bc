/*
 * Receives true or false for the outcome of an ad display.
 */
package app.ads;

public interface AdResultCallback {
  void callback(Boolean isSuccess);
}
