// A small stand-in written for this project for the image picker library (com.nguyenhoanglam
// .imagepicker 1.5.x), which no registry serves. It replaces the library's model.ImagePickerConfig
// with its 24-argument constructor. The stand-in hands the choice to the device's own picker or
// camera, so only camera-only, multiple mode and the size limit have an effect; the colours,
// grids, titles, folders and preselection were for the library's own screens.
package com.nguyenhoanglam.imagepicker.model;

import android.content.Context;

import java.util.ArrayList;

public class ImagePickerConfig {

    private final boolean isCameraOnly;
    private final boolean isMultipleMode;
    private final int maxSize;

    /**
     * Only three of these arguments are stored and none is checked, so the other values cannot be
     * read back, as they could be from the library's config.
     */
    public ImagePickerConfig(String statusBarColor, boolean isLightStatusBar, String toolbarColor,
                             String toolbarTextColor, String toolbarIconColor, String backgroundColor,
                             String progressIndicatorColor, String selectedIndicatorColor,
                             boolean isCameraOnly, boolean isMultipleMode, boolean isFolderMode,
                             boolean isShowNumberIndicator, boolean isShowCamera, int maxSize,
                             GridCount folderGridCount, GridCount imageGridCount, String doneTitle,
                             String folderTitle, String imageTitle, String limitMessage,
                             RootDirectory rootDirectory, String subDirectory,
                             boolean isAlwaysShowDoneButton, ArrayList<Image> selectedImages) {
        this.isCameraOnly = isCameraOnly;
        this.isMultipleMode = isMultipleMode;
        this.maxSize = maxSize;
    }

    /**
     * The library filled missing titles and messages from its resources here. The stand-in
     * shows none, so there is nothing to fill.
     */
    public void initDefaultValues(Context context) {
    }

    public boolean isCameraOnly() {
        return isCameraOnly;
    }

    public boolean isMultipleMode() {
        return isMultipleMode;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
