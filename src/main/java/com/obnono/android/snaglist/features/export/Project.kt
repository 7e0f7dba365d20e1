/*
 * Holds one exported project, with every field nullable, including its issues and freehand
 * signature strokes.
 */
package com.obnono.android.snaglist.features.export

/**
 * Only imageFilename is a var, so it alone can be reassigned after construction.
 */
data class Project(
        val issues: List<Issue>?,
        var imageFilename: String?,
        val reference: String?,
        val complete: Boolean?,
        val clientName: String?,
        val comments: String?,
        val title: String?,
        val date: String?,
        val signatureImagePath: String?,
        val signature: List<FreehandLineDrawing>?,
        val auditedBy: String?
)
