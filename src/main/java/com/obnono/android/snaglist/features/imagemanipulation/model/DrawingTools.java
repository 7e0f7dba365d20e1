/*
 * Lists the shapes a drawing can take, each tied to the drawable resource shown for that tool.
 */
package com.obnono.android.snaglist.features.imagemanipulation.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.obnono.android.snaglist.R;

public enum DrawingTools {

    PATH(R.drawable.pencil),
    LINE(R.drawable.line),
    RECTANGLE(R.drawable.square),
    CIRCLE(R.drawable.circle),
    ARROW(R.drawable.arrow);

    private int toolDrawableRes;

    DrawingTools(int toolDrawableRes) {
        this.toolDrawableRes = toolDrawableRes;
    }

    /**
     * Returns the raw resource id, untinted.
     */
    public int getToolImage() {
        return toolDrawableRes;
    }

    /**
     * Loads the tool's drawable and tints it white; SRC_ATOP keeps the icon's own alpha, so only
     * its visible pixels turn white.
     */
    public Drawable getToolImage(Context context) {
        Drawable drawableTool = ContextCompat.getDrawable(context, toolDrawableRes);
        drawableTool.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));
        return drawableTool;
    }



}
