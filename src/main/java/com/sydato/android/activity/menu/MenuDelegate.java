/*
 * ObservableActivity forwards menu creation and selection through this contract. Only options
 * selection reports whether the item was handled, and a true result stops the other delegates from
 * seeing it.
 */
package com.sydato.android.activity.menu;

import android.view.ContextMenu;
import android.view.Menu;

public interface MenuDelegate {

    // True when the delegate handled the item
    boolean onOptionsItemSelected(android.view.MenuItem item);

    void onContextItemSelected(android.view.MenuItem item);

    void onCreateOptionsMenu(Menu menu);

    void onCreateContextMenu(ContextMenu menu);

    interface Observable {
        void register(MenuDelegate delegate);
    }

}
