/*
 * Loads a remote app list once the screen is built and fills three sections from it: a banner
 * pager, a horizontal trending list and a horizontal all-apps list. onCreate runs bind, init and
 * listener in that order, so the view fields are set before init builds the adapters over three
 * empty lists and starts the request. The response body is parsed with Gson, each list drops
 * entries carrying this app's own package, and each adapter gets a fresh copy before it is
 * notified. A modal progress dialog covers the screen while the request runs, and the try-again
 * text repeats the load with the same URL.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.evnelia.time.schedule.fack.call.prank.MainApplication;
import com.evnelia.time.schedule.fack.call.prank.R;
import com.evnelia.time.schedule.fack.call.prank.utils.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import app.model.AppResponse;
import app.model.AppResponse.AppInfo;
import app.model.AppResponse.BannerItem;
import app.model.AppResponse.TrendingAppItem;

import app.list.AppListAdapter;
import app.list.BannerPagerAdapter;
import app.list.TrendingAppListAdapter;
import app.list.AppListAdapter.OnAppItemClickListener;
import app.list.BannerPagerAdapter.OnBannerItemClickListener;
import app.list.TrendingAppListAdapter.OnTrendingItemClickListener;

import app.prefs.PrefManager;

/**
 * Shows apps from a remote list in three sections: banner, trending and all apps. A section is
 * hidden when its list is empty. The no-internet panel replaces the scroll view when the device is
 * offline, the request fails, the response is null or unreadable, or all three lists come back
 * empty or missing.
 */
