/*
 * Pairs a string resource id for the title with a target string. toString resolves the title, so a
 * list adapter can show the entry as it is.
 */
package com.obnono.android.snaglist.features.morefeatures.model;

import com.obnono.android.snaglist.SnagListApp;

public class BrowserFeature {
    private int titleRes;
    private String url;

    public BrowserFeature(int titleResource, String path) {
        this.titleRes = titleResource;
        this.url = path;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getUrl() {
        return url;
    }

    /**
     * ArrayAdapter shows each item's toString, so this text becomes the row label; it needs the
     * app instance to exist.
     */
    @Override
    public String toString() {
        return SnagListApp.getInstance().getString(titleRes);
    }
}
