// A small stand-in written for this project for the image picker library (com.nguyenhoanglam
// .imagepicker 1.5.x), which no registry serves. It replaces the library's picker screen with an
// activity of no UI of its own: it hands the choice to the device (its picker for images, or its
// camera when the config is camera-only) and returns what the device gave back.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    static final String EXTRA_CAMERA_ONLY = "ImagePickerCameraOnly";
    static final String EXTRA_MULTIPLE_MODE = "ImagePickerMultipleMode";
    static final String EXTRA_MAX_SIZE = "ImagePickerMaxSize";
    /** The key under which the callers read the chosen images. */
    private static final String EXTRA_IMAGES = "ImagePickerImages";
    private static final String STATE_PHOTO_FILE = "ImagePickerPhotoFile";
    private static final int REQUEST_DEVICE = 1;

    /** Where the camera writes its photo; null when the device picker is used. */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the device's picker or camera was open: its result is still to come.
            String path = savedInstanceState.getString(STATE_PHOTO_FILE);
            photoFile = path == null ? null : new File(path);
            return;
        }

        Intent intent = getIntent().getBooleanExtra(EXTRA_CAMERA_ONLY, false) ? createCameraIntent() : createPickerIntent();
        try {
            startActivityForResult(intent, REQUEST_DEVICE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private Intent createPickerIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE_MODE, false));
    }

    /**
     * The camera writes into a new file in the cache's picker-images folder, shared with it
     * through the app's FileProvider (authority: package name + ".fileprovider").
     */
    private Intent createCameraIntent() {
        File dir = new File(getCacheDir(), "picker-images");
        dir.mkdirs();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_FILE, photoFile == null ? null : photoFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Image> images = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (photoFile != null) {
                if (photoFile.length() > 0) {
                    images.add(new Image(Uri.fromFile(photoFile), photoFile.getName(), 0, ""));
                }
            } else if (data != null) {
                // A single choice may come as data or as the only clip item; at most maxSize are
                // kept, and one when the config is not multiple.
                int limit = getIntent().getBooleanExtra(EXTRA_MULTIPLE_MODE, false) ? getIntent().getIntExtra(EXTRA_MAX_SIZE, 1) : 1;
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Choices past the limit are dropped without notice, whereas the library's own
                    // grid stopped the selection at maxSize and showed its limit message.
                    for (int i = 0; i < clipData.getItemCount() && images.size() < limit; i++) {
                        addImage(images, clipData.getItemAt(i).getUri());
                    }
                } else {
                    addImage(images, data.getData());
                }
            }
        }

        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGES, images));
        }
        finish();
    }

    private static void addImage(ArrayList<Image> images, Uri uri) {
        if (uri != null) {
            // The name is the URI's last path segment, which for a content URI need not be a file
            // name, and bucketId and bucketName are always 0 and empty, whereas the library filled
            // them from the media store.
            images.add(new Image(uri, uri.getLastPathSegment(), 0, ""));
        }
    }
}
