/*
 * Declares image operations. Three overloads load a URL, a drawable resource, or an issue's image
 * with its annotations into a view with a placeholder. A fourth writes a re-encoded copy of an
 * image file and may throw IOException.
 */
package com.obnono.android.snaglist.services.images;

import android.widget.ImageView;

import com.obnono.android.snaglist.features.imagemanipulation.view.DrawableImageView;
import com.obnono.android.snaglist.features.projects.model.Issue;

import java.io.IOException;

public interface ImageLoadingService {
    void loadInto(String url, int placeholderDrawableResourceId, ImageView targetImageView);

    void loadInto(Issue issue, int imagePosition, int placeholderDrawableResourceId, DrawableImageView targetImageView, boolean imageCrop);

    void loadInto(int resourceId, int placeholderDrawableResourceId, ImageView targetImageView);

    void saveResizedImageToInternalMemory(String sourceFileAbsolutePath, String destinationFileAbsolutePath, int scalePercentage) throws IOException;
}
