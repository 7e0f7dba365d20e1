// A small stand-in written for this project for the image picker library (com.nguyenhoanglam
// .imagepicker 1.5.x), which no registry serves. It replaces the library's model.GridCount, the
// column counts of the library's own grid; this stand-in has no grid and only keeps the values.
package com.nguyenhoanglam.imagepicker.model;

public class GridCount {

    public final int portrait;
    public final int landscape;

    public GridCount(int portrait, int landscape) {
        this.portrait = portrait;
        this.landscape = landscape;
    }
}
