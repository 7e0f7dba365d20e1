/*
 * Builds a project report as an A4 portrait colour PDF on a background thread and leaves the
 * layout to subclasses. createPdf stores the project and user settings in shared fields, picks
 * heading and body font sizes from the text print size, and clears any earlier output under the
 * app's files directory. It then calls addTitlePage and addContent before finishing the main
 * document. Subclasses supply the margins and page content and use the image helpers, which read
 * the stored settings, to turn photo files and assets into square bitmaps sized for print. The
 * file-based image helpers return null until createPdf has set those fields.
 */
package com.obnono.android.snaglist.services.pdf.themes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.media.ThumbnailUtils
import android.print.PrintAttributes
import android.text.TextUtils
import android.util.Log
import com.obnono.android.snaglist.SnagListApp
import com.obnono.android.snaglist.features.projects.model.Project
import com.obnono.android.snaglist.features.settings.model.UserDefaults
import com.obnono.android.snaglist.util.IOUtil
import com.gartafen.soumya.simplypdf.DocumentInfo
import com.gartafen.soumya.simplypdf.SimplyPdf
import com.gartafen.soumya.simplypdf.SimplyPdfDocument
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

abstract class DefaultPdfTheme(private val context: Context) : PdfTheme {

    /**
     * Null until createPdf runs; getImageForPath dereferences it with !! and so fails into its
     * catch before then.
     */
    protected var userDefaults: UserDefaults? = null
    
    /**
     * Set by createPdf; the timestamp stamp reads this project's date.
     */
    protected var project: Project? = null

    private val BIG_FONT_SIZE = 18
    private val LARGE_FONT_SIZE = 20f
    private val NORMAL_FONT_SIZE = 16
    private val SMALL_FONT_SIZE = 12f

    protected val SIGNATURE_SCALE_FACTOR = 20f
    protected val NEW_LINES_NUMBER_COUNT = 3

    /**
     * Each subclass supplies its own page margins in its layout units.
     */
    protected abstract val DOCUMENT_LEFT_MARGIN: Int
    protected abstract val DOCUMENT_RIGHT_MARGIN: Int
    protected abstract val DOCUMENT_TOP_MARGIN: Int
    protected abstract val DOCUMENT_BOTTOM_MARGIN: Int

