/*
 * action() takes no arguments, so a descriptor carries whatever state it needs.
 */
package com.sydato.android.activity.menu;

/**
 * Describes a menu item and what selecting it does. getMenuItem() may return null to show nothing.
 */
public interface MenuItemDescriptor {

    MenuItem getMenuItem();

    void action();

}
