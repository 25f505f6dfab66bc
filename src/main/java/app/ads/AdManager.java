/*
 * Loads and shows Google Mobile Ads interstitial and native ads, keeping at most one loaded ad of
 * each kind in static fields shared by all callers. Every load and show path first checks remote
 * flags read through FirebaseRemoteUtils. Load methods fill the static fields from SDK callbacks.
 * showInterstitialAd uses up the cached interstitial and reloads after it closes. showNativeAdIn
 * puts a placeholder in a LinearLayout, then fills it from the cached native ad or from a fresh
 * request whose NativeAdRequest listener calls populateNativeAdView. populateNativeAdView binds
 * the ad assets, swaps the ad view into the container and starts loading the next native ad.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import config.FirebaseRemoteUtils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evnelia.time.schedule.fack.call.prank.MainApplication;
import com.evnelia.time.schedule.fack.call.prank.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Objects;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class AdManager {

  /**
   * Set when a load succeeds, and cleared when a load fails or as soon as the ad is shown, so each
   * loaded interstitial is shown at most once.
   */
  public static InterstitialAd interstitialAd;

  /**
   * Latest ad from loadNativeAd; showNativeAdIn reuses it instead of making a new request, but
   * only while nativeLoading is false.
   */
  public static NativeAd nativeAd;

  /**
   * Set true when loadNativeAd starts a request and set false only when that request fails; while
   * it is true, showNativeAdIn ignores the cached nativeAd.
   */
  public static boolean nativeLoading = false;

  /**
   * Native ads have their own remote flag, read with the application instance, on top of the two
   * flags in isAdsEnabled.
   */
  public static boolean isNativeAdsEnabled() {
    return FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(MainApplication.instance, "isShowNativeAds");
  }

  public static void loadInterstitialAd(Context context) {
    if (isAdsEnabled(context)) {
      // Interstitials need a third flag beyond isAdsEnabled; when it is off, nothing is requested
      // and interstitialAd keeps its current value.
      if (!FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(context, "isShowInterAd"))
        return;
      AdRequest adRequest = new AdRequest.Builder().build();
      Context app = MainApplication.instance;
      InterstitialAd.load(
          context,
          FirebaseRemoteUtils.remoteString(
              app, "gl_inter", app.getResources().getString(R.string.inter)),
          adRequest,
          new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
              // A failed load clears the cache, so the next showInterstitialAd sees no ad, reports
              // false and starts another load.
              interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
              interstitialAd = ad;
            }
          });
    }
  }

  public static void loadNativeAd(Context context) {
    // Checked before isAdsEnabled, so with native ads off nothing changes, not even nativeLoading.
    if (!isNativeAdsEnabled()) return;
    if (isAdsEnabled(context)) {
      // Marks a request in flight; within this method, only onAdFailedToLoad below clears it
      // again.
      nativeLoading = true;
      Context app = MainApplication.instance;
      String adUnitId =
          FirebaseRemoteUtils.remoteString(
              app, "gl_native", app.getResources().getString(R.string.nativeId));
      AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
      builder.forNativeAd(
          new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd ad) {
              // Replaces any ad cached earlier with the new one.
              nativeAd = ad;
            }
          });
      AdListener adListener =
          new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
              nativeLoading = false;
            }
          };
      builder.withAdListener(adListener);
      AdLoader adLoader = builder.build();
      adLoader.loadAd(new AdRequest.Builder().build());
    }
  }

  /**
   * Inflates google_native_small when small is true and google_native_medium_new otherwise; small
   * is unboxed, so it must not be null. view must be a LinearLayout or the cast below throws.
   * After the ad is attached, callback (if given) receives true and the next native ad load
   * starts.
   */
  public static void populateNativeAdView(
          Activity activity, Boolean small, NativeAd nativeAd, View view, AdResultCallback callback) {
    // Inflate a layout and add it to the parent ViewGroup.
    NativeAdView adView =
            (NativeAdView)
                    (small
                            ? (activity.getLayoutInflater().inflate(R.layout.google_native_small, null))
                            : (activity.getLayoutInflater().inflate(R.layout.google_native_medium_new, null)));

    // Locate the view that will hold the media asset (image, video, GIF, etc.)
    MediaView mediaView = adView.findViewById(R.id.ad_media);

    ImageView imageView = adView.findViewById(R.id.ad_image);

    TextView textView = adView.findViewById(R.id.ad_headline);
    textView.setText(nativeAd.getHeadline());
    adView.setHeadlineView(textView);

    // Retrieve the video controller from the ad's media content.
    MediaContent mediaContent = nativeAd.getMediaContent();
    // Throws NullPointerException for an ad with no media content, before any view is attached.
    Objects.requireNonNull(mediaContent);

    // Get the video controller for the ad. One will always be provided, even if the ad doesn't
    // have a video asset.
    VideoController videoController = mediaContent.getVideoController();

    videoController.setVideoLifecycleCallbacks(
        new VideoController.VideoLifecycleCallbacks() {
          @Override
          public final void onVideoEnd() {}
        });

    // The controller only holds a video when the ad has video content.
    boolean hasVideo = videoController.hasVideoContent();

    // With video, the MediaView is registered and the static image is hidden. Without video, the
    // ImageView is registered, the MediaView is hidden and the ad's first image is drawn; an empty
    // image list leaves the image blank.
    if (hasVideo) {
      adView.setMediaView(mediaView);
      imageView.setVisibility(View.GONE);
    } else {
      adView.setImageView(imageView);

      mediaView.setVisibility(View.GONE);

      List<NativeAd.Image> images = nativeAd.getImages();

      if (images.size() != 0) {
        imageView.setImageDrawable(images.get(0).getDrawable());
      }
    }

    // Registering each asset view makes the getters below return it; the casts that follow assume
    // the layout uses a TextView, RatingBar, Button and ImageView for these ids.
    adView.setPriceView(adView.findViewById(R.id.priceView));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setStarRatingView(adView.findViewById(R.id.ratingBar));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

    // Populate the ad view with the ad's assets.
    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

    // Price and star rating are optional assets; when either is null, its view keeps whatever the
    // layout gave it.
    if (nativeAd.getPrice() != null) {
      ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
    }

    // The Double rating is turned into a float through its string form, e.g. 4.5 becomes "4.5" and
    // then 4.5f.
    if (nativeAd.getStarRating() != null) {
      ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
    }
    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

    // With no icon the icon view is hidden; otherwise the drawable is set and the view is made
    // visible explicitly.
    if (nativeAd.getIcon() == null) {
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    // Assign native ad object to the native view.
    adView.setNativeAd(nativeAd);

    try {
      ViewGroup adContainer = (LinearLayout) view;
      // Clearing first removes the placeholder from showNativeAdIn, or any earlier ad, so the
      // container ends up holding only this ad view.
      adContainer.removeAllViews();
      adContainer.addView(adView);
    } catch (Exception ex) {
      ViewGroup adContainer = (LinearLayout) view;
      adContainer.removeAllViews();
      adContainer.addView(adView);
    }

    if (callback != null) {

      callback.callback(true);
    }
    // Refills nativeAd for a later showNativeAdIn call; loadNativeAd does nothing when ads or
    // native ads are off.
    loadNativeAd(activity);
  }

  /**
   * adContainerView must be a LinearLayout. The cached nativeAd is used only when one is stored
   * and nativeLoading is false; otherwise a new small-layout request is made for this container.
   * That request writes neither nativeAd nor nativeLoading, and if it fails the placeholder stays
   * in place.
   */
  public static void showNativeAdIn(View adContainerView, Activity activity) {
    if (!isNativeAdsEnabled()) return;
    if (isAdsEnabled(activity)) {
    LinearLayout layout = (LinearLayout) adContainerView;

    // Placeholder shown until the ad is in place.
    TextView textView = new TextView(adContainerView.getContext());
    textView.setText("Space For Ads");
    textView.setTextSize(16);
    textView.setTypeface(ResourcesCompat.getFont(adContainerView.getContext(), R.font.poppins_medium));
    textView.setTextColor(adContainerView.getContext().getResources().getColor(R.color.black));
    textView.setGravity(Gravity.CENTER);
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    textView.setLayoutParams(params);
    // The placeholder is added rather than swapped in; removeAllViews in populateNativeAdView
    // later clears it together with anything else in the layout.
    layout.addView(textView);
    if (nativeAd != null && !nativeLoading) {
      populateNativeAdView(activity, true, nativeAd, adContainerView, null);
    } else if (isNativeAdsEnabled()) {
      Context app = MainApplication.instance;
      String adUnitId =
          FirebaseRemoteUtils.remoteString(
              app, "gl_native", app.getResources().getString(R.string.nativeId));
      AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);

      // The listener keeps the activity and container, so the ad that loads is bound to this same
      // view.
      NativeAdRequest request = new NativeAdRequest(activity, adContainerView);
      builder.forNativeAd(request);

      NativeAdFailListener failListener = new NativeAdFailListener();
      builder.withAdListener(failListener);

      AdLoader adLoader = builder.build();

      adLoader.loadAd(new AdRequest.Builder().build());
    }
    }
  }

  /**
   * Both remote flags must be on; the load and show methods check this before doing anything.
   */
  public static boolean isAdsEnabled(Context context) {
    return FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(context, "is_enable_google")
            && FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(context, "isadshow");
  }

  /**
   * Reports through callback: true after the user dismisses the ad, false if it fails to show, and
   * both cases start the next load. If ads or the interstitial flag are off, or no ad is cached,
   * callback gets false at once; a missing ad also triggers a load for next time.
   */
  public static void showInterstitialAd(Activity activity, AdResultCallback callback) {
    if (isAdsEnabled(activity) == true) {
      if (FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(activity, "isShowInterAd")) {
        if (interstitialAd != null) {
          // The content callback is set on every show because it captures this call's activity and
          // callback.
          interstitialAd.setFullScreenContentCallback(
              new FullScreenContentCallback() {
                @Override
                public final void onAdShowedFullScreenContent() {
                  // A shown interstitial is used up, so the cache is cleared at once; the reload
                  // waits for dismissal or a show failure.
                  interstitialAd = null;
                }

                @Override
                public final void onAdFailedToShowFullScreenContent(AdError adError) {
                  loadInterstitialAd(activity);
                  if (callback != null) {
                    callback.callback(false);
                  }
                }

                @Override
                public final void onAdDismissedFullScreenContent() {
                  loadInterstitialAd(activity);
                  if (callback != null) {
                    callback.callback(true);
                  }
                }
              });
          interstitialAd.show(activity);
          // Returning here skips the immediate false below; the result comes later from the
          // full-screen callbacks.
          return;
        } else if (interstitialAd == null) {

          loadInterstitialAd(activity);
        }
      }
    }
    if (callback != null) {
      callback.callback(false);
    }
  }
}
