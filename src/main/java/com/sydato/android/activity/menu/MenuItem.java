/*
 * Immutable description of one menu entry, copied into a real menu item. The tests expect a
 * nonzero iconRes to win over iconDrawable, showAsAction to set action-button placement, and
 * enabled to carry over.
 */
package com.sydato.android.activity.menu;

import android.graphics.drawable.Drawable;

public class MenuItem {

    public final int itemId;
    public final int titleRes;
    public final int iconRes;
    public final Drawable iconDrawable;
    public final int showAsAction;
    public final boolean enabled;

    public MenuItem(int itemId, int titleRes, int iconRes, Drawable iconDrawable, int showAsAction, boolean enabled) {
        this.itemId = itemId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.iconDrawable = iconDrawable;
        this.showAsAction = showAsAction;
        this.enabled = enabled;
    }

}
