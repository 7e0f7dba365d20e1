package com.obnono.android.snaglist.features.export

/**
 * A position as a fraction of the drawing's width and height.
 */
data class Point(val x: Double, val y: Double)
