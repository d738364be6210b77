/*
 * Colors the activity window's status bar with the primary_dark color resource, resolved against
 * that activity.
 */
package com.sydato.android.util;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.sydato.android.R;

public class StatusBarUtil {

    public static void configureStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.primary_dark));
    }

}
