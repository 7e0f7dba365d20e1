/*
 * Image placement settings. Alignment defaults to the left margin, and the id is the class's own
 * name.
 */
package com.gartafen.soumya.simplypdf.composers.models;

import com.gartafen.soumya.simplypdf.composers.Composer;
import com.gartafen.soumya.simplypdf.composers.UnitComposer;

public class ImageProperties extends UnitComposer.Properties {

    public Composer.Alignment alignment = Composer.Alignment.LEFT;

    @Override
    public String getPropId() {
        return ImageProperties.class.getName();
    }
}
