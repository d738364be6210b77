/*
 * Exact string match: any other package name, even one that extends the normal one, counts as
 * branded.
 */
package com.sydato.android.controller;

import android.content.Context;

/**
 * Tells the normal app from a branded build, which runs under a package name of its own.
 */
public class Build {

    private static final String NORMAL_PACKAGE = "com.sydato.android";

    public static boolean isNormal(Context context) {
        return NORMAL_PACKAGE.equals(context.getPackageName());
    }

}
