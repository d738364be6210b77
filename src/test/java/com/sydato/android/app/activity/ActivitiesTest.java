/*
 * Robolectric tests that drive the screens through their real entry points. start() or a click
 * records an Intent, launch() or click() picks it up from the shadows, and Robolectric builds the
 * next activity from it. Web view behaviour is checked through ShadowWebView and its
 * WebViewClient, menus through a fresh MenuBuilder fed by MenuItems, and the failure dialog
 * through ShadowAlertDialog. The helpers at the bottom read global shadow state, so each expects
 * the Intent or dialog it checks to be the most recent one.
 */
package com.sydato.android.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.activity.menu.MenuItem;
import com.sydato.android.activity.menu.MenuItemDescriptor;
import com.sydato.android.activity.menu.MenuItems;
import com.sydato.android.admin.support.SupportView;
import com.sydato.android.controller.Build;
import com.sydato.android.util.WebViewUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.text.DateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private static final String URL = "https://sydato.com/terms";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One shared ColorDrawable lets the menu tests compare icons by identity: == proves the
     * drawable was used, and assertNotSame proves it was replaced.
     */
    private final ColorDrawable drawable = new ColorDrawable();

    @Test
    public void launcherShowsVersionAndHomeCloses() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, launch).setup().get();
        assertEquals("Guide 1.0", text(activity, R.id.guidebokVersion));
        assertClosesOnHome(activity);
    }

    @Test
    public void aboutLinksOpenWebPagesAndTheBundledLicences() throws Exception {
        AboutActivity.start(app);
        AboutActivity activity = launch(AboutActivity.class);
        assertWebPage(click(activity, R.id.privacyPolicy), "https://sydato.com/privacy", "Privacy policy");
        assertWebPage(click(activity, R.id.termsOfService), URL, "Terms of service");

        // The Intent returned by the licences click is used directly to build OpenSourceActivity.
        OpenSourceActivity licences = Robolectric.buildActivity(OpenSourceActivity.class,
                click(activity, R.id.openSourceLicenses)).setup().get();
        assertEquals("file:///android_asset/licenses.html", shadowOf((WebView) licences.findViewById(R.id.licenseWebView)).getLastLoadedUrl());
        // Opening the asset throws if licenses.html is not bundled, so this checks that the file
        // exists, not only the loaded URL.
        licences.getAssets().open("licenses.html").close();
        assertClosesOnHome(licences);
    }

    @Test
    public void brandedBuildRunsUnderAnotherPackage() {
        // Overriding getPackageName is enough here, since isNormal reads nothing else from the
        // context.
        assertFalse(Build.isNormal(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.branded";
            }
        }));
    }

    /**
     * start() only records the Intent on the application; launch() then builds the activity from
     * it.
     */
    private WebViewActivity startWebView(String url, String title) {
        WebViewActivity.start(app, url, title);
        return launch(WebViewActivity.class);
    }

    @Test
    public void webPageLoadsWithJwtShowsTitleAndReloadsOwnLinks() {
        // commit() writes synchronously, so the token is readable when the activity loads the
        // page.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(WebViewUtil.PREF_JWT, "token").commit();
        WebViewActivity activity = startWebView(URL, "Terms");
        ShadowWebView web = shadowOf(activity.webview);
        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals("Bearer token", web.getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals("Terms", activity.getSupportActionBar().getTitle());

        // The client's callbacks are invoked by hand: the loading view must stay visible until
        // onPageFinished hides it.
        WebViewClient client = web.getWebViewClient();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        client.onPageFinished(activity.webview, URL);
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        // A link on a subdomain of the app's host is handled in place and reloaded in the same
        // view; returning false for another host leaves it to the WebView's default handling.
        assertTrue(client.shouldOverrideUrlLoading(activity.webview, "https://help.sydato.com/a"));
        assertEquals("https://help.sydato.com/a", web.getLastLoadedUrl());
        assertFalse(client.shouldOverrideUrlLoading(activity.webview, "https://example.com/"));
        assertClosesOnHome(activity);
    }

    @Test
    public void webPageWithoutTitleOrJwtShowsPageTitleAndSendsNoHeader() {
        // No JWT is stored in this test, so no header map is passed, and with a null title the
        // action bar takes the page's title after onPageFinished.
        WebViewActivity activity = startWebView(URL, null);
        assertNull(shadowOf(activity.webview).getLastAdditionalHttpHeaders());
        shadowOf(activity.webview).getWebViewClient().onPageFinished(activity.webview, URL);
        assertEquals(activity.webview.getTitle(), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void emptyUrlAndLoadErrorShowFailureThatCloses() {
        // An empty URL fails at once; the second case fails only when the client reports an error.
        assertFailureCloses(startWebView("", "Empty"));

        WebViewActivity activity = startWebView(URL, "Terms");
        shadowOf(activity.webview).getWebViewClient().onReceivedError(activity.webview, -2, "offline", URL);
        assertFailureCloses(activity);
    }

    @Test
    public void jwtGoesOnlyToTheAppsHostOverHttps() {
        assertTrue(WebViewUtil.shouldIncludeJwt(URL) && WebViewUtil.shouldIncludeJwt("https://www.sydato.com/"));
        // http fails on the scheme, the second host lacks the dot before the app's host, the third
        // ends in another domain, and null has no host. The url doubles as the assertion message
        // so a failure names its case.
        for (String url : new String[]{"http://sydato.com/", "https://notsydato.com/", "https://sydato.com.example.com/", null}) {
            assertFalse(url, WebViewUtil.shouldIncludeJwt(url));
        }
    }

    @Test
    public void menuItemsAppearInOrderAndRunTheirActions() {
        // Built without an Intent; only its menu callbacks are used.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(activity);
        Descriptor first = new Descriptor(new MenuItem(1, R.string.PRIVACY_POLICY, 0, drawable, MenuItemImpl.SHOW_AS_ACTION_ALWAYS, true));
        Descriptor second = new Descriptor(new MenuItem(2, R.string.TERMS_OF_SERVICE, 0, null, 0, false));
        // add(...).to(activity) registers the descriptors in the given order; the options menu is
        // then created by hand on an empty MenuBuilder.
        MenuItems.add(first, second).to(activity);
        activity.onCreateOptionsMenu(menu);

        MenuItemImpl item = (MenuItemImpl) menu.getItem(0);
        assertEquals("Privacy policy", item.getTitle().toString());
        // First entry: order 0, the given drawable itself as icon, SHOW_AS_ACTION_ALWAYS making it
        // require an action button, and enabled.
        assertTrue(item.getOrder() == 0 && item.getIcon() == drawable && item.requiresActionButton() && item.isEnabled());
        item = (MenuItemImpl) menu.getItem(1);
        // Second entry: order 1, showAsAction 0 so no action button, and disabled as its MenuItem
        // says.
        assertFalse(item.getOrder() != 1 || item.requiresActionButton() || item.isEnabled());
        // Selecting it directly is reported as handled and runs only the second descriptor's
        // action, even though the item is disabled.
        assertTrue(activity.onOptionsItemSelected(item));
        assertEquals(0, first.actions);
        assertEquals(1, second.actions);
    }

    @Test
    public void duplicateAndNullMenuItemsAddNothingAndIconResComesFirst() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(activity);
        Descriptor hidden = new Descriptor(null);
        // Three separate registrations with explicit orders 0, 1 and 2; the first two share item
        // id 1.
        MenuItems.add(activity, new Descriptor(new MenuItem(1, R.string.PRIVACY_POLICY, R.drawable.ic_actionbar_back, drawable, 0, true)), 0);
        MenuItems.add(activity, new Descriptor(new MenuItem(1, R.string.TERMS_OF_SERVICE, 0, null, 0, true)), 1);
        MenuItems.add(activity, hidden, 2);
        activity.onCreateOptionsMenu(menu);
        // Creating the menu twice must not add the entries again.
        activity.onCreateOptionsMenu(menu);

        // Only the first id-1 entry survives: the duplicate id and the null MenuItem add nothing.
        assertEquals(1, menu.size());
        assertEquals("Privacy policy", menu.getItem(0).getTitle().toString());
        // This item gives both iconRes and a drawable; the icon is not the drawable, so iconRes
        // wins.
        assertNotSame(drawable, menu.getItem(0).getIcon());
        // An item id that no descriptor added is not handled, so the call falls through to the
        // default result, false.
        assertFalse(activity.onOptionsItemSelected(menu.add(0, 5, 0, "other")));
        // The hidden descriptor's action has not run.
        assertEquals(0, hidden.actions);
    }

    /**
     * Counts how many times action() ran, so tests can tell which descriptor a selection reached.
     */
    private static class Descriptor implements MenuItemDescriptor {

        private final MenuItem item;
        int actions;

        Descriptor(MenuItem item) {
            this.item = item;
        }

        @Override
        public MenuItem getMenuItem() {
            return item;
        }

        @Override
        public void action() {
            actions++;
        }

    }

    @Test
    public void supportShowsGuideAndStartsContactActions() {
        // The guide id and publish time travel as extras; the expected date is formatted with the
        // same default DateFormat the screen uses, so the check holds in any locale or time zone.
        SupportView.start(app, "guide-42", 1767225600000L);
        SupportView activity = launch(SupportView.class);
        assertEquals("Guide ID: guide-42", text(activity, R.id.guideIdText));
        assertEquals("Last published: " + DateFormat.getDateTimeInstance().format(new Date(1767225600000L)),
                text(activity, R.id.lastPublishedTimeText));

        // Each contact row starts an external Intent; action and data are joined into one string
        // so a single assertion checks both.
        Intent intent = click(activity, R.id.phone);
        assertEquals(Intent.ACTION_DIAL + " tel:+1 555 0100", intent.getAction() + " " + intent.getData());
        intent = click(activity, R.id.email);
        assertEquals(Intent.ACTION_SENDTO + " mailto:support@sydato.com", intent.getAction() + " " + intent.getData());
        // The web row opens the in-app WebViewActivity with no title extra.
        assertWebPage(click(activity, R.id.web), "https://sydato.com/support", null);
    }

    @Test
    public void supportUnbindClearsBindingsOnce() {
        SupportView activity = Robolectric.buildActivity(SupportView.class).setup().get();
        // A second ButterKnife binding on the same activity: once it is unbound, the web row
        // starts nothing, and unbinding it again throws IllegalStateException.
        Unbinder unbinder = ButterKnife.bind(activity);
        unbinder.unbind();
        assertNull(click(activity, R.id.web));
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    private static void assertFailureCloses(WebViewActivity activity) {
        // Reads the most recent dialog from ShadowAlertDialog, so it must be called right after
        // the failure.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The page could not be loaded.", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        // Clicking the positive button and draining the main looper lets the dismissal run; only
        // then is the activity finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Cleared so that a later call does not find this dialog again; the empty-URL test calls
        // this helper twice.
        ShadowAlertDialog.reset();
    }

    private static void assertClosesOnHome(AppCompatActivity activity) {
        // Checks that the home-as-up bit is set before simulating a tap on android.R.id.home,
        // which must finish the activity.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private static <T extends Activity> T launch(Class<T> type) {
        // Takes the Intent that the last start() left on the application shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // A click may post work to the main looper, so the looper is drained before asking which
        // Intent the activity started; null means none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertWebPage(Intent intent, String url, String title) {
        // The page is identified by class name and by the url and title extras.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }

}
