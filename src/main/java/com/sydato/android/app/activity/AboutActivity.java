package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydato.android.R;
import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.controller.Build;
import com.sydato.android.util.ActionBarUtil;

public class AboutActivity extends ObservableActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.guidebokVersion)
    TextView guidebokVersion;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen rather than navigating to a parent
            // activity.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ActionBarUtil.setBackButtonIcon(this,
            R.drawable.ic_actionbar_back,
            R.color.navbar_icon_primary);
        // Binding must follow setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);

        // This Build is the app's controller class, not android.os.Build; the branded format takes
        // one extra argument.
        String version = Build.isNormal(this) ?
            getString(R.string.ABOUT_ACTIVITY_APP_VERSION, getString(R.string.app_name), "1.0") :
            getString(R.string.ABOUT_ACTIVITY_BRANDED_APP_VERSION, getString(R.string.app_name),
                "1.0", "v4.29.0");

        guidebokVersion.setText(version);
    }

    @OnClick(R.id.privacyPolicy)
    public void onPrivacyPolicyClicked() {
        // Passing a title keeps the web view from replacing it with the page's own title.
        WebViewActivity.start(
            this,
            getString(R.string.url_privacy),
            getString(R.string.PRIVACY_POLICY));
    }

    @OnClick(R.id.termsOfService)
    public void onTermsOfServiceClicked() {
        WebViewActivity.start(
            this,
            getString(R.string.url_terms),
            getString(R.string.TERMS_OF_SERVICE));
    }

    @OnClick(R.id.openSourceLicenses)
    public void onOpenSourceLicensesClicked() {
        OpenSourceActivity.start(this);
    }

}
