/*
 * Converts the app's project, issue, image and drawing models into the export model types that
 * share their names. Each toExport extension builds its export object field by field, and the
 * higher-level mappings call the lower ones, so Project maps its issues, and each Issue maps its
 * annotations and images. Drawing points are divided by the drawing's width and height scale,
 * colours become RGBA lists of doubles, and millisecond times become whole-second strings.
 */
package com.obnono.android.snaglist.features.export

import android.graphics.Color
import com.obnono.android.snaglist.features.imagemanipulation.model.DrawingTools
import com.obnono.android.snaglist.features.imagemanipulation.model.ImageDrawing

/**
 * Chooses the export shape from the tool and divides every x by widthScale and every y by
 * heightScale. With widthScale 2, an x of 300 becomes 150.0. The colour list holds the red, green,
 * blue and alpha channels in that order, each from 0 to 255.
 */
fun ImageDrawing.toExport(): Drawing {
    // A null tool throws a NullPointerException here, so every drawing must have a tool set before
    // it is exported.
    return when (tool!!) {
        DrawingTools.PATH -> {
            FreehandLineDrawing(
                points = this.points.map { point ->
                    Point(
                        x = point.x / widthScale.toDouble(),
                        y = point.y / heightScale.toDouble()
                    )
                },
                colour = arrayListOf(
                    Color.red(color.color).toDouble(),
                    Color.green(color.color).toDouble(),
                    Color.blue(color.color).toDouble(),
                    Color.alpha(color.color).toDouble()
                )
            )
        }
        // Only the first and last points are used and any points in between are dropped. An empty
        // points list throws NoSuchElementException from first().
        DrawingTools.LINE -> {
            StraightLineDrawing(
                startPoint = Point(
                    x = points.first().x / widthScale.toDouble(),
                    y = points.first().y / heightScale.toDouble()
                ),
                endPoint = Point(
                    x = points.last().x / widthScale.toDouble(),
                    y = points.last().y / heightScale.toDouble()
                ),
                colour = arrayListOf(
                    Color.red(color.color).toDouble(),
                    Color.green(color.color).toDouble(),
                    Color.blue(color.color).toDouble(),
                    Color.alpha(color.color).toDouble()
                )
            )
        }
        // The size comes from the absolute differences, so the drag direction does not matter.
        // With scales of 1, points (10,20) and (50,5) give differences of 15 in y and 40 in x, and
        // an origin of (10,5).
        DrawingTools.RECTANGLE -> {
            RectangleDrawing(
                size = Size(
                    Math.abs(points.last().y / heightScale.toDouble() - points.first().y / heightScale.toDouble()),
                    Math.abs(points.last().x / widthScale.toDouble() - points.first().x / widthScale.toDouble())
                ),
                origin = getTopLeftPoint(
                    x1 = points.first().x / widthScale.toDouble(),
                    y1 = points.first().y / heightScale.toDouble(),
                    x2 = points.last().x / widthScale.toDouble(),
                    y2 = points.last().y / heightScale.toDouble()
                ),
                colour = arrayListOf(
                    Color.red(color.color).toDouble(),
                    Color.green(color.color).toDouble(),
                    Color.blue(color.color).toDouble(),
                    Color.alpha(color.color).toDouble()
                )
            )
        }
        // Uses the same corner-and-size arithmetic as the rectangle branch, so the ellipse is
        // described by the box spanned by the first and last points.
        DrawingTools.CIRCLE -> {
            EllipseDrawing(
                size = Size(
                    Math.abs(points.last().y / heightScale.toDouble() - points.first().y / heightScale.toDouble()),
                    Math.abs(points.last().x / widthScale.toDouble() - points.first().x / widthScale.toDouble())
                ),
                origin = getTopLeftPoint(
                    x1 = points.first().x / widthScale.toDouble(),
                    y1 = points.first().y / heightScale.toDouble(),
                    x2 = points.last().x / widthScale.toDouble(),
                    y2 = points.last().y / heightScale.toDouble()
                ),
                colour = arrayListOf(
                    Color.red(color.color).toDouble(),
                    Color.green(color.color).toDouble(),
                    Color.blue(color.color).toDouble(),
                    Color.alpha(color.color).toDouble()
                )
            )
        }
        // The first positional argument is fixed at 1.0, and the colour list is passed by position
        // rather than by name.
        DrawingTools.ARROW -> ArrowDrawing(
            1.0,
            startPoint = Point(
                x = points.first().x / widthScale.toDouble(),
                y = points.first().y / heightScale.toDouble()
            ),
            endPoint = Point(
                x = points.last().x / widthScale.toDouble(),
                y = points.last().y / heightScale.toDouble()
            ),
            arrayListOf(
                Color.red(color.color).toDouble(),
                Color.green(color.color).toDouble(),
                Color.blue(color.color).toDouble(),
                Color.alpha(color.color).toDouble()
            )
        )
    }
}

