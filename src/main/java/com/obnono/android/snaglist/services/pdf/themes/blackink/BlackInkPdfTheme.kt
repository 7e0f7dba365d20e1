/*
 * Lays out a project as a black-text PDF. The title page holds a faded project photo, company and
 * auditor lines, a logo, the project title, a summary, an optional signature and the date. The
 * issue pages follow, each with a centred project-title header and an optional page-number footer.
 * addContent draws each issue on a scratch document first and uses the returned height to decide
 * on a page break, then draws it again on the real document. Layout works by moving the document's
 * content height back and forth, so blocks drawn side by side start at one height and the cursor
 * then advances past the taller one.
 */
package com.obnono.android.snaglist.services.pdf.themes.blackink

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import com.obnono.android.snaglist.SnagListApp
import com.obnono.android.snaglist.features.projects.model.Issue
import com.obnono.android.snaglist.services.pdf.library.CustomImageComposer
import com.obnono.android.snaglist.services.pdf.library.CustomShapeComposer
import com.obnono.android.snaglist.services.pdf.library.CustomTextComposer
import com.obnono.android.snaglist.services.pdf.themes.DefaultPdfTheme
import com.gartafen.soumya.simplypdf.SimplyPdfDocument
import com.gartafen.soumya.simplypdf.composers.Composer
import com.gartafen.soumya.simplypdf.composers.ImageComposer
import com.gartafen.soumya.simplypdf.composers.TextComposer
import com.gartafen.soumya.simplypdf.composers.models.ImageProperties
import com.gartafen.soumya.simplypdf.composers.models.ShapeProperties
import com.gartafen.soumya.simplypdf.composers.models.TextProperties
import java.io.IOException
import java.util.Locale

class BlackInkPdfTheme(context: Context) : DefaultPdfTheme(context) {
    /**
     * The side margins are 30 and the top and bottom margins are 80; header and footer placement
     * below add these margins back.
     */
    override val DOCUMENT_LEFT_MARGIN: Int
        get() = 30

    override val DOCUMENT_RIGHT_MARGIN: Int
        get() = 30

    override val DOCUMENT_TOP_MARGIN: Int
        get() = 80

    override val DOCUMENT_BOTTOM_MARGIN: Int
        get() = 80

    /**
     * Text size shared by the header, the footer, the title-page company lines and the date lines.
     */
    val HEADER_FONT_SIZE = 12

    /**
     * Draws the project title, centred, in black at HEADER_FONT_SIZE; project must be non-null or
     * the !! throws.
     */
    fun addHeader(document: SimplyPdfDocument) {
        val textComposer = TextComposer(document)
        val shapeComposer = CustomShapeComposer(document)

        // Moves the cursor back by top plus bottom margin (160 here), so the title is drawn that
        // much above the current content position.
        document.addContentHeight(-document.topMargin-document.bottomMargin)
        val headerProperties = TextProperties()
        headerProperties.alignment = Layout.Alignment.ALIGN_CENTER
        headerProperties.textSize = HEADER_FONT_SIZE
        headerProperties.textColor = "#000000"
        textComposer.write(project!!.title, headerProperties)
    }

    /**
     * Writes the page number right-aligned near the bottom of the current page, but only when page
     * numbers are enabled in userDefaults.
     */
    fun addFooter(document: SimplyPdfDocument) {
        // Adding the page height minus the current content height cancels whatever the page
        // already holds. With the next line, the cursor lands at page height + margins - 52,
        // however full the page was.
        document.addContentHeight(document.pageHeight() - document.pageContentHeight - 24 + document.bottomMargin + document.topMargin)
        document.addContentHeight(-28)

        val footerTextComposer = CustomTextComposer(document)
        val footerProperties = TextProperties()
        footerProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        footerProperties.textSize = HEADER_FONT_SIZE
        footerProperties.textColor = "#000000"
        footerTextComposer.setSpacing(0)
        if (userDefaults!!.isIncludePageNumbers) {
            footerTextComposer.write(document.currentPageNumber.toString(), footerProperties, null, true, null, false)
        }
    }

