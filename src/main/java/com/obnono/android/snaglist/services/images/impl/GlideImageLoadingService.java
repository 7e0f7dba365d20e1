/*
 * Shows images through Glide and writes downsampled, upright JPEG copies of photo files. Each load
 * overload uses the same options, skipping Glide's disk and memory caches so a file changed at the
 * same path is loaded again, and binds the request to the target view. The issue overload also
 * chooses the image and annotations and hands them to the DrawableImageView. Saving decodes the
 * file, rotates it by its EXIF orientation, compresses it and writes it with IOUtil.
 */
package com.obnono.android.snaglist.services.images.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing;
import com.obnono.android.snaglist.features.imagemanipulation.view.DrawableImageView;
import com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation;
import com.obnono.android.snaglist.features.projects.model.Issue;
import com.obnono.android.snaglist.services.images.ImageLoadingService;
import com.obnono.android.snaglist.util.IOUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GlideImageLoadingService implements ImageLoadingService, Serializable {

    static final String TAG = "GlideImageLoadingService";
    private static final int DEGREES_90 = 90;
    private static final int DEGREES_180 = 180;
    private static final int DEGREES_270 = 270;
    /**
     * All loads call Glide.with on this injected context rather than on the target view, so
     * requests follow this context's lifecycle.
     */
    private Context mContext;


    @Inject
    public GlideImageLoadingService(Context context) {
        this.mContext = context;
    }


    @Override
    public void loadInto(final String url,
                         final int placeholderDrawableResourceId,
                         final ImageView targetImageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(placeholderDrawableResourceId);
        final RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(url)
                .apply(options);
        requestBuilder.into(targetImageView);
    }

    @Override
    public void loadInto(final int resourceId,
                         final int placeholderDrawableResourceId,
                         final ImageView targetImageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(placeholderDrawableResourceId);
        final RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(resourceId)
                .apply(options);
        requestBuilder.into(targetImageView);
    }

    @Override
    public void loadInto(final Issue issue, final int imagePosition,
                         final int placeholderDrawableResourceId,
                         final DrawableImageView targetImageView,
                         final boolean imageCrop) {

        System.out.println("******************************");
        System.out.println("LOADING IMAGE");
        String path = null;
        List<ImageDrawing> imageDrawingList = new ArrayList<>();
        final List<ImageAndAnnotation> imagesAndAnnotations = issue.getImagesAndAnnotations();

        // Uses the entry at imagePosition if the issue has that many. Otherwise, or if that
        // entry's filename is null, it falls back to issue.getImagePath(). With two images,
        // position 1 picks the second and position 2 falls back.
        if (imagesAndAnnotations.size() > imagePosition) {
            final ImageAndAnnotation imageAndAnnotation = imagesAndAnnotations.get(imagePosition);
            path = imageAndAnnotation.getImageFilename();
            // Null annotations keep the empty list, so setDrawings always gets a list.
            if (imageAndAnnotation.getAnnotations() != null) {
                imageDrawingList = imageAndAnnotation.getAnnotations();
            }
        }
        if (path == null) {
            path = issue.getImagePath();
        }

        System.out.println("url: " + path);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(placeholderDrawableResourceId);
        final RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(path)
                .apply(options);
        // into only starts an asynchronous load, so setDrawings runs before the bitmap arrives; it
        // receives the path and drawings directly.
        requestBuilder.into(targetImageView);

        targetImageView.setDrawings(path, imageDrawingList, imageCrop);
    }

    @Override
    public void saveResizedImageToInternalMemory(final String sourceFileAbsolutePath,
                                                 final String destinationFileAbsolutePath,
                                                 final int scalePercentage) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this pass fills only the size fields of options and
        // allocates no bitmap.
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        BitmapFactory.decodeFile(sourceFileAbsolutePath, options);

        // A sample size of 4 decodes each side at a quarter, so 4000x3000 becomes 1000x750.
        options.inSampleSize = 4;
        Log.d(TAG, "in sample size = " + String.valueOf(options.inSampleSize));

        options.inJustDecodeBounds = false;

        Bitmap src = BitmapFactory.decodeFile(sourceFileAbsolutePath, options);
        Bitmap orientedBitmap = null;
        try {
            // Any failure while reading EXIF or rotating leaves the decoded bitmap unrotated.
            orientedBitmap = rotateImageIfRequired(src, sourceFileAbsolutePath);
        } catch (final Exception e) {
            orientedBitmap = src;
        }

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // scalePercentage is the JPEG quality, from 0 to 100; the pixel size comes only from
        // inSampleSize.
        orientedBitmap.compress(Bitmap.CompressFormat.JPEG, scalePercentage, baos);

        IOUtil.saveFile(destinationFileAbsolutePath, baos.toByteArray());

        // After a rotation, rotateImage has already recycled src, and recycling it again does
        // nothing. Without a rotation, both names refer to one bitmap, freed once.
        src.recycle();
        if (orientedBitmap != src) {
            orientedBitmap.recycle();
        }
    }

    private static Bitmap rotateImageIfRequired(final Bitmap img,
                                                final String sourceFileAbsolutePath) throws IOException {
        final ExifInterface ei;
        ei = new ExifInterface(sourceFileAbsolutePath);
        final int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Handles only the three pure rotations. Mirrored orientations, and a missing tag (read as
        // ORIENTATION_NORMAL), return the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, DEGREES_90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, DEGREES_180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, DEGREES_270);
            default:
                return img;
        }
    }

    private static Bitmap rotateImage(final Bitmap img,
                                      final int degree) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Log.d(TAG, "rotating image...");
        Log.d(TAG, "width: " + String.valueOf(img.getWidth()));
        Log.d(TAG, "height: " + String.valueOf(img.getHeight()));
        Log.d(TAG, "********************************************");
        // For 90 or 270 degrees, width and height swap, so 1000x750 becomes 750x1000. The source
        // is recycled next, so callers must not use img afterwards.
        final Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * Reads outWidth and outHeight, so options must come from a bounds-only decode. It returns 3
     * if either side exceeds the request, otherwise 1; for example, 4000x3000 against 1024x768
     * gives 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Any image exceeding the requested bounds is sampled down by a fixed factor.
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = 3;
        }

        return inSampleSize;
    }
}
