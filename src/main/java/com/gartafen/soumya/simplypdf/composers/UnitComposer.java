/*
 * Composer subtype whose nested Properties type must supply a property id.
 */
package com.gartafen.soumya.simplypdf.composers;

public abstract class UnitComposer extends Composer {

    public static abstract class Properties {

        public abstract String getPropId();
    }
}
