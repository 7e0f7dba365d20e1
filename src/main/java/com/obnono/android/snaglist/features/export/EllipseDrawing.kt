/*
 * Ellipse shape given by its origin point, its size and optional colour components.
 */
package com.obnono.android.snaglist.features.export

data class EllipseDrawing(val size: Size, val origin: Point, val colour: List<Double>?) :
    Drawing(DrawingType.Ellipse.name)
