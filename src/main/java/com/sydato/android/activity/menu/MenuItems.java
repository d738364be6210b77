/*
 * Turns menu item descriptors into observers that an activity registers, so items are added when
 * the options menu is built and run their descriptor's action when selected. Each observer holds
 * one descriptor and a sort order; the builder assigns each descriptor its array index as that
 * order. An item is added only if no item with the same id is already in the menu. Context menu
 * callbacks do nothing.
 */
package com.sydato.android.activity.menu;

import android.support.v4.view.MenuItemCompat;
import android.view.ContextMenu;
import android.view.Menu;

public class MenuItems {

    /**
     * Nothing touches a menu here; the observer acts only when the activity later calls it back.
     */
    public static void add(MenuDelegate.Observable activity, MenuItemDescriptor descriptor, int order) {
        activity.register(new Observer(descriptor, order));
    }

    public static Builder add(MenuItemDescriptor... items) {
        return new Builder(items);
    }

    private static void add(Menu target, MenuItem source, int order) {
        // The lookup is by id alone, so descriptors sharing an id yield a single item, from
        // whichever observer runs first.
        if (target.findItem(source.itemId) != null) {
            return; // item is already present
        }

        // The order argument sorts items within the menu, so orders 0, 1, 2 keep the builder's
        // sequence.
        android.view.MenuItem item = target.add(Menu.NONE, source.itemId, order, source.titleRes);

        // Either iconRes or iconDrawable can be used as the icon, with iconRes taking precedence
        // when both are set
        if (source.iconRes != 0) {
            item.setIcon(source.iconRes);
        } else if (source.iconDrawable != null) {
            item.setIcon(source.iconDrawable);
        }

        MenuItemCompat.setShowAsAction(item, source.showAsAction);
        item.setEnabled(source.enabled);
    }

    /**
     * Registers the provided menu items with an observable, ordered by their position.
     */
    public static class Builder {

        private final MenuItemDescriptor[] descriptors;

        public Builder(MenuItemDescriptor[] descriptors) {
            this.descriptors = descriptors;
        }

        public void to(MenuDelegate.Observable activity) {
            // Position becomes order: add(a, b, c).to(activity) registers a with 0, b with 1 and c
            // with 2.
            for (int i = 0; i < descriptors.length; ++i) {
                MenuItems.add(activity, descriptors[i], i);
            }
        }

    }

    private static class Observer implements MenuDelegate {

        private final MenuItemDescriptor descriptor;
        private final int order;

        private Observer(MenuItemDescriptor descriptor, int order) {
            this.descriptor = descriptor;
            this.order = order;
        }

        @Override
        public boolean onOptionsItemSelected(android.view.MenuItem item) {
            boolean result = false;
            // The descriptor is asked again on each callback, and a null item means nothing was
            // added, so the selection is not claimed.
            MenuItem menuItem = descriptor.getMenuItem();
            if (menuItem != null && menuItem.itemId == item.getItemId()) {
                descriptor.action();
                result = true;
            }
            return result;
        }

        @Override
        public void onContextItemSelected(android.view.MenuItem item) {
        }

        @Override
        public void onCreateOptionsMenu(Menu menu) {
            MenuItem menuItem = descriptor.getMenuItem();
            if (menuItem != null) {
                MenuItems.add(menu, menuItem, order);
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu) {
        }

    }

}
