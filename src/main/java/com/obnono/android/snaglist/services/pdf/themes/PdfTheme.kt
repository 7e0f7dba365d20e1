/*
 * Turns a project and the user's settings into a PDF, emitting the written file's path
 * asynchronously.
 */
package com.obnono.android.snaglist.services.pdf.themes

import com.obnono.android.snaglist.features.projects.model.Project
import com.obnono.android.snaglist.features.settings.model.UserDefaults
import io.reactivex.Single

interface PdfTheme {

    fun createPdf(project: Project, userDefaults: UserDefaults, density: Int) : Single<String>

    fun setSupportCyrillic(supportCyrillic: Boolean)
}
