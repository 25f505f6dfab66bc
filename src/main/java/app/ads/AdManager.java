package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import config.FirebaseRemoteUtils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evnelia.time.schedule.fack.call.prank.MainApplication;
import com.evnelia.time.schedule.fack.call.prank.R;

import g4.a3_2;
import g4.g0_2;
import g4.p_2;
import g4.r3_2;
import g4.w2_2;
import g4.z2_2;

import j5.b80;
import j5.cz;
import j5.v10;

import java.util.List;
import java.util.Objects;

import z3.e;
import z3.j_2;

public final class AdManager {

  /**
   * Cached interstitial. It is null until a load succeeds, and again after a load fails or a shown
   * ad ends.
   */
  public static j4.a_2 interstitialAd;

  public static n4.b_2 nativeAd;

  /**
   * Set when a native load starts and cleared only when that load fails. While it is set,
   * showNativeAdIn requests a fresh ad.
   */
  public static boolean nativeLoading = false;

  public static boolean isNativeAdsEnabled() {
    return FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(MainApplication.w, "isShowNativeAds");
  }

  /**
   * Loads only when both global ad flags and the isShowInterAd flag are on.
   */
  public static void loadInterstitialAd(Context context) {
    if (isAdsEnabled(context)) {
      if (!FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(context, "isShowInterAd"))
        return;
      e adRequest = new e(new e.a_2());
      Context app = MainApplication.w;
      // The ad unit id comes from remote key gl_inter, falling back to the bundled resource.
      j4.a_2.b(
          context,
          FirebaseRemoteUtils.remoteString(
              app, "gl_inter", app.getResources().getString(R.string.inter)),
          adRequest,
          new j4.b_2() {
            @Override
            public void m(j_2 loadAdError) {
              interstitialAd = null;
            }

            @Override
            public void o(Object object) {
              interstitialAd = (j4.a_2) object;
            }
          });
    }
  }

  public static void loadNativeAd(Context context) {
    // Needs the native flag as well as both global ad flags.
    if (!isNativeAdsEnabled()) return;
    if (isAdsEnabled(context)) {
      nativeLoading = true;
      Context app = MainApplication.w;
      String adUnitId =
          FirebaseRemoteUtils.remoteString(
              app, "gl_native", app.getResources().getString(R.string.nativeId));
      g4.n clientApi = p_2.f.b;
      cz adapterCreator = new cz();
      Objects.requireNonNull(clientApi);
      g0_2 builder =
          (g0_2) new g4.j_2(clientApi, context, adUnitId, adapterCreator).d(context, false);
      try {
        builder.T3(
            new v10(
                new n4.b_2.c_2() {
                  @Override
                  public final void a(n4.b_2 nativeAd) {}
                }));
      } catch (RemoteException ex) {
        b80.h("Failed to add google native ad listener", ex);
      }
      z3.c_2 adListener =
          new z3.c_2() {
            @Override
            public final void c(j_2 loadAdError) {
              nativeLoading = false;
            }
          };
      try {
        builder.k1(new r3_2(adListener));
      } catch (RemoteException ex) {
        b80.h("Failed to set AdListener.", ex);
      }
      z3.d_2 adLoader;
      try {
        adLoader = new z3.d_2(context, builder.c());
      } catch (RemoteException ex) {
        b80.e("Failed to build AdLoader.", ex);
        // If building fails, a loader over a fallback object is used so the load call below still
        // runs.
        adLoader = new z3.d_2(context, new z2_2(new a3_2()));
      }
      adLoader.a(new e(new e.a_2()));
    }
  }

  /**
   * Inflates the small or medium layout, binds the ad's assets, replaces the container's children
   * with it, reports true, then starts loading the next native ad. The container must be a
   * LinearLayout, and the ad must have media content.
   */
  public static void populateNativeAdView(
          Activity activity, Boolean small, n4.b_2 nativeAd, View view, AdResultCallback callback) {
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
    textView.setText(nativeAd.c());
    adView.setHeadlineView(textView);

    // Retrieve the video controller from the ad's media content.
    w2_2 mediaContent = (w2_2) nativeAd.f();
    // Throws if the ad has no media content.
    Objects.requireNonNull(mediaContent);

    // Get the video controller for the ad. One will always be provided, even if the ad doesn't
    // have a video asset.
    try {
      // Hands the ad's video controller over only when one is reported.
      if (mediaContent.a.f() != null) {
        mediaContent.b.b(mediaContent.a.f());
      }
    } catch (RemoteException ex) {
      b80.e("Exception occurred while getting video controller", ex);
    }
    z3.p_2 videoController = mediaContent.b;

    videoController.a(
        new z3.p_2.a_2() {
          @Override
          public final void a() {}
        });

    // The controller only holds a video when the ad has video content.
    boolean hasVideo;
    // Reads the video state under the controller's lock.
    synchronized (videoController.a) {
      hasVideo = videoController.b != null;
    }

    // With video, the media view shows the ad and the image view is hidden. Otherwise the first
    // image is shown, if there is one.
    if (hasVideo) {
      adView.setMediaView(mediaView);
      imageView.setVisibility(View.GONE);
    } else {
      adView.setImageView(imageView);

      mediaView.setVisibility(View.GONE);

      List<n4.b_2.b_3> images = nativeAd.e();

      // With no images, the image view stays empty.
      if (images.size() != 0) {
        imageView.setImageDrawable(images.get(0).a());
      }
    }

    adView.setPriceView(adView.findViewById(R.id.priceView));
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setStarRatingView(adView.findViewById(R.id.ratingBar));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

    // Populate the ad view with the ad's assets.
    ((TextView) adView.getHeadlineView()).setText(nativeAd.c());
    ((TextView) adView.getBodyView()).setText(nativeAd.a());

    // Price and rating are optional; when absent, the layout's own content stays.
    if (nativeAd.g() != null) {
      ((TextView) adView.getPriceView()).setText(nativeAd.g());
    }

    // The rating goes through its text form, e.g. 4.5 becomes "4.5", then 4.5f.
    if (nativeAd.i() != null) {
      ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat(String.valueOf(nativeAd.i())));
    }
    ((Button) adView.getCallToActionView()).setText(nativeAd.b());

