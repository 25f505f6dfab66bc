/*
 * Native ad listener that holds the target activity and container, so each loaded ad is bound
 * there through populateNativeAdView using the small layout and no result callback.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdRequest implements NativeAd.OnNativeAdLoadedListener {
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
  public final void onNativeAdLoaded(NativeAd nativeAd) {
    AdManager.populateNativeAdView(this.activity, this.small, nativeAd, view, callback);
  }
}