public class MoreAppActivity extends AppCompatActivity implements OnTrendingItemClickListener,
        OnAppItemClickListener, OnBannerItemClickListener, View.OnClickListener {
    //-------  dialog
    private Dialog progressDialog;
    //-------   view pager
    private AutoScrollViewPager vp_banner;
    private DotsIndicator dots_indicator;
    //--------
    private Toolbar topBar;
    private ImageView ivBack, ivShare;
    private NestedScrollView svMain;
    private TextView tvTryAgain;
    private ConstraintLayout clNoInternet;
    private TextView tvAllApps, tvTrendingApps;
    private RecyclerView rcvTrendingApps, rcvAllApps;
    /**
     * These start empty so init can hand them to the adapters before any data arrives; the
     * response handler replaces the references with filtered lists, while each adapter receives
     * its own new list holding the same items.
     */
    private ArrayList<BannerItem> bannerArrayList = new ArrayList<>();
    private ArrayList<TrendingAppItem> trendingArrayList = new ArrayList<>();
    private ArrayList<AppInfo> allArrayList = new ArrayList<>();
    /**
     * Set to this in bind(); used as the Context for the adapters and the dialog, including from
     * inside the anonymous Volley listeners.
     */
    private MoreAppActivity activity;
    private BannerPagerAdapter bannerPagerAdapter;
    private TrendingAppListAdapter trendingAppsAdapter;
    private AppListAdapter allAppsAdapter;
    /**
     * Built once in init and kept so the try-again click repeats exactly the same request.
     */
    private String moreAppsUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // bind must come first, because init and listener dereference the view fields it assigns.
        bind();
        init();
        listener();
    }


    private void bind() {
        activity = this;
        topBar = findViewById(R.id.topBar);
        ivBack = findViewById(R.id.ivBack);
        ivShare = findViewById(R.id.ivShare);
        vp_banner = findViewById(R.id.vp_banner);
        dots_indicator = findViewById(R.id.dots_indicator);
        svMain = findViewById(R.id.svMain);
        tvTryAgain = findViewById(R.id.tvTryAgain);
        clNoInternet = findViewById(R.id.clNoInternet);
        tvTrendingApps = findViewById(R.id.tvTrendingApps);
        rcvTrendingApps = findViewById(R.id.rcvTrendingApps);
        tvAllApps = findViewById(R.id.tvAllApps);
        rcvAllApps = findViewById(R.id.rcvAllApps);
    }

    private void init() {
        // Auto-scroll is configured before the adapter is attached; the pager has no pages until a
        // response fills the banner adapter.
        setupViewPager();
        // banner
        bannerPagerAdapter = new BannerPagerAdapter(activity,
                bannerArrayList, this);
        vp_banner.setAdapter(bannerPagerAdapter);
        vp_banner.setOffscreenPageLimit(bannerArrayList.size());
        dots_indicator.setViewPager(vp_banner);

        // trending
        rcvTrendingApps.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        trendingAppsAdapter = new TrendingAppListAdapter(activity,
                trendingArrayList, this);
        rcvTrendingApps.setAdapter(trendingAppsAdapter);

        // all apps
        rcvAllApps.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        allAppsAdapter = new AppListAdapter(activity,
                allArrayList, this);
        rcvAllApps.setAdapter(allAppsAdapter);

        // Falls back to the built-in base when no "all_apps_url" preference is stored, then
        // appends the AppList path.
        moreAppsUrl = PrefManager.getString(this, "all_apps_url", "https://api.moreapps.example/") + "/AppList";
        // Starts the first load at once; results arrive later through the Volley listeners.
        getMoreAppsData(moreAppsUrl);
    }

    private void listener() {
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvTryAgain.setOnClickListener(this);
    }


    private void setupViewPager() {
        vp_banner.startAutoScroll();
        // Pages advance every 4000 ms (4 s), wrap from the last page to the first because cycling
        // is on, and stop while the user touches the pager.
        vp_banner.setInterval(4000L);
        vp_banner.setCycle(true);
        vp_banner.setStopScrollWhenTouch(true);
    }

    private void getMoreAppsData(String moreAppsUrl) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (connectivityManager == null) {
            networkInfo = null;
        } else {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Treated as offline when the service or the active network is missing or the network is
        // not connected; in that case no dialog or request is made and the panel is shown
        // directly.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (isConnected) {
            // full screen progress dialog
            Dialog dialog = new Dialog(activity, R.style.MyTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_full_screen_progress, null));
            // Neither back nor an outside touch can close the dialog, so it stays until
            // hideProgress runs from a listener or from onDestroy.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Stored in the field so hideProgress can find and dismiss it later.
            progressDialog = dialog;
            dialog.show();
            // Volley delivers both listeners on the main thread, so they update views directly.
            StringRequest stringRequest = new StringRequest(moreAppsUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("TAG", "onResponse: " + response);
                    Gson gson = new Gson();
                    String json = response.toString();
                    Object parsed;
                    // A document that can't be read as the list takes the same path as a failed
                    // load.
                    try {
                        if (json == null) {
                            parsed = null;
                        } else {
                            JsonReader reader = new JsonReader(new StringReader(json));
                            // isEmpty turns false only after the first reader.peek() call returns.
                            // An EOFException from that call therefore means an empty document
                            // with a null result. One thrown during the parse itself is rethrown.
                            boolean isEmpty = true;
                            reader.setLenient(true);
                            try {
                                reader.peek();
                                isEmpty = false;
                                // One AppResponse value is read in lenient mode; the finally block
                                // switches leniency off again, so the trailing-token check below
                                // is strict.
                                parsed = gson.getAdapter(TypeToken.get(AppResponse.class)).read(reader);
                            } catch (EOFException e) {
                                // an empty document gives no response
                                if (!isEmpty) {
                                    throw new JsonSyntaxException(e);
                                }
                                parsed = null;
                            } catch (IllegalStateException e) {
                                throw new JsonSyntaxException(e);
                            } catch (IOException e) {
                                throw new JsonSyntaxException(e);
                            } catch (AssertionError e) {
                                // The error is rewrapped with a message and keeps the original as
                                // its cause; it is not a JsonParseException, so the catch below
                                // does not turn it into a null result.
                                AssertionError error = new AssertionError("AssertionError (GSON 2.9.1): "
                                        + e.getMessage());
                                error.initCause(e);
                                throw error;
                            } finally {
                                reader.setLenient(false);
                            }
                            // Checked only after a non-null parse: any token left after the first
                            // value, for example a second object, becomes a syntax error and so
                            // makes the result null.
                            if (parsed != null) {
                                try {
                                    // END_DOCUMENT marks the end of the document
                                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                                        throw new JsonSyntaxException("JSON document was not fully consumed.");
                                    }
                                } catch (MalformedJsonException e) {
                                    throw new JsonSyntaxException(e);
                                } catch (IOException e) {
                                    throw new JsonIOException(e);
                                }
                            }
                        }
                    } catch (JsonParseException e) {
                        // Each JsonSyntaxException and JsonIOException thrown above ends here and
                        // leaves the result null.
                        parsed = null;
                    }
                    // primitive targets are cast through their wrapper types
                    Class<?> resultClass = AppResponse.class;
                    if (resultClass == int.class) {
                        resultClass = Integer.class;
                    } else if (resultClass == float.class) {
                        resultClass = Float.class;
                    } else if (resultClass == byte.class) {
                        resultClass = Byte.class;
                    } else if (resultClass == double.class) {
                        resultClass = Double.class;
                    } else if (resultClass == long.class) {
                        resultClass = Long.class;
                    } else if (resultClass == char.class) {
                        resultClass = Character.class;
                    } else if (resultClass == boolean.class) {
                        resultClass = Boolean.class;
                    } else if (resultClass == short.class) {
                        resultClass = Short.class;
                    } else if (resultClass == void.class) {
                        resultClass = Void.class;
                    }
                    // The cast lets a null result pass unchanged, so a null, empty or unreadable
                    // body all reach the else branch below.
                    AppResponse myResponse = (AppResponse) resultClass.cast(parsed);
                    // The dialog is hidden before any view changes, on both branches.
                    hideProgress();
                    if (myResponse != null) {
                        // Each filter turns a null list into an empty one, so the size checks
                        // below never see null.
                        allArrayList = filterAllApps(myResponse.getAllApps());
                        bannerArrayList = filterAllBanner(myResponse.getBanners());
                        trendingArrayList = filterAllTrending(myResponse.getTrendingApps());
                        // banner
                        if (bannerArrayList.size() > 0) {
                            vp_banner.setVisibility(View.VISIBLE);
                            dots_indicator.setVisibility(View.VISIBLE);
                            // The adapter gets a new list holding the filtered items, so later
                            // reassignments of bannerArrayList do not reach it.
                            bannerPagerAdapter.banners = new ArrayList<>();
                            bannerPagerAdapter.banners.addAll(bannerArrayList);
                            // notify the pager of the new data
                            bannerPagerAdapter.notifyDataSetChanged();
                        } else {
                            vp_banner.setVisibility(View.GONE);
                            dots_indicator.setVisibility(View.GONE);
                        }
                        // all apps
                        if (allArrayList.size() > 0) {
                            tvAllApps.setVisibility(View.VISIBLE);
                            rcvAllApps.setVisibility(View.VISIBLE);
                            allAppsAdapter.apps = new ArrayList<>();
                            allAppsAdapter.apps.addAll(allArrayList);
                            allAppsAdapter.notifyDataSetChanged();
                        } else {
                            tvAllApps.setVisibility(View.GONE);
                            rcvAllApps.setVisibility(View.GONE);
                        }
                        // trending
                        if (trendingArrayList.size() > 0) {
                            tvTrendingApps.setVisibility(View.VISIBLE);
                            rcvTrendingApps.setVisibility(View.VISIBLE);
                            trendingAppsAdapter.apps = new ArrayList<>();
                            trendingAppsAdapter.apps.addAll(trendingArrayList);
                            trendingAppsAdapter.notifyDataSetChanged();
                        } else {
                            tvTrendingApps.setVisibility(View.GONE);
                            rcvTrendingApps.setVisibility(View.GONE);
                        }
                        // Runs after the three sections are set, so when all lists are empty the
                        // scroll view, with every section already hidden, is swapped for the
                        // panel. Example: a response whose only entries carry this app's package
                        // filters to three empty lists and ends here.
                        if (allArrayList.size() == 0 && bannerArrayList.size() == 0 &&
                                trendingArrayList.size() == 0) {
                            //data not load
                            clNoInternet.setVisibility(View.VISIBLE);
                            svMain.setVisibility(View.GONE);
                        }

                    } else {
                        svMain.setVisibility(View.GONE);
                        clNoInternet.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached once Volley gives up after its retries; the end state matches an
                    // unreadable response.
                    hideProgress();
                    svMain.setVisibility(View.GONE);
                    clNoInternet.setVisibility(View.VISIBLE);
                }
            });
            // The queue lives on the application object, is created on first use and is then
            // shared; MainApplication.instance must be set before this screen loads.
            MainApplication application = MainApplication.instance;
            if (application.requestQueue == null) {
                application.requestQueue = Volley.newRequestQueue(application.getApplicationContext());
            }
            // add the request to the queue
            application.requestQueue.add(stringRequest);
            stringRequest.setShouldCache(true);
            // Each attempt times out after 10000 ms at first; with 2 retries a load makes up to
            // three attempts, the timeout growing by the default backoff multiplier between them.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } else {
            svMain.setVisibility(View.GONE);
            clNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps entries in their order except those whose package name equals this app's own; a null
     * input gives an empty list.
     */
    private ArrayList<AppInfo> filterAllApps(List<AppInfo> appItems) {
        ArrayList<AppInfo> list = new ArrayList<>();
        for (int i = 0; appItems != null && i < appItems.size(); i++) {
            if (!appItems.get(i).getPackageName().equals(getPackageName())) {
                list.add(appItems.get(i));
            }
        }
        return list;
    }

    /**
     * Same rule as filterAllApps, applied to banner entries.
     */
    private ArrayList<BannerItem> filterAllBanner(List<BannerItem> bannerItems) {
        ArrayList<BannerItem> list = new ArrayList<>();
        for (int i = 0; bannerItems != null && i < bannerItems.size(); i++) {
            if (!bannerItems.get(i).getPackageName().equals(getPackageName())) {
                list.add(bannerItems.get(i));
            }
        }
        return list;
    }

    /**
     * Same rule as filterAllApps, applied to trending entries.
     */
    private ArrayList<TrendingAppItem> filterAllTrending(List<TrendingAppItem> trendingAppItems) {
        ArrayList<TrendingAppItem> list = new ArrayList<>();
        for (int i = 0; trendingAppItems != null && i < trendingAppItems.size(); i++) {
            if (!trendingAppItems.get(i).getPackageName().equals(getPackageName())) {
                list.add(trendingAppItems.get(i));
            }
        }
        return list;
    }

    /**
     * Does nothing when no dialog is showing; clearing the field after dismissing turns later
     * calls from the listeners or onDestroy into no-ops.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // A load still running when the screen goes would otherwise leave its dialog's window
        // behind.
        hideProgress();
        super.onDestroy();
    }

    /**
     * All three item callbacks ignore the position and open the store page for the clicked item's
     * package.
     */
    @Override
    public void onBannerItemClick(int position, BannerItem appInfo) {
        gotoInstallApp(appInfo.getPackageName());
    }

    @Override
    public void onTrendingItemClick(int position, TrendingAppItem appInfo) {
        gotoInstallApp(appInfo.getPackageName());
    }

    @Override
    public void onAllAppItemClick(int position, AppInfo appInfo) {
        gotoInstallApp(appInfo.getPackageName());
    }

    /**
     * Tries the store app through the market scheme first; when no activity handles it, the web
     * details page is opened instead. The fallback startActivity has no catch of its own.
     */
    private void gotoInstallApp(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the closing animation replaces the default exit transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.ivShare) {
            // Shares plain text whose subject is the app name and whose body is the recommendation
            // string, the app name and this app's store page address.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getApplicationContext().getResources().getString(R.string.app_name));
            String shareMessage = getString(R.string.recommend_msg)
                    + " " + getApplicationContext().getResources().getString(R.string.app_name) + " application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.evnelia.time.schedule.fack.call.prank";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser makes the user pick the receiving app each time.
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } else if (view.getId() == R.id.tvTryAgain) {
            // The panel is hidden and the list shown first. getMoreAppsData() swaps them back if
            // the device is still offline or the load fails.
            clNoInternet.setVisibility(View.GONE);
            svMain.setVisibility(View.VISIBLE);
            getMoreAppsData(moreAppsUrl);
        }
    }

}