    /**
     * Formats dates as day.month.year with English month handling; the instance is shared by
     * subclasses.
     */
    protected val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)

    /**
     * Final PDFs are written under this folder, one subfolder per project id.
     */
    private val pdfDirectoryName = SnagListApp.getInstance().filesDir.toString() + "/project-pdf/"

    private val pdfCacheDirectoryName = SnagListApp.getInstance().cacheDir.toString() + "/project-pdf/"

    override fun setSupportCyrillic(supportCyrillic: Boolean) {
        if (supportCyrillic) {
            selectedCatFont = BIG_FONT_SIZE
            selectedSubFont = NORMAL_FONT_SIZE
        } else {
            selectedCatFont = BIG_FONT_SIZE
            selectedSubFont = NORMAL_FONT_SIZE
        }
    }

    /**
     * These are the current heading and body font sizes; createPdf overwrites them from the text
     * print size on every run, so earlier values last only until then.
     */
    protected var selectedCatFont = BIG_FONT_SIZE

    protected var selectedSubFont = NORMAL_FONT_SIZE

    override fun createPdf(project: Project, userDefaults: UserDefaults, density: Int): Single<String> {

        this.project = project
        this.userDefaults = userDefaults

        Log.d("test_test", "screen density = $density")

        return Single.fromCallable {
            // Maps the text print size to heading/body sizes: 100 gives 14/12, 125 gives 18/14,
            // 150 gives 26/18, and any other value gives 18/16.
            when(userDefaults.textPrintSize.size) {
                125 -> {
                    selectedCatFont = 18
                    selectedSubFont = 14
                    Log.d("test_test", "setting medium font")
                }
                100 -> {
                    selectedCatFont = 14
                    selectedSubFont = 12
                    Log.d("test_test", "setting small font")
                }
                150 -> {
                    selectedCatFont = 26
                    selectedSubFont = 18
                    Log.d("test_test", "setting large font")
                }
                else -> {
                    selectedCatFont = BIG_FONT_SIZE
                    selectedSubFont = NORMAL_FONT_SIZE
                }
            }


            // mkdirs creates the project folder and any missing parents, and does nothing if they
            // already exist.
            val pdfDirectory = File(pdfDirectoryName + project.id +  "/")
            pdfDirectory.mkdirs()

            // The file is named after the project title inside the project-id folder, so two
            // projects with the same title do not collide.
            val pdfFilePathName = pdfDirectory.absolutePath + "/" + project.title + ".pdf"
            val pdfFile = File(pdfFilePathName)
            // Existing output is removed first so each run produces a fresh document at the same
            // path.
            if (pdfFile.exists()) {
                pdfFile.delete()
            }
            val tempPdfFilePathName = pdfDirectory.absolutePath + "/temp_" + project.title + ".pdf"
            val tempPdfFile = File(tempPdfFilePathName)
            if (tempPdfFile.exists()) {
                tempPdfFile.delete()
            }

            //initialising pdf
            val simplyPdfDocument = SimplyPdf.with(context, File(pdfFilePathName))
                .colorMode(DocumentInfo.ColorMode.COLOR)
                .paperSize(PrintAttributes.MediaSize.ISO_A4)
                .margin(DocumentInfo.Margins.DEFAULT)
                .paperOrientation(DocumentInfo.Orientation.PORTRAIT)
                .build()

            // A second document at the temp_ path is built with the same settings and handed to
            // addContent; only the main document is finished here.
            val tempPdfDocument = SimplyPdf.with(context, File(tempPdfFilePathName))
                .colorMode(DocumentInfo.ColorMode.COLOR)
                .paperSize(PrintAttributes.MediaSize.ISO_A4)
                .margin(DocumentInfo.Margins.DEFAULT)
                .paperOrientation(DocumentInfo.Orientation.PORTRAIT)
                .build()

            //adding title page
            addTitlePage(simplyPdfDocument, density)

            //adding content
            addContent(simplyPdfDocument, tempPdfDocument, density)

            //saving and return path
            simplyPdfDocument.finish()

            // The Single emits the final PDF path, and any exception thrown in the callable
            // becomes an error signal instead.
            return@fromCallable pdfFilePathName
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }

    /**
     * Subclasses write the report body into the main document and may use the temp document while
     * doing so.
     */
    @Throws(IOException::class)
    abstract fun addContent(simplyPdfDocument: SimplyPdfDocument, tempPdfDocument: SimplyPdfDocument, density: Int)

    /**
     * Called before addContent, so the title page comes first in the document.
     */
    abstract fun addTitlePage(simplyPdfDocument: SimplyPdfDocument, density: Int)

    /**
     * Delegates with isSignature as the withoutTimestamp flag and no explicit size, so the result
     * is scaled to the photo print size.
     */
    protected fun getImageForPath(path: String, scalePercent: Float, density: Int, isSignature: Boolean) : Bitmap? {
        return getImageForPath(path, density, isSignature, null)
    }

    protected fun getImageForPath(path: String, density: Int) : Bitmap? {
        return getImageForPath(path, density, false, null)
    }

    /**
     * Company images are never stamped, and a non-null size replaces the photo print size for the
     * final square.
     */
    protected fun getCompanyImageForPath(path: String?, density: Int, size: Int?) : Bitmap? {
        return getImageForPath(path, density, true, size)
    }

    /**
     * Loads the image at [path] as a thumbnail for the pdf, optionally stamped with the project date.
     * Returns null if photos are excluded from print, the file is missing or loading fails.
     */
    protected fun getImageForPath(path: String?,
                                  density: Int,
                                  withoutTimestamp: Boolean,
                                  size: Int?) : Bitmap? {

        var bitmap: Bitmap? = null

        try {

            // Any exception in this block, including a missing userDefaults or an undecodable file
            // whose decode returns null, ends in the catch and yields null.
            val shouldIncludeImages = userDefaults!!.isIncludePhotosInPrint

            if (!shouldIncludeImages)
                return bitmap

            if (TextUtils.isEmpty(path))
                return bitmap

            val file = File(path)

            if (!file.exists()) {
                return bitmap
            }

            val fileBytes = IOUtil.readFile(file)

            if(fileBytes == null) {
                return bitmap
            }

            var originalBitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.size)

            //начальное разрешение
            val scaleFactor = userDefaults!!.photosPrintSize.size * 4

            val imageWidth = originalBitmap.width
            val imageHeight = originalBitmap.height

            val newWidth: Int
            val newHeight: Int

            if(userDefaults!!.isSaveImageCropSquare) {
                //квадрат
                newHeight = scaleFactor
                newWidth = scaleFactor
            } else {
                // Keeps the aspect ratio with integer division: a 1600x1200 photo at scaleFactor
                // 400 gives 400x300, while a 1200x1600 photo gives 300x400.
                if (imageWidth > imageHeight) {
                    //пейзаж
                    newWidth = scaleFactor
                    newHeight = (scaleFactor * imageHeight) / imageWidth
                } else {
                    //портрет
                    newWidth = (scaleFactor * imageWidth) / imageHeight
                    newHeight = scaleFactor
                }
            }

            // extractThumbnail scales and centre-crops the original to exactly the computed size.
            val thumbnail = ThumbnailUtils.extractThumbnail(originalBitmap, newWidth, newHeight)

            if(withoutTimestamp || !userDefaults!!.isTimeStampPdfImages) {
                val outStream = ByteArrayOutputStream()
                // Round-trips through JPEG at the user's PDF image quality, so the bitmap placed
                // in the PDF carries that compression.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, userDefaults!!.pdfImageQuality, outStream)
                outStream.flush()
                val compressedBytes = outStream.toByteArray()

                outStream.close()

                originalBitmap.recycle()

                bitmap = BitmapFactory.decodeByteArray(compressedBytes, 0, compressedBytes.size)

                thumbnail.recycle()
            } else {
                // Canvas needs a mutable bitmap, so the thumbnail is copied into an editable
                // RGB_565 bitmap before drawing.
                val mutableBitmap = thumbnail.copy(Bitmap.Config.RGB_565, true)
                val canvas = Canvas(mutableBitmap)
                val paint = Paint()

                paint.isAntiAlias = true
                paint.color = Color.WHITE
                // Text size and offsets scale with the density passed in: density 2 gives 24 px
                // text drawn 20 px from the left.
                paint.textSize = 12 * density.toFloat()

                paint.setShadowLayer(2f, 0f, 0f, Color.BLACK)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

                // The stamp shows the project's date, not the photo's own time, so every photo in
                // one report carries the same stamp.
                val inspectionDate = project?.date
                val text = SimpleDateFormat("MMM dd, yyyy hh:mm:ss aaa", Locale.ENGLISH).format(inspectionDate)

                // The baseline sits at 1.2 times the print size in density-scaled pixels from the
                // top.
                canvas.drawText(text, (10 * density).toFloat(), userDefaults!!.photosPrintSize.size * density * 1.2f, paint)

                thumbnail.recycle()

                bitmap = Bitmap.createBitmap(mutableBitmap)
            }

            // Every path ends in a square bitmap: the photo print size by default, or the caller's
            // size when given.
            if(size == null) {
                bitmap = resizeBitmapFitXY(userDefaults!!.photosPrintSize.size, userDefaults!!.photosPrintSize.size, bitmap)
            } else {
                bitmap = resizeBitmapFitXY(size, size, bitmap)
            }

        } catch (ex : Exception) {
            ex.printStackTrace()
            return null
        }

        return bitmap
    }

    /**
     * Resize the bitmap keeping the image ratio. Fill blank spaces
     */
    private fun resizeBitmapFitXY(newWidth: Int, newHeight: Int, bitmap: Bitmap?): Bitmap {
        val originalBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        // Requires a non-null bitmap; the caller's catch turns a null here into a null result.
        val widthBmp = bitmap!!.width.toFloat()
        val heightBmp = bitmap.height.toFloat()

        val sf: Float
        val deltaY: Float
        val deltaX: Float

        val cv = android.graphics.Canvas(originalBitmap)

        // The scale is chosen from the shorter side: a 400x300 bitmap into 100x100 gives sf 0.333,
        // a scaled width of 133.3 and deltaX -16.7; anything drawn past the canvas edge is
        // clipped.
        if (widthBmp > heightBmp) {
            sf = newHeight.toFloat() / heightBmp
            deltaX = (newWidth.toFloat() - widthBmp * sf) / 2f
            deltaY = 0f
        } else {
            sf = newWidth.toFloat() / widthBmp
            deltaX = 0f
            deltaY = (newHeight.toFloat() - heightBmp * sf) / 2f
        }

        val m = Matrix()
        m.postTranslate(deltaX, deltaY)
        m.setScale(sf, sf)


        // Bitmap filtering smooths the scaled image instead of sampling nearest pixels.
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.isFilterBitmap = true

        cv.setMatrix(m)
        cv.drawBitmap(bitmap, 0f, 0f, paint)

        return originalBitmap
    }


    /**
     * AssetManager.open throws IOException when the asset does not exist, and this method passes
     * it on to the caller.
     */
    @Throws(IOException::class)
    protected fun readImageFromAssets(assetName: String) : Bitmap {
        val assetManager = SnagListApp.getInstance().assets
        val inputStream = assetManager.open(assetName)

        val buffer = ByteArray(8192)
        val byteArrayOutputStream = ByteArrayOutputStream()

        // Copies the whole asset in 8 KB chunks until read returns -1, and use closes the stream
        // even on failure.
        inputStream.use { inputStream ->
            var bytesRead: Int
            while (true) {
                bytesRead = inputStream.read(buffer)
                if (bytesRead < 0) {
                    break
                }
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }
        }

        val options = BitmapFactory.Options().apply {
            // inScaled false stops BitmapFactory from rescaling the asset for screen density, so
            // the decode keeps the asset's own pixel size.
            inScaled = false
        }

        val bitmap = BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.toByteArray().size, options)

        //определяем размер в px для отображения на листе

        val signatureHeight = 15
        val signatureWidth = 15

        // Asset images always end as 15x15 bitmaps, whatever their source size.
        return resizeBitmapFitXY(signatureWidth, signatureHeight, bitmap)
    }
}
