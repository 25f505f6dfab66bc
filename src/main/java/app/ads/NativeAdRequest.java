package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * Places a loaded native ad into its container using the small layout. Its callback is always
 * null.
 */
public final class NativeAdRequest implements n4.b_2.c_2 {
  public final Boolean small;
  public final Activity activity;
  public final View view;

  public NativeAdRequest(Activity activity, View view) {
    this.small = true;
    this.activity = activity;
    this.callback = null;
    this.view = view;
  }

  public final AdResultCallback callback;

  @Override
  public final void a(n4.b_2 nativeAd) {
    AdManager.populateNativeAdView(this.activity, this.small, nativeAd, view, callback);
  }
}
