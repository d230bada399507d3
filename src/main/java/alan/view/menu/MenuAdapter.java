/*
 * Supplies the tabs and their matching drop-down content views for a menu; openMenu and closeMenu
 * are optional hooks with empty defaults.
 */
package alan.view.menu;

import android.view.View;
import android.view.ViewGroup;

public abstract class MenuAdapter {

    public abstract int getCount();

    public abstract View getMenuView(int position, ViewGroup parentView);

    public abstract View getMenuContentView(int position, ViewGroup parentView);

    public void openMenu(int position, View menuView, View menuContentView) {}
    public void closeMenu(int position, View menuView, View menuContentView) {}
}