    // The icon is hidden when the ad has none, and shown again when it does, because layouts can
    // be reused.
    if (nativeAd.d() == null) {
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.d().a());
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    // Assign native ad object to the native view.
    adView.setNativeAd(nativeAd);

    try {
      ViewGroup adContainer = (LinearLayout) view;
      // Clears the placeholder and any earlier ad before adding this one.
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
    // Every placement immediately starts loading the next native ad.
    loadNativeAd(activity);
  }

  /**
   * Adds a placeholder, then either places the cached ad or requests a new one for this container.
   * The container must be a LinearLayout.
   */
  public static void showNativeAdIn(View adContainerView, Activity activity) {
    if (!isNativeAdsEnabled()) return;
    if (isAdsEnabled(activity)) {
    LinearLayout layout = (LinearLayout) adContainerView;

    // Placeholder shown until the ad is in place.
    TextView textView = new TextView(adContainerView.getContext());
    textView.setText("Space For Ads");
    textView.setTextSize(16);
    textView.setTypeface(d0.f_2.a(adContainerView.getContext(), R.font.poppins_medium));
    textView.setTextColor(adContainerView.getContext().getResources().getColor(R.color.black));
    textView.setGravity(Gravity.CENTER);
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    textView.setLayoutParams(params);
    layout.addView(textView);
    // The cached ad is used only when it exists and no load is marked in progress.
    if (nativeAd != null && !nativeLoading) {
      populateNativeAdView(activity, true, nativeAd, adContainerView, null);
    } else if (isNativeAdsEnabled()) {
      Context app = MainApplication.w;
      String adUnitId =
          FirebaseRemoteUtils.remoteString(
              app, "gl_native", app.getResources().getString(R.string.nativeId));
      g4.n clientApi = p_2.f.b;
      cz adapterCreator = new cz();
      Objects.requireNonNull(clientApi);
      g0_2 adLoader =
          (g0_2) new g4.j_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);

      // Once loaded, the ad is placed into this container. A failure leaves the placeholder in
      // place.
      NativeAdRequest request = new NativeAdRequest(activity, adContainerView);
      try {
        adLoader.T3(new v10(request));
      } catch (RemoteException ex) {
        b80.h("Failed to add google native ad listener", ex);
      }

      NativeAdFailListener failListener = new NativeAdFailListener();
      try {
        adLoader.k1(new r3_2(failListener));
      } catch (RemoteException ex) {
        b80.h("Failed to set AdListener.", ex);
      }

      z3.d_2 adLoader1;
      try {
        adLoader1 = new z3.d_2(activity, adLoader.c());
      } catch (RemoteException ex) {
        b80.e("Failed to build AdLoader.", ex);
        adLoader1 = new z3.d_2(activity, new z2_2(new a3_2()));
      }

      adLoader1.a(new e(new e.a_2()));
    }
    }
  }

  /**
   * Both remote flags must be on for any ad to load or show.
   */
  public static boolean isAdsEnabled(Context context) {
    return FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(context, "is_enable_google")
            && FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(context, "isadshow");
  }

  /**
   * The callback gets true when the shown ad ends and false on a show failure. It also gets false
   * when nothing is shown, in which case a load starts if nothing was cached.
   */
  public static void showInterstitialAd(Activity activity, AdResultCallback callback) {
    if (isAdsEnabled(activity) == true) {
      if (FirebaseRemoteUtils.isFirebaseEventEnabledWithLog(activity, "isShowInterAd")) {
        if (interstitialAd != null) {
          interstitialAd.c(
              new s_2() {
                @Override
                public final void p() {
                  // Drops the shown ad so a later call cannot show it again.
                  interstitialAd = null;
                }

                @Override
                public final void n(z3.a_2 adError) {
                  // Starts a replacement load before reporting the failure.
                  loadInterstitialAd(activity);
                  if (callback != null) {
                    callback.callback(false);
                  }
                }

                @Override
                public final void l() {
                  loadInterstitialAd(activity);
                  if (callback != null) {
                    callback.callback(true);
                  }
                }
              });
          // Returning skips the false report below; the result arrives through the listener
          // instead.
          interstitialAd.e(activity);
          return;
        } else if (interstitialAd == null) {

          loadInterstitialAd(activity);
        }
      }
    }
    // Reached when ads or the interstitial flag are off, or nothing was cached.
    if (callback != null) {
      callback.callback(false);
    }
  }
}
