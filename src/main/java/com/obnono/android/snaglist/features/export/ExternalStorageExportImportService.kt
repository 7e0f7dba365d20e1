/*
 * Packages a project as an encrypted JSON file plus its images in a staging folder under app
 * storage, zips that folder to the caller's stream, and reverses the process on import. Export
 * writes project.json and the images into a Project subfolder, zips the title folder, then clears
 * the Project subfolder. Import unzips into a folder named after the file and decrypts the JSON.
 * It then copies each referenced image into app image folders, rewrites the paths in the parsed
 * model and hands the model to the persistence service. Both directions share snaglistProjectsPath
 * as their staging root.
 */
package com.obnono.android.snaglist.features.export

import android.util.Base64
import android.util.Log
import com.obnono.android.snaglist.SnagListApp
import com.obnono.android.snaglist.features.projects.model.Project
import com.obnono.android.snaglist.services.encryption.EncryptionService.decryptData
import com.obnono.android.snaglist.services.encryption.EncryptionService.encryptData
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService
import com.obnono.android.snaglist.util.GsonUtils.GSON
import com.obnono.android.snaglist.util.IOUtil
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class ExternalStorageExportImportService : ExportImportService {

    companion object {
        /**
         * Resolved once, when the companion is first used, so the app instance must already exist
         * by then.
         */
        val snaglistProjectsPath = "${SnagListApp.getInstance().filesDir.absolutePath}/Snaglist Projects/"
    }

    @Throws(IOException::class)
    override fun exportProjectToJson(project: Project, outputStream: OutputStream): String {
        println("export project to json CALLED...")
        // The zip root is the title folder while files are written one level deeper, so archive
        // entries sit under Project/.
        val projectsRootDirectory = File(snaglistProjectsPath + "${project.title}/")
        val projectDirectory = File(snaglistProjectsPath + "${project.title}/Project/")
        println("project -> image path ... ${project.imagePath}")
        Log.d("test_test", "exporting, img path =>  ${project.imagePath}")
        // The JSON and the images must both be in place before compression, because the zip is
        // taken from the folder's contents at that moment.
        val projectFile = writeProjectJsonFile(project, projectDirectory)
        exportProjectImages(project, projectDirectory)
        IOUtil.compressZipfile(projectsRootDirectory.absolutePath, outputStream)
        // Only the Project subfolder is removed; the stream is flushed and closed here, so callers
        // must not write to it afterwards.
        IOUtil.deleteEverythingInDirectory(projectDirectory, true)
        outputStream.flush()
        outputStream.close()
        return projectFile.absolutePath
    }

    @Throws(IOException::class)
    override fun importProject(
      fileName: String,
      projectSnagStream: InputStream,
      projectService: ProjectsPersistenceService
    ) {
        Log.d("test_test", "importing project...")
        // Example: "Site A.snag" unzips into ".../Snaglist Projects/Site A"; replace removes every
        // occurrence of ".snag", not just a suffix.
        val unZipDirName = snaglistProjectsPath + fileName.replace(".snag", "")
        Log.d("test_test",unZipDirName)
        IOUtil.unZipSnagFile(projectSnagStream, unZipDirName)
        projectSnagStream.close()
        val projectDirectory = File("$unZipDirName/Project")
        // listFiles returns null when the folder is absent, so the !! turns an archive without a
        // Project folder into a NullPointerException.
        val filesInProjectDirectory = projectDirectory.listFiles()
        val jsonFile = filesInProjectDirectory!!.firstOrNull { it.path.endsWith(".json") }
        if(jsonFile == null) Log.d("test_test", "null json file")
        val readBytes = IOUtil.readByteArrayFromFile(jsonFile)
        var jsonString = decryptData(readBytes)

        // Retry with the payload Base64-decoded before decrypting
        if(jsonString.isNullOrEmpty()) {
          jsonString = decryptData(Base64.decode(readBytes, Base64.DEFAULT))
        }

        // If both the raw and the Base64-decoded attempts give null or empty text, the import
        // fails with an IOException, as the @Throws declares.
        if(jsonString.isNullOrEmpty()) throw IOException("Project file could not be read")

        // Parses into the export package's Project model, which mapToImport converts before
        // saving.
        val projectToInsert = GSON.fromJson(jsonString, com.obnono.android.snaglist.features.export.Project::class.java)

        if(projectToInsert.imageFilename != null && projectToInsert.imageFilename!!.isNotEmpty()) {
            // Export prefixes image names with IMAGE_, so names are normalised to that form; for
            // example "abc" becomes "IMAGE_abc", while "IMAGE_abc" stays as it is.
            val imageFilePrefix = if (projectToInsert.imageFilename!!.startsWith("IMAGE_")) "" else "IMAGE_"
            val imageFile = File("${projectDirectory.absolutePath}/${imageFilePrefix}${projectToInsert.imageFilename}")
            val newImageFilePath = File("${SnagListApp.getInstance().filesDir.absolutePath}/project-images/${UUID.randomUUID()}")
            // The canonical-path check keeps names such as "../x" from reading outside the
            // unzipped Project folder; if the check fails or the file is missing, imageFilename
            // keeps the value from the JSON.
            if (imageFile.exists() && isWithinDirectory(projectDirectory, imageFile)) {
                IOUtil.copyFile(imageFile, newImageFilePath)
                projectToInsert.imageFilename = newImageFilePath.absolutePath
            }
        }

        projectToInsert.issues?.forEach { issue ->
                if(issue.multipleImageAndAnnotations.isNullOrEmpty()) {
                    val newImageAndAnnotations = mutableListOf<ImageAndAnnotation>()
                    if(!issue.imageFilename.isNullOrEmpty()) {
                        val imageFilePrefix = if (issue.imageFilename!!.startsWith("IMAGE_")) "" else "IMAGE_"
                        val imagePath = "${projectDirectory.absolutePath}/${imageFilePrefix}${issue.imageFilename}"
                        val imageFile = File(imagePath)
                        val newImageFilePath = File("${SnagListApp.getInstance().filesDir.absolutePath}/issue_images/${UUID.randomUUID()}")
                        if (imageFile.exists() && isWithinDirectory(projectDirectory, imageFile)) {
                            IOUtil.copyFile(imageFile, newImageFilePath)
                            val now = (System.currentTimeMillis() / 1000).toString()
                            val newImageAndAnnotation = ImageAndAnnotation(now, newImageFilePath.absolutePath)
                            newImageAndAnnotations.add(newImageAndAnnotation)
                        }
                        // This is assigned even when the copy was skipped, leaving an empty list;
                        // issues with no imageFilename keep their null or empty list.
                        issue.multipleImageAndAnnotations = newImageAndAnnotations
                    }
                } else {
                    val imageAndAnnotations = issue.multipleImageAndAnnotations
                    if(imageAndAnnotations!= null && imageAndAnnotations.isNotEmpty()) {
                        val newImagesAndAnnotations = mutableListOf<ImageAndAnnotation>()
                        imageAndAnnotations.forEach { imageAndAnnot ->
                            if(!imageAndAnnot.imageFilename.isNullOrEmpty()) {
                                val imageFilePrefix = if (imageAndAnnot.imageFilename!!.startsWith("IMAGE_")) "" else "IMAGE_"
                                val imagePath = "${projectDirectory.absolutePath}/${imageFilePrefix}${imageAndAnnot.imageFilename}"
                                val imageFile = File(imagePath)
                                val issueImagesDirectory = File("${SnagListApp.getInstance().filesDir.absolutePath}/issue_images")
                                // Unlike the single-image branch, this keeps the original file
                                // name, so the destination is also checked to stay inside
                                // issue_images; entries that fail any check are dropped from the
                                // rebuilt list.
                                val newImageFilePath = File("${SnagListApp.getInstance().filesDir.absolutePath}/issue_images/${imageAndAnnot.imageFilename}")
                                if (imageFile.exists()
                                    && isWithinDirectory(projectDirectory, imageFile)
                                    && isWithinDirectory(issueImagesDirectory, newImageFilePath)) {
                                    IOUtil.copyFile(imageFile, newImageFilePath)
                                    val newImageAndAnnotation = ImageAndAnnotation(imageAndAnnot.timestamp, newImageFilePath.absolutePath)
                                    newImagesAndAnnotations.add(newImageAndAnnotation)
                                }
                            }
                        }
                        issue.multipleImageAndAnnotations = newImagesAndAnnotations
                    }
                }
            }
        // blockingAwait holds the calling thread until the save completes; if saving throws, the
        // cleanup below never runs and the unzipped files remain.
        projectService.addNewProject(projectToInsert.mapToImport()).blockingAwait()
        IOUtil.deleteEverythingInDirectory(projectDirectory, true)
    }

    @Throws(IOException::class)
    private fun isWithinDirectory(directory: File, file: File): Boolean {
        // Canonical paths resolve ".." and symlinks before comparing; the appended separator stops
        // "/Project2/x" from matching "/Project", and excludes the directory itself.
        val basePath = directory.canonicalFile.path
        val targetPath = file.canonicalFile.path
        return targetPath.startsWith(basePath + File.separator)
    }

    private fun exportProjectImages(project: Project, projectDirectory: File) {
        if(project.imagePath != null && project.imagePath!!.isNotEmpty()) {
            println("project image path is NOT null or empty...")
            Log.d("test_test","project image path is not null or empty")
            val projectImageFile = File(project.imagePath!!)
            // Example: imagePath ".../project-images/abc" becomes "<Project>/IMAGE_abc", the last
            // path segment with the prefix that import expects.
            val projectImageExportFileName = "${projectDirectory}/IMAGE_${project.imagePath?.split("/")?.last()}"
            IOUtil.copyFile(projectImageFile, File(projectImageExportFileName))
        }
        // Issues with a null or empty image list are skipped; within each remaining issue, entries
        // without a filename are filtered out before copying.
        val issuesWithImages = project.issueList.filterNot { it.imagesAndAnnotations.isNullOrEmpty() }
        issuesWithImages.forEach { issue ->
            val imagesAndAnnotations = issue.imagesAndAnnotations!!.filterNot { it?.imageFilename.isNullOrEmpty() }

            imagesAndAnnotations.forEach { imageAndAnnot ->
                val issueImageFileToCopy = File(imageAndAnnot?.imageFilename!!)
                val issueImageExportFileName = "${projectDirectory}/IMAGE_${imageAndAnnot.imageFilename?.split("/")?.last()}"
                IOUtil.copyFile(issueImageFileToCopy, File(issueImageExportFileName))
            }
        }
    }

    private fun writeProjectJsonFile(project: Project, projectDirectory: File): File {
        val projectJson = project.toExport()
        // Gson serialises the export model and encryptData turns it into the bytes written to
        // disk, which decryptData reverses on import.
        val encryptedProjectJson = encryptData(GSON.toJson(projectJson))
        val projectFileDestination = File(projectDirectory, "project.json")
        IOUtil.writeByteArrayToFile(encryptedProjectJson, projectFileDestination)
        return projectFileDestination
    }
}
