// A small stand-in written for this project for the image picker library (com.nguyenhoanglam
// .imagepicker 1.5.x), which no registry serves. It replaces the library's
// ui.imagepicker.ImagePickerLauncher; only Companion.createIntent is called.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Context;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig;

public class ImagePickerLauncher {

    /**
     * A nested class with a static method rather than a Kotlin companion object, so the call from
     * Java, Companion.createIntent, is written the same way.
     */
    public static final class Companion {

        /**
         * The intent that starts the picker with this config. Its result is RESULT_OK with the
         * chosen images, an ArrayList of Image under "ImagePickerImages", or RESULT_CANCELED.
         */
        public static Intent createIntent(Context context, ImagePickerConfig config) {
            return new Intent(context, ImagePickerActivity.class)
                    .putExtra(ImagePickerActivity.EXTRA_CAMERA_ONLY, config.isCameraOnly())
                    .putExtra(ImagePickerActivity.EXTRA_MULTIPLE_MODE, config.isMultipleMode())
                    .putExtra(ImagePickerActivity.EXTRA_MAX_SIZE, config.getMaxSize());
        }
    }
}
