/*
 * Arrow shape defined by start and end points, with an optional head scale and colour components.
 */
package com.obnono.android.snaglist.features.export

data class ArrowDrawing(
    val arrowHeadFactor: Double?,
    val startPoint: Point,
    val endPoint: Point,
    val colour: List<Double>?
) : Drawing(DrawingType.Arrow.name)
