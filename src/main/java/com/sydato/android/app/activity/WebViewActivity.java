package com.sydato.android.app.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydato.android.R;
import com.sydato.android.util.ActionBarUtil;
import com.sydato.android.util.StatusBarUtil;
import com.sydato.android.util.WebViewUtil;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Intent extra keys; start sets only the URL and title.
     */
    private final static String EXTRA_URL = "url";

    // Without a title, the title of the loaded page is shown once it has finished loading
    private final static String EXTRA_TITLE = "title";
    /**
     * Nothing in this class writes this extra, so after start it reads as false and the up button
     * is shown.
     */
    private final static String EXTRA_DISABLE_HOME_BUTTON = "disableHomeButton";

   public static void start(Context launchingActivity, String url, String title) {
       Intent intent = new Intent(launchingActivity, WebViewActivity.class);
       intent.putExtra(EXTRA_URL, url);
       intent.putExtra(EXTRA_TITLE, title);
       launchingActivity.startActivity(intent);
   }

    View loadingView;

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        StatusBarUtil.configureStatusBar(this);

        loadingView = findViewById(R.id.loadingView);
        // Hidden again in onPageFinished.
        loadingView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        final String url = intent.getStringExtra(EXTRA_URL);
        // The dialog does not stop onCreate, so setup continues and finish happens only when OK is
        // tapped.
        if (TextUtils.isEmpty(url)) {
            showErrorAndFinish();
        }
        final String title = intent.getStringExtra(EXTRA_TITLE);
        boolean disableHomeButton = intent.getBooleanExtra(EXTRA_DISABLE_HOME_BUTTON, false);

        // The toolbar from the layout becomes the action bar, which the getSupportActionBar calls
        // below depend on.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(!disableHomeButton);
        if (!TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        } else {
            // The title stays hidden until onPageFinished can supply the page's own.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (!disableHomeButton) {
            ActionBarUtil.setBackButtonIcon(this,
                    R.drawable.ic_actionbar_back,
                    R.color.navbar_icon_primary);
        }

        webview = findViewById(R.id.webView);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, so a link followed inside the view also hides the
                // loader and, without a title extra, renews the title.
                loadingView.setVisibility(View.GONE);
                // Update the ActionBar title if we were missing it
                if (TextUtils.isEmpty(title)) {
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    getSupportActionBar().setTitle(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showErrorAndFinish();
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Converts the newer request and error objects into the older callback's code,
                // description and URL strings.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True means the URL was reloaded with a JWT and the original navigation is
                // cancelled; false lets the WebView load the URL normally.
                boolean showInternally = WebViewUtil.shouldIncludeJwt(url);
                if (showInternally) {
                    WebViewUtil.loadWithJwt(view, url);
                }
                return showInternally;
            }

        });

        // The initial link is loaded with a JWT as well
        WebViewUtil.loadWithJwt(webview, url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow closes the screen instead of going to a parent activity.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void showErrorAndFinish() {
        // Uses the platform AlertDialog; the activity ends only through the OK button.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.WEB_VIEW_LOAD_FAILURE))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

}
