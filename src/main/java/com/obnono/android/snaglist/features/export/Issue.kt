/*
 * Holds one issue as read for import, with all fields nullable, ready for Issue.mapToImport to
 * convert; the timestamp stays a string.
 */
package com.obnono.android.snaglist.features.export

data class Issue(var multipleImageAndAnnotations: List<ImageAndAnnotation>?,
                 var imageFilename: String?,
                 val complete: Boolean?,
                 val comments: String?,
                 val title: String?,
                 val timestamp: String?,
                 val assignedTo: String?,
                 val annotations: List<Drawing>?)
