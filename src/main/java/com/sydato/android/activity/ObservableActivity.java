/*
 * Delegates are called in registration order and are never removed. Both menu-creation callbacks
 * reach every delegate. Options selection stops at the first delegate that returns true and
 * otherwise falls back to super. Context selection is passed to every delegate, and super alone
 * decides its result.
 */
package com.sydato.android.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sydato.android.activity.menu.MenuDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands its menu callbacks to every registered MenuDelegate.
 */
public class ObservableActivity extends AppCompatActivity implements MenuDelegate.Observable {

    /**
     * Registering the same delegate twice keeps both entries, so it then gets every callback
     * twice.
     */
    private final List<MenuDelegate> delegates = new ArrayList<>();

    @Override
    public void register(MenuDelegate delegate) {
        delegates.add(delegate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (MenuDelegate delegate : delegates) {
            delegate.onCreateOptionsMenu(menu);
        }
        // Delegates add their items first; super's result then decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (MenuDelegate delegate : delegates) {
            if (delegate.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        for (MenuDelegate delegate : delegates) {
            delegate.onCreateContextMenu(menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        for (MenuDelegate delegate : delegates) {
            delegate.onContextItemSelected(item);
        }
        return super.onContextItemSelected(item);
    }

}
