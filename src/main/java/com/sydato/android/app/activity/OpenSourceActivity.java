package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.sydato.android.R;
import com.sydato.android.util.ActionBarUtil;
import com.sydato.android.util.StatusBarUtil;

public class OpenSourceActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, OpenSourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow closes the screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is set up before the layout is inflated.
        StatusBarUtil.configureStatusBar(this);

        setContentView(R.layout.activity_open_source);

        ActionBarUtil.setBackButtonIcon(this,
            R.drawable.ic_actionbar_back,
            R.color.navbar_icon_primary);

        WebView license = findViewById(R.id.licenseWebView);
        // The android_asset path reads from the app's packaged assets, so no network is needed.
        license.loadUrl("file:///android_asset/licenses.html");
    }

}
