/*
 * Line and fill settings read by ShapeComposer.drawBoxAt; getPropId returns this class's name.
 */
package com.gartafen.soumya.simplypdf.composers.models;

import com.gartafen.soumya.simplypdf.composers.UnitComposer;

/**
 * By default a box is outlined in black, 1 wide, and not filled.
 */
public class ShapeProperties extends UnitComposer.Properties {

    /**
     * Set as the paint's stroke width.
     */
    public int lineWidth = 1;
    public String lineColor = "#000000";
    public boolean shouldFill;

    @Override
    public String getPropId() {
        return ShapeProperties.class.getName();
    }
}
