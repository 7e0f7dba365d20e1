/*
 * Line drawing between two points, tagged with the name of DrawingType.StraightLine; colour may be
 * null.
 */
package com.obnono.android.snaglist.features.export

data class StraightLineDrawing(
        val startPoint: Point,
        val endPoint: Point,
        val colour: List<Double>?
) : Drawing(DrawingType.StraightLine.name)
