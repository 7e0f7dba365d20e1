package com.obnono.android.snaglist.features.export

/**
 * A freehand line: points plus an optional colour, tagged as the FreehandLine type.
 */
data class FreehandLineDrawing(val points: List<Point>, val colour: List<Double>?) :
        Drawing(type = DrawingType.FreehandLine.name)
