/*
 * Settings read by TextComposer.write; getPropId returns the class name.
 */
package com.gartafen.soumya.simplypdf.composers.models;

import android.graphics.Typeface;
import android.text.Layout;

import com.gartafen.soumya.simplypdf.composers.UnitComposer;

/**
 * textColor is a colour string for Color.parseColor, textSize is in points and a null typeface is
 * the default one.
 */
public class TextProperties extends UnitComposer.Properties {

    /**
     * Passed unchanged to StaticLayout through getAlignment, so ALIGN_NORMAL lays text out from
     * the start side of the usable width.
     */
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public int textSize;
    public String textColor = "#000000";
    public Typeface typeface;
    public boolean isBullet;
    public String bulletSymbol = "\u2022";
    public boolean underline;
    public boolean strikethrough;

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public String getBulletSymbol() {
        return bulletSymbol;
    }

    @Override
    public String getPropId() {
        return TextProperties.class.getName();
    }
}
