/*
 * Turns on the action bar's up button and replaces its icon with a tinted copy of a drawable
 * resource.
 */
package com.sydato.android.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class ActionBarUtil {

    // Shows the home button with the tinted icon
    public static void setBackButtonIcon(AppCompatActivity activity, int iconRes, int colorRes) {
        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same resource.
        Drawable icon = ContextCompat.getDrawable(activity, iconRes).mutate();
        icon.setTint(ContextCompat.getColor(activity, colorRes));
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(icon);
    }

}