    @Throws(IOException::class)
    fun drawIssue(document: SimplyPdfDocument, density: Int, issue: Issue, issueNumber: Int, isTemp: Boolean): Int {
        if(isTemp) {
            document.newPage()
        }
        val textComposer = TextComposer(document)
        val customComposer = CustomTextComposer(document)
        val customImageComposer = CustomImageComposer(document)
        val imageComposer = ImageComposer(document)
        val shapeComposer = CustomShapeComposer(document)
        val textProperties = TextProperties()
        val imageProperties = ImageProperties()
        val lineProperties = ShapeProperties()

        val defaults = userDefaults!!

        val photosPerRow : Int
        // Print size 150 gives 3 photos per row and any other size gives 4. With a usable width of
        // 500 that is an image width of 166 or 125.
        if(defaults.photosPrintSize.size == 150) {
            photosPerRow = 3
        } else {
            photosPerRow = 4
        }

        val imageWidth = document.usablePageWidth / photosPerRow

        // One fifth of the usable width; the first four fifths hold the text, the last holds the
        // issue number and checkbox at x = numberWidth * 4.
        val numberWidth = document.usablePageWidth / 5

        // Holds the height of the last drawn image until the text section, where it is reused as
        // the text column width.
        var contentHeight = 0

        var writeToSafeArea = false

        if(issue.imagesAndAnnotations.isNotEmpty()) {

            var columnCount = 0

            // Photos go in rows. When a row starts, the cursor drops by the height of the last
            // image drawn in the previous row, which is 0 for the first row.
            for(i in 0..issue.imagesAndAnnotations.size - 1) {

                val xOffset : Int

                if (i % photosPerRow == 0) {
                    columnCount = 0
                    document.addContentHeight(contentHeight)
                    xOffset = 0
                } else {
                    columnCount++
                    xOffset = imageWidth * columnCount
                }
                val imageAndAnnotation = issue.imagesAndAnnotations.get(i)

                // Lookup order is the annotated copy (filename + ".annotated"), then the plain
                // file, then the issue's own imagePath; a photo with none of these is skipped but
                // keeps its column slot.
                var bitmap: Bitmap? = null
                if (imageAndAnnotation.imageFilename != null) {
                    val annotatedFilename = imageAndAnnotation.imageFilename!! + ".annotated"
                    bitmap = getImageForPath(annotatedFilename, density)
                }

                if (bitmap == null && imageAndAnnotation.imageFilename != null) {
                    bitmap = getImageForPath(imageAndAnnotation.imageFilename!!, density)
                }

                if (bitmap == null && issue.imagePath != null) {
                    bitmap = getImageForPath(issue.imagePath!!, density)
                }

                if (bitmap != null) {

                    // The first column is left-aligned, the last is right-aligned and the middle
                    // ones are centred.
                    if (i % photosPerRow == 0) {
                        imageProperties.alignment = Composer.Alignment.LEFT
                    } else if (i % photosPerRow == photosPerRow - 1) {
                        imageProperties.alignment = Composer.Alignment.RIGHT
                    } else {
                        imageProperties.alignment = Composer.Alignment.CENTER
                    }
                    contentHeight = customImageComposer.drawBitmap(bitmap, imageProperties, xOffset, imageWidth, userDefaults!!.photosPrintSize.size)
                }


            }
            // Moves past the final row of photos.
            document.addContentHeight(contentHeight)

        } else {
            // With no photo list, an image stored under issue_images/<issue id> is tried, then
            // issue.imagePath; if one is found it fills the first column and the text goes beside
            // it.
            var bitmap = getImageForPath(SnagListApp.getInstance().filesDir.toString() + "/issue_images/" + issue.id, density)
            if (bitmap == null && issue.imagePath != null) {
                bitmap = getImageForPath(issue.imagePath!!, density)
            }
            if(bitmap != null) {
                writeToSafeArea = true

                imageProperties.alignment = Composer.Alignment.LEFT
                contentHeight = customImageComposer.drawBitmap(bitmap, imageProperties, 0, imageWidth, userDefaults!!.photosPrintSize.size)
                document.addContentHeight(contentHeight)
            }
        }

        // Records where the images ended, so the divider can later be pushed below an image that
        // is taller than the text next to it.
        val pageAtImageDrawn = document.currentPageNumber
        val heightAtImageDrawn = document.pageContentHeight
        val xOffset : Int

        // A single photo also puts the text beside the image when photos are included in print.
        if(issue.imagesAndAnnotations.size == 1) {
            if(userDefaults!!.isIncludePhotosInPrint) {
                writeToSafeArea = true
            }
        }
        // Text goes beside the image when one was drawn, otherwise it starts at the left edge
        if(writeToSafeArea) {
            // Moves back up to the top of the image. With a width of 500 and 3 per row, the text
            // starts at x 166 and is 400 - 166 = 234 wide.
            document.addContentHeight(-contentHeight)
            xOffset = imageWidth
            contentHeight = numberWidth * 4 - imageWidth
        } else {
            xOffset = 0
            contentHeight = numberWidth * 4
        }

        textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        textProperties.textColor = "#000000"
        textProperties.textSize = selectedSubFont

        // The title and the issue number are drawn from the same height, the number right-aligned
        // in the last fifth.
        val titleHeight = customComposer.write(issue.title, textProperties, contentHeight, true, xOffset, true)
        textProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        val indexHeight = customComposer.write(issueNumber.toString(), textProperties, numberWidth, true, numberWidth * 4, true)
        // Advances by the taller of the title and the number, so the next block clears both.
        if(titleHeight > indexHeight) {
            document.addContentHeight(titleHeight)
        } else {
            document.addContentHeight(indexHeight)
        }

        var checkBoxAndCommentsContentHeight = 0
        if(!TextUtils.isEmpty(issue.assignedTo)) {
            textProperties.alignment = Layout.Alignment.ALIGN_NORMAL


            // Assignee line is the configured identifier, a space, then the name; its height
            // starts the running total for this block.
            checkBoxAndCommentsContentHeight = customComposer.write(userDefaults!!.assignedToIdentifier + " " + issue.assignedTo, textProperties, contentHeight, false, xOffset, true)

        }
        if(userDefaults!!.isIncludeCommentsInPrint) {
            if (!TextUtils.isEmpty(issue.comments)) {
                textProperties.alignment = Layout.Alignment.ALIGN_NORMAL

                checkBoxAndCommentsContentHeight += customComposer.write(issue.comments, textProperties, contentHeight, false, xOffset, true)

            }
        }

        val assetName : String
        // An incomplete issue gets the empty checkbox asset and a complete one gets the checked
        // asset.
        if(!issue.isIssueComplete) {
            assetName = "images/classic_checkbox.png"
        } else {
            assetName = "images/classic_checkbox_checked.png"
        }
        val checkBoxBitmap = readImageFromAssets(assetName)

        // Goes back to the top of the assignee/comments block, so the checkbox (15 high,
        // right-aligned in the last fifth) sits level with it; then advances by whichever is
        // taller.
        document.addContentHeight(-checkBoxAndCommentsContentHeight)
        imageProperties.alignment = Composer.Alignment.RIGHT
        val checkBoxImageHeight = customImageComposer.drawBitmap(checkBoxBitmap, imageProperties, numberWidth * 4, numberWidth, 15)
        if(checkBoxImageHeight > checkBoxAndCommentsContentHeight) {
            document.addContentHeight(checkBoxImageHeight)

        } else {
            document.addContentHeight(checkBoxAndCommentsContentHeight)
        }


        // If text beside the image ended higher on the same page, e.g. image bottom 400 and text
        // bottom 340, the cursor moves down 60 so the divider clears the image.
        if(writeToSafeArea && pageAtImageDrawn == document.currentPageNumber && heightAtImageDrawn > document.pageContentHeight ) {
            val needToOffset = heightAtImageDrawn - document.pageContentHeight
            document.addContentHeight(needToOffset)
        }

        lineProperties.lineColor = "#000000"
        // A full-width box 1 unit tall is the divider under each issue.
        shapeComposer.drawBox(document.usablePageWidth, 1, lineProperties, false)

        return document.pageContentHeight
    }

