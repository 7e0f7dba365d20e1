/*
 * Shape kinds, where each constant's name is the "type" string written to and read from JSON.
 */
package com.obnono.android.snaglist.features.export

enum class DrawingType {
    Ellipse,
    StraightLine,
    Rectangle,
    Arrow,
    FreehandLine
}
