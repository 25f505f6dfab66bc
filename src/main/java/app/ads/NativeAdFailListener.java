package app.ads;

import z3.j_2;

/**
 * Reports false on a load failure, but only if a callback is set; this constructor never sets one.
 */
public final class NativeAdFailListener extends z3.c_2 {

  public final AdResultCallback callback;

  public NativeAdFailListener() {
    super();
    this.callback = null;
  }

  @Override
  public final void c(j_2 loadAdError) {
    if (callback != null) {
      callback.callback(false);
    }
  }
}
