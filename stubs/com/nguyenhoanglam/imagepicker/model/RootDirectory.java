// A small stand-in written for this project for the image picker library (com.nguyenhoanglam
// .imagepicker 1.5.x), which no registry serves. It replaces the library's model.RootDirectory,
// where the library saved camera photos; this stand-in keeps them in the app's cache.
package com.nguyenhoanglam.imagepicker.model;

public enum RootDirectory {
    DCIM
}