    /**
     * Fits when the current height plus the new content does not exceed the usable height; an
     * exact fill counts as fitting.
     */
    fun canFitContentInPage(document: SimplyPdfDocument, contentHeight: Int) : Boolean {
        return document.usablePageHeight >= document.pageContentHeight + contentHeight
    }

    /**
     * Returns an ARGB_8888 copy drawn with paint alpha opacity (0–255); 80 gives roughly 31%
     * opacity.
     */
    private fun adjustOpacity(bitmap: Bitmap, opacity: Int) : Bitmap {
        val mutableBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(mutableBitmap);
        val paint = Paint();
        paint.alpha = opacity;
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return mutableBitmap;
    }

    /**
     * Scales by the larger of the two width and height ratios, so the result fits inside the
     * container on both axes and keeps its aspect ratio. For example, 2000×1000 into 500×800 gives
     * ratios 4 and 1.25, so it becomes 500×250. Smaller images are enlarged.
     */
    private fun scaleToFit(bitmap : Bitmap, containerWidth : Int, containerHeight : Int) : Bitmap {

        // Calculate adjustment scale
        val width = bitmap.width
        val height = bitmap.height
        val scaleX = width / containerWidth.toFloat()
        val scaleY = height / containerHeight.toFloat()
        var scale = scaleX
        if (scaleX < scaleY) {
            scale = scaleY
        } else {
            scale = scaleX
        }

        // Calculate the destination image size
        val destHeight = (height / scale).toInt()
        val destWidth  = (width / scale).toInt()

        // Create image copy with new scale

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true)

