/*
 * Bottom navigation tabs, each tying a title string, an icon and a menu item id together so that a
 * tapped menu id can be mapped back to its tab.
 */
package com.obnono.android.snaglist.features.main.model;

import com.obnono.android.snaglist.R;

public enum NavigationItem {

    Projects(R.string.title_projects, R.drawable.report, R.id.navigation_projects),
    Settings(R.string.title_settings, R.drawable.settings, R.id.navigation_settings),
    More(R.string.title_more, R.drawable.ic_more_horiz_black_24dp, R.id.navigation_more);

    private int titleRes;
    private int iconRes;
    private int menuIdRes;

    NavigationItem(int titleRes, int iconRes, int menuIdRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.menuIdRes = menuIdRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getMenuIdRes() {
        return menuIdRes;
    }

    /**
     * Scans the values in declaration order for a matching menu id. An unknown id falls back to
     * Projects rather than null, so callers need no null check.
     */
    public static NavigationItem getById(int id) {
        for(NavigationItem navigationItem : NavigationItem.values()){
            if(navigationItem.getMenuIdRes() == id)
                return navigationItem;
        }
        return Projects;
    }
}
