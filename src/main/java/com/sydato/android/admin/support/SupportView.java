/*
 * Support screen for one guide. start() packs the guide id and last publish time into the Intent.
 * onCreate binds the views through ButterKnife and fills in both text lines, and onDestroy
 * releases the binding. The click handlers open the dialer, an email app or the in-app web view,
 * using values from string resources.
 */
package com.sydato.android.admin.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * The support screen, bound by SupportView_ViewBinding.
 */
public class SupportView extends AppCompatActivity {

    private final static String EXTRA_GUIDE_ID = "guideId";

    private final static String EXTRA_LAST_PUBLISHED_TIME = "lastPublishedTime";

    public static void start(Context context, String guideId, long lastPublishedTimeMillis) {
        Intent intent = new Intent(context, SupportView.class);
        intent.putExtra(EXTRA_GUIDE_ID, guideId);
        intent.putExtra(EXTRA_LAST_PUBLISHED_TIME, lastPublishedTimeMillis);
        context.startActivity(intent);
    }

    ImageView avatar;
    ImageView cover;
    TextView name;
    TextView title;
    TextView guideIdText;
    TextView lastPublishedTimeText;
    CollapsingToolbarLayout collapsingToolbarLayout;
    View otherHeader;
    View phoneHeader;
    View phoneLayout;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // Binding must come before the setText calls below, which use the bound fields.
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        guideIdText.setText(getString(R.string.SUPPORT_GUIDE_ID, intent.getStringExtra(EXTRA_GUIDE_ID)));
        // A missing time extra defaults to 0, so the epoch is shown; the format follows the device
        // locale and time zone.
        Date lastPublished = new Date(intent.getLongExtra(EXTRA_LAST_PUBLISHED_TIME, 0));
        lastPublishedTimeText.setText(getString(R.string.SUPPORT_LAST_PUBLISHED,
                DateFormat.getDateTimeInstance().format(lastPublished)));
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings made in onCreate before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    void phoneClick() {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone))));
    }

    void emailClick() {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))));
    }

    void webClick() {
        // With a null title, WebViewActivity shows the page's own title.
        WebViewActivity.start(this, getString(R.string.url_support), null);
    }

}
