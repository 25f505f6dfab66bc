/*
 * Displays a web page whose address and toolbar title come from the launching intent's "url" and
 * "title" extras, with a back icon that closes the screen. onCreate inflates the layout, and bind
 * looks up the views. init then calls loadWebPage, and listener attaches the click handler, in
 * that order, because each step uses views found by bind. A progress dialog built by
 * createProgressDialog covers the page until the WebView client reports that loading has finished.
 */
package com.evnelia.time.schedule.fack.call.prank.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnelia.time.schedule.fack.call.prank.R;

public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView web_view;
    private Toolbar topBar;
    private TextView tvTitle;
    private LinearLayout banner_container;
    /**
     * Shown while the page loads and dismissed in onPageFinished.
     */
    private ProgressDialog progressDialog;
    private ImageView backIV;

    private void bind() {
        topBar = findViewById(R.id.topBar);
        tvTitle = findViewById(R.id.tvTitle);
        web_view = findViewById(R.id.webview);
        backIV = findViewById(R.id.backIV);
        banner_container = findViewById(R.id.banner_container);
    }

    private void init() {
        loadWebPage();
    }

    /**
     * Returns null for a null context; otherwise it builds a dialog with the MyTheme style and
     * tries to show it right away, unless the activity is finishing. A context that is not an
     * Activity makes the cast throw inside the try, so the stack trace is printed and the dialog
     * is returned unshown.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog1 = null;
        if (context != null) {
            progressDialog1 = new ProgressDialog(context, R.style.MyTheme);
            try {
                if (!progressDialog1.isShowing()) {
                    if (!((Activity) context).isFinishing()) {
                        //show dialog
                        progressDialog1.show();
                    }
                } else {
                    progressDialog1.dismiss();
                    createProgressDialog(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These steps run whether or not the show attempt succeeded. They give the dialog a
            // transparent window background and replace its default content with
            // R.layout.progress.
            progressDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog1.setProgressDrawable(new ColorDrawable(Color.parseColor("#E45E46")));
            progressDialog1.setContentView(R.layout.progress);
        }
        return progressDialog1;
    }


    private void listener() {
        backIV.setOnClickListener(this);
    }

    private void loadWebPage() {
        // The dialog is non-null here because this activity is passed as the context.
        progressDialog = createProgressDialog(this);
        progressDialog.show();
        // Loading proceeds asynchronously, so the client installed below in the same UI-thread
        // pass is the one that receives onPageFinished.
        web_view.loadUrl(getIntent().getStringExtra("url"));
        tvTitle.setText(getIntent().getStringExtra("title"));
        web_view.setWebViewClient(new WebViewClient());
        web_view.getSettings().setJavaScriptEnabled(true);
        // Together with overview mode below, this lays pages out at their declared width and zooms
        // out to fit the screen.
        web_view.getSettings().setUseWideViewPort(true);
        web_view.setWebChromeClient(new WebChromeClient());
        // Servers receive this fixed agent string instead of the WebView default.
        web_view.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Win64; x64; rv:46.0) Gecko/20100101 Firefox/68.0");
        web_view.getSettings().setGeolocationEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setDatabaseEnabled(true);
        web_view.getSettings().setSupportMultipleWindows(true);
        // Every load is fetched from the network, and cached copies are ignored.
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web_view.getSettings().setNeedInitialFocus(true);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setBlockNetworkImage(false);
        web_view.getSettings().setBuiltInZoomControls(true);
        // Replaces the plain client set above. Logging aside, it returns the default result, which
        // is false, so links load inside this WebView instead of being handed to another app.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("TAG", "shouldOverrideUrlLoading: " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, for redirects or later navigations, so
                // this check dismisses the dialog only while it is still showing.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, or findViewById returns null and init and listener
        // fail on null views.
        setContentView(R.layout.activity_whatsapp_web);
        bind();
        init();
        listener();
    }


    @Override
    public void onClick(View view) {
        // Only the back icon is handled; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }
}
