/*
 * Converts imported export-model objects into the app's project model. A Project copies its fields
 * and maps each of its issues, passing the new project's id to every one. Each Issue then maps its
 * images and drawings. Timestamps arrive as strings of seconds and become millisecond Dates.
 * Drawings are scaled by 1000 into integer points on a 1000 by 1000 canvas, and their colours are
 * matched exactly against four RGBA lists.
 */
package com.obnono.android.snaglist.features.export

import android.graphics.Point
import com.obnono.android.snaglist.features.imagemanipulation.model.DrawingTools
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing
import com.obnono.android.snaglist.features.imagemanipulation.view.ColorsGroupLayout
import java.util.Date
import java.util.UUID

fun Project.mapToImport() : com.obnono.android.snaglist.features.projects.model.Project {
    val tempProject = com.obnono.android.snaglist.features.projects.model.Project()
    tempProject.title = this.title
    tempProject.imagePath = this.imageFilename
    tempProject.signatureImagePath = this.signatureImagePath
    // Only the points list of each signature entry is kept; a null signature leaves
    // signatureLinePoints null.
    tempProject.signatureLinePoints = this.signature?.map { it.points }
    tempProject.comments = this.comments
    tempProject.reference = this.reference
    // The date string is read as seconds that may be fractional, so "1500000000.5" gives
    // 1500000000500 ms.
    val dateDouble = this.date?.toDoubleOrNull()
    val dateValue = if (this.date != null && dateDouble != null) {
        (dateDouble * 1000).toLong()
    } else {
        // A missing or non-numeric date falls back to Date(0), the epoch.
        0
    }
    tempProject.date = Date(dateValue)
    tempProject.clientName = this.clientName
    tempProject.auditedBy = this.auditedBy
    // A null completion flag is read as not completed.
    tempProject.isCompleted = this.complete ?: false
    // Issues are mapped once tempProject exists, so each one receives tempProject.id as its
    // projectId; null issues leave issueList null.
    tempProject.issueList = this.issues?.map { it.mapToImport(tempProject.id) }
    return tempProject
}

/**
 * Fields are passed positionally, so their order must match the project Issue constructor; the
 * timestamp "12.25" becomes 12250 ms, and null or non-numeric text becomes the epoch.
 */
fun Issue.mapToImport(projectId: UUID) : com.obnono.android.snaglist.features.projects.model.Issue {
    return com.obnono.android.snaglist.features.projects.model.Issue(
            projectId,
            this.title,
            this.imageFilename,
            this.multipleImageAndAnnotations?.map { it.mapToImport() },
            this.assignedTo,
            this.comments,
            Date(timestamp?.toDoubleOrNull()?.times(1000)?.toLong() ?: 0L),
            this.annotations?.map { it.mapToImport() },
            this.complete ?: false)
}

fun ImageAndAnnotation.mapToImport() : com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation {
    return com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation(
            timestamp?.let { timestamp ->
                if (timestamp.isEmpty()) 0 else {
                    // A fractional timestamp is in seconds; a whole one is used as is
                    val timeToConvert = if (timestamp.contains(".")) {
                        // The fractional part is cut off, not rounded: "1500.9" becomes 1500 *
                        // 1000 = 1500000 ms.
                        timestamp.substring(0, timestamp.lastIndexOf(".")).toLong() * 1000L
                    } else {
                        // Non-numeric text makes toLong throw NumberFormatException; an empty
                        // string instead yields 0.
                        timestamp.toLong()
                    }
                    timeToConvert
                }
            }?: 0L,
            imageFilename, null)
}

/**
 * Dispatches on the type string matched against DrawingType names and then casts, so a type string
 * that disagrees with the runtime subclass throws ClassCastException; any unknown type returns
 * null.
 */
