/*
 * Contract for writing a project as JSON to an output stream, and for reading a project stream
 * back and storing it through the given persistence service. Both operations may throw
 * IOException.
 */
package com.obnono.android.snaglist.features.export

import com.obnono.android.snaglist.features.projects.model.Project
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface ExportImportService {
    @Throws(IOException::class)
    fun exportProjectToJson(project: Project, outputStream: OutputStream): String?

    @Throws(IOException::class)
    fun importProject(fileName: String, projectSnagStream: InputStream, projectService: ProjectsPersistenceService)
}
