/*
 * Ad listener for native loads started by showNativeAdIn; when a load fails, it passes false to
 * callback if one is set.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFailListener extends AdListener {

  public final AdResultCallback callback;

  public NativeAdFailListener() {
    super();
    this.callback = null;
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
    if (callback != null) {
      callback.callback(false);
    }
  }
}
