/*
 * Holds one photo's file name, its timestamp and the drawings annotated on it.
 */
package com.obnono.android.snaglist.features.projects.model

import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing

data class ImageAndAnnotation(
    var timestamp: Long?,

    var imageFilename: String?,

    var annotations: List<ImageDrawing>?
)
