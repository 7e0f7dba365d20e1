package com.obnono.android.snaglist.features.export

/**
 * Pairs an image path with a timestamp string; both fields are mutable and nullable.
 */
data class ImageAndAnnotation (var timestamp: String?, var imageFilename: String?)