fun Drawing.mapToImport() : ImageDrawing? {
    if (this.type == DrawingType.Ellipse.name) {
        val tempThis = (this as EllipseDrawing)
        // The ellipse is stored as its two corners, origin and origin plus size, scaled by 1000
        // and truncated by toInt: origin (0.1, 0.2) with size (0.3, 0.4) gives (100, 200) and
        // (400, 600).
        val tempPoints = ArrayList(listOf(
                Point((tempThis.origin.x * 1000).toInt(), (tempThis.origin.y * 1000).toInt()),
                Point(((tempThis.origin.x + tempThis.size.width) * 1000).toInt(),
                        ((tempThis.origin.y + tempThis.size.height) * 1000).toInt())))
        // when compares lists by equality, so only an exact match of all four 255.0/0.0 values
        // picks a named colour; any other value, including a lower alpha, becomes turquoise.
        val chosenColor = when (tempThis.colour) {
            arrayListOf(255.0, 255.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.WHITE
            arrayListOf(255.0, 0.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.RED
            arrayListOf(0.0, 255.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.GREEN
            arrayListOf(0.0, 0.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.BLUE
            else -> ColorsGroupLayout.Colors.TURQUOISE
        }

        // The 1000 by 1000 canvas size matches the scale factor applied to the coordinates.
        return ImageDrawing(tempPoints, 1000, 1000, DrawingTools.CIRCLE, chosenColor)
    } else if (this.type == DrawingType.Rectangle.name) {
        val tempThis = (this as RectangleDrawing)
        // Same corner scaling as the ellipse case.
        val tempPoints = ArrayList(listOf(
                Point((tempThis.origin.x * 1000).toInt(), (tempThis.origin.y * 1000).toInt()),
                Point(((tempThis.origin.x + tempThis.size.width) * 1000).toInt(),
                        ((tempThis.origin.y + tempThis.size.height) * 1000).toInt())))
        val chosenColor = when (tempThis.colour) {
            arrayListOf(255.0, 255.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.WHITE
            arrayListOf(255.0, 0.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.RED
            arrayListOf(0.0, 255.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.GREEN
            arrayListOf(0.0, 0.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.BLUE
            else -> ColorsGroupLayout.Colors.TURQUOISE
        }

        return ImageDrawing(tempPoints, 1000, 1000, DrawingTools.RECTANGLE, chosenColor)
    } else if (this.type == DrawingType.FreehandLine.name) {
        val tempThis = (this as FreehandLineDrawing)
        // Every freehand point is scaled by 1000 in its original order, so the path keeps its
        // shape.
        val tempPoints = ArrayList(tempThis.points.map { Point((it.x * 1000).toInt(), (it.y * 1000).toInt()) })
        val chosenColor = when (tempThis.colour) {
            arrayListOf(255.0, 255.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.WHITE
            arrayListOf(255.0, 0.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.RED
            arrayListOf(0.0, 255.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.GREEN
            arrayListOf(0.0, 0.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.BLUE
            else -> ColorsGroupLayout.Colors.TURQUOISE
        }

        return ImageDrawing(tempPoints, 1000, 1000, DrawingTools.PATH, chosenColor)
    } else if (this.type == DrawingType.Arrow.name) {
        val tempThis = (this as ArrowDrawing)
        // Arrows and straight lines use their start and end points directly, with no size to add.
        val tempPoints = ArrayList(listOf(
                Point((tempThis.startPoint.x * 1000).toInt(), (tempThis.startPoint.y * 1000).toInt()),
                Point((tempThis.endPoint.x * 1000).toInt(), (tempThis.endPoint.y * 1000).toInt())))
        val chosenColor = when (tempThis.colour) {
            arrayListOf(255.0, 255.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.WHITE
            arrayListOf(255.0, 0.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.RED
            arrayListOf(0.0, 255.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.GREEN
            arrayListOf(0.0, 0.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.BLUE
            else -> ColorsGroupLayout.Colors.TURQUOISE
        }

        return ImageDrawing(tempPoints, 1000, 1000, DrawingTools.ARROW, chosenColor)
    } else if (this.type == DrawingType.StraightLine.name) {
        val tempThis = (this as StraightLineDrawing)
        val tempPoints = ArrayList(listOf(
                Point((tempThis.startPoint.x * 1000).toInt(), (tempThis.startPoint.y * 1000).toInt()),
                Point((tempThis.endPoint.x * 1000).toInt(), (tempThis.endPoint.y * 1000).toInt())))
        val chosenColor = when (tempThis.colour) {
            arrayListOf(255.0, 255.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.WHITE
            arrayListOf(255.0, 0.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.RED
            arrayListOf(0.0, 255.0, 0.0, 255.0) -> ColorsGroupLayout.Colors.GREEN
            arrayListOf(0.0, 0.0, 255.0, 255.0) -> ColorsGroupLayout.Colors.BLUE
            else -> ColorsGroupLayout.Colors.TURQUOISE
        }

        return ImageDrawing(tempPoints, 1000, 1000, DrawingTools.LINE, chosenColor)
    } else {
        // Unrecognised drawing types are dropped here as null.
        return null
    }
}