        return scaledBitmap
    }

    /**
     * Builds the cover page from project and userDefaults; project must be non-null.
     */
    override fun addTitlePage(document: SimplyPdfDocument, density: Int) {

        val textComposer = TextComposer(document)
        val imageComposer = ImageComposer(document)
        val customTextComposer = CustomTextComposer(document)
        val customImageComposer = CustomImageComposer(document)

        val titleProperties = TextProperties()
        var imageProperties = ImageProperties()

        if (!project!!.imagePath.isNullOrEmpty()) {
            val bitmap = getImageForPath(project!!.imagePath!!, density, true, 160)
            if(bitmap != null) {
                // Puts the cursor 10 above the top of the content area before drawing the
                // background.
                document.addContentHeight(-document.pageContentHeight-10)

                imageProperties = ImageProperties()
                imageProperties.alignment = Composer.Alignment.CENTER
                val scaledBitmap = scaleToFit(bitmap, document.usablePageWidth, document.usablePageHeight)

                // The x offset is (usable width - scaled width) / 2, which centres the faded
                // image; a 300-wide image on a 500-wide page starts at x 100.
                customImageComposer.drawBitmap(adjustOpacity(scaledBitmap, 80), imageProperties, -(scaledBitmap.width - document.usablePageWidth)/2, null, document.usablePageHeight)

            }
        }

        // Back to the top for the right-aligned bold company lines.
        document.addContentHeight(-document.pageContentHeight)

        titleProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        titleProperties.textSize = HEADER_FONT_SIZE
        titleProperties.textColor = "#000000"
        titleProperties.typeface = Typeface.DEFAULT_BOLD


        if(!TextUtils.isEmpty(userDefaults?.companyName)) {
            customTextComposer.write(userDefaults!!.companyName, titleProperties, null, false, 0, true)
        }
        // The project's auditedBy takes priority; the company auditor from userDefaults is used
        // only when it is empty.
        if(!TextUtils.isEmpty(project?.auditedBy)) {
            customTextComposer.write(project!!.auditedBy, titleProperties, null, false, 0, true)

        } else if(!TextUtils.isEmpty(userDefaults?.companyAuditor)) {
            customTextComposer.write(userDefaults!!.companyAuditor, titleProperties, null, false, 0, true)
        }


        // Sets the cursor to 60 from the top and then adds 50 of space before the logo.
        document.addContentHeight(60-document.pageContentHeight)
        document.insertEmptySpace(50)


        // Company Logo
        val logoBitmap = getCompanyImageForPath(userDefaults!!.companyLogoImagePath , density, 160)
        if(logoBitmap != null) {
            imageProperties = ImageProperties()
            imageProperties.alignment = Composer.Alignment.CENTER

            // The logo is centred, drawn 160 high, and the cursor moves past it.
            val imageHeight = customImageComposer.drawBitmap(logoBitmap, imageProperties, null, null, 160)
            document.addContentHeight(imageHeight)

        }


        document.addContentHeight(-document.pageContentHeight)
        // Starts the project title 60 above the vertical midpoint of the usable area.
        document.insertEmptySpace(document.usablePageHeight/2 - 60)


        val projectTitleProperties = TextProperties()
        projectTitleProperties.textColor = "#000000"
        projectTitleProperties.textSize = selectedCatFont
        projectTitleProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        textComposer.write(project!!.title, projectTitleProperties)




        val leftInputProperties = TextProperties()
        leftInputProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        leftInputProperties.textSize = selectedSubFont
        leftInputProperties.textColor = "#000000"


        // A quarter of the usable width, used as the x offset so the half-width summary block is
        // centred: x from 125 to 375 on a 500-wide page.
        val midPageWidth = document.usablePageWidth / 4

        if(!TextUtils.isEmpty(project!!.reference)) {
            customTextComposer.write(project!!.reference, leftInputProperties, document.usablePageWidth/2, false, midPageWidth, true)
        }

        // The plural identifier is used only for more than one issue, so zero or one issue uses
        // the singular.
        val areas = if (project!!.issueList.size > 1) userDefaults?.pluralIdentifier
        else userDefaults?.singleIdentifier

        customTextComposer.write(String.format(Locale.UK, "%s %d %s", userDefaults?.pdfSpecifierIdentifier, project?.issueList?.size, areas), leftInputProperties, document.usablePageWidth/2, false, midPageWidth, true)


        if(!TextUtils.isEmpty(project!!.comments)) {
            customTextComposer.write(project!!.comments, leftInputProperties, document.usablePageWidth / 2, false, midPageWidth, true)
        }

        // Only completed projects show the signature. It reuses the last imageProperties, which
        // are centred if a background or logo was drawn.
        if (project!!.isCompleted) {

            if(!project!!.signatureImagePath.isNullOrEmpty()) {
                val signatureBitmap = getImageForPath(project!!.signatureImagePath!!, SIGNATURE_SCALE_FACTOR, density, true)
                if (signatureBitmap != null) {
                    val imgheight = customImageComposer.drawBitmap(signatureBitmap, imageProperties,null, null, userDefaults!!.photosPrintSize.size)
                    document.addContentHeight(imgheight)
                }
            }
        }

        // The two adjustments place the cursor at usable height + top + bottom margins - 105, i.e.
        // 55 below the usable height with these margins, whatever the page already holds.
        document.addContentHeight(document.usablePageHeight - document.pageContentHeight - 60 + document.bottomMargin + document.topMargin + 10)
        document.addContentHeight(-55)
        leftInputProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        leftInputProperties.textSize = HEADER_FONT_SIZE
        leftInputProperties.textColor = "#000000"
        leftInputProperties.typeface = Typeface.DEFAULT_BOLD
        // The date and the prepared-for line are right-aligned, bold, at HEADER_FONT_SIZE, from x
        // offset 5.
        customTextComposer.write(simpleDateFormat.format(project!!.date), leftInputProperties, null, false, 5, false)

        if(!TextUtils.isEmpty(project?.clientName)) {
            customTextComposer.write(userDefaults!!.preparedForIdentifier + " " + project!!.clientName, leftInputProperties, null, false, 5, false)
        }

    }

    @Throws(IOException::class)
    override fun addContent(document: SimplyPdfDocument, tempDocument: SimplyPdfDocument, density: Int) {


        document.newPage()

        addHeader(document)

        // Counts only printed issues, so skipping completed ones leaves no gaps in the numbering.
        var count = 0
        for(issue in project!!.issueList) {

            if(!userDefaults!!.isIncludeCompletedIssuesInPrint && issue.isIssueComplete) {
                continue
            }

            count++

            // Measure the issue on the scratch document first to decide whether it needs a new page
            var height = drawIssue(tempDocument, density, issue, count, true)

            // When the measured height does not fit, the current page is closed with a footer and
            // a new page is opened with a header before the real draw.
            if(!canFitContentInPage(document, height)) {
                addFooter(document)
                document.newPage()
                addHeader(document)
            }

            drawIssue(document, density, issue, count, false)

        }

        addFooter(document)

    }

}
