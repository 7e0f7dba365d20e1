/*
 * Rectangle drawing placed by its origin and size, tagged with the name of DrawingType.Rectangle.
 */
package com.obnono.android.snaglist.features.export

data class RectangleDrawing(
        val size: Size,
        val origin: Point,
        val colour: List<Double>?
) : Drawing(DrawingType.Rectangle.name)