// Corner with the smallest x and y of the box spanned by the two points.
private fun getTopLeftPoint(x1: Double, y1: Double, x2: Double, y2: Double): Point {
    // Tracing (50,5) and (10,20): the first two tests fail, and the third (50 >= 10 and 5 <= 20)
    // returns (10,5).
    return if (x1 <= x2 && y1 <= y2) {
        Point(x1, y1)
    } else if (x1 >= x2 && y1 >= y2) {
        Point(x2, y2)
    } else if (x1 >= x2 && y1 <= y2) {
        Point(x2, y1)
    } else {
        Point(x1, y2)
    }
}

/**
 * Keeps only the last path segment and prefixes it with IMAGE_, so /a/b/photo.jpg becomes
 * IMAGE_photo.jpg. A null filename gives an empty string. The timestamp is divided by 1000 with
 * integer division, so 1700000123456 gives "1700000123", and a null timestamp stays null.
 */
fun com.obnono.android.snaglist.features.projects.model.ImageAndAnnotation.toExport(): ImageAndAnnotation {
    return ImageAndAnnotation(
        imageFilename = this.imageFilename?.let { "IMAGE_${it.split("/").last()}" } ?: "",
        timestamp = timestamp?.div(1000)?.toString()
    )
}

/**
 * Issues always export with a null imageFilename and carry their pictures in the image list
 * instead. A null annotations list stays null rather than becoming empty.
 */
fun com.obnono.android.snaglist.features.projects.model.Issue.toExport(): Issue {
    return Issue(
        complete = this.isIssueComplete,
        comments = this.comments,
        title = this.title,
        timestamp = (this.date.time / 1000).toString(),
        assignedTo = this.assignedTo,
        annotations = this.annotations?.map { it.toExport() },
        multipleImageAndAnnotations = this.imagesAndAnnotations.map { it.toExport() },
        imageFilename = null
    )
}

/**
 * Each signature stroke becomes an opaque black freehand line (0, 0, 0, 255). Its points are
 * passed through unscaled, unlike drawing points. A null issue list or null stroke list stays
 * null.
 */
fun com.obnono.android.snaglist.features.projects.model.Project.toExport(): Project {
    return Project(
        title = this.title,
        reference = this.reference,
        complete = this.isCompleted,
        clientName = this.clientName,
        comments = this.comments,
        date = (this.date.time / 1000).toString(),
        imageFilename = imagePath?.let {
            "IMAGE_${
                it.split(
                    "/"
                ).last()
            }"
        } ?: "",
        issues = this.issueList?.map { issue ->
            issue.toExport()
        },
        signature = signatureLinePoints?.map { points ->
            FreehandLineDrawing(
                points = points,
                colour = arrayListOf(0.0, 0.0, 0.0, 255.0)
            )
        },
        signatureImagePath = signatureImagePath,
        auditedBy = auditedBy
    )
}
