/*
 * Renders a project and its issues into a PDF: a title page, then content pages that each have a
 * filled header band with the project title and a footer band with an optional page number.
 * addContent walks the project's issues and skips completed ones when the user defaults say so.
 * Each issue is drawn twice: first on a fresh page of a scratch document to measure its height,
 * then on the real document, after a page break if that height does not fit. Layout works by
 * moving the document's vertical cursor with addContentHeight, often by negative amounts to draw
 * over space already passed, so the order of calls inside each method matters. project and
 * userDefaults come from the parent theme and are force-unwrapped, so both must be set before any
 * drawing method runs.
 */
package com.obnono.android.snaglist.services.pdf.themes.lighter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Layout
import android.text.TextUtils
import com.obnono.android.snaglist.SnagListApp
import com.obnono.android.snaglist.services.pdf.library.CustomImageComposer
import com.obnono.android.snaglist.services.pdf.library.CustomShapeComposer
import com.obnono.android.snaglist.services.pdf.library.CustomTextComposer
import com.obnono.android.snaglist.services.pdf.themes.DefaultPdfTheme
import com.obnono.android.snaglist.features.projects.model.Issue
import com.gartafen.soumya.simplypdf.SimplyPdfDocument
import com.gartafen.soumya.simplypdf.composers.Composer
import com.gartafen.soumya.simplypdf.composers.ImageComposer
import com.gartafen.soumya.simplypdf.composers.TextComposer
import com.gartafen.soumya.simplypdf.composers.models.ImageProperties
import com.gartafen.soumya.simplypdf.composers.models.ShapeProperties
import com.gartafen.soumya.simplypdf.composers.models.TextProperties
import java.io.IOException
import java.util.Locale

class LighterPdfTheme(context: Context) : DefaultPdfTheme(context) {

    /**
     * Set this to constant values
     */
    override val DOCUMENT_LEFT_MARGIN = 30

    override val DOCUMENT_RIGHT_MARGIN = 30

    /**
     * The header, footer and title page add or subtract these margins from the cursor to reach the
     * page edges, so changing them moves those bands.
     */
    override val DOCUMENT_TOP_MARGIN = 80

    override val DOCUMENT_BOTTOM_MARGIN = 80

    /**
     * Used for the text in the header, the footer and the title page bands.
     */
    val HEADER_FONT_SIZE = 12

    /**
     * Draws a 24-high filled band and writes the project title centred over it in white; project
     * must be non-null.
     */
    fun addHeader(document: SimplyPdfDocument) {

        val textComposer = TextComposer(document)
        val shapeComposer = CustomShapeComposer(document)

        // Moves the cursor up by both vertical margins so the band starts above the usable area;
        // with the 80/80 margins here the cursor moves back 160.
        document.addContentHeight(-document.topMargin - document.bottomMargin)

        val shapeProperties = ShapeProperties()
        shapeProperties.lineColor = "#87CBFC"
        shapeProperties.shouldFill = true
        shapeComposer.setSpacing(0)
        // The width is the usable width plus both side margins, so the band reaches past the
        // content area on both sides.
        shapeComposer.drawBox(document.usablePageWidth + document.leftMargin + document.rightMargin,
                24, shapeProperties, true)
        // Steps the cursor back 28 so the title that follows is written over the band rather than
        // below it.
        document.addContentHeight(-28)

        val textProperties = TextProperties()
        textProperties.alignment = Layout.Alignment.ALIGN_CENTER
        textProperties.textSize = HEADER_FONT_SIZE
        textProperties.textColor = "#FFFFFF"
        textComposer.write(project!!.title, textProperties)
    }

    fun addFooter(document: SimplyPdfDocument) {

        val shapeComposer = CustomShapeComposer(document)

        // The cursor jump below is pageHeight - pageContentHeight - 24 + both margins, so it
        // depends on how far the content has reached and lands the 24-high band at the same place
        // at the bottom of every page.
        val shapeProperties = ShapeProperties()
        shapeProperties.lineColor = "#87CBFC"
        shapeProperties.shouldFill = true

        // Move to the end of page and draw the box
        document.addContentHeight(document.pageHeight() - document.pageContentHeight -
                24 + document.bottomMargin + document.topMargin)
        shapeComposer.setSpacing(0)
        shapeComposer.drawBox(document.usablePageWidth + document.leftMargin + document.rightMargin,
                24, shapeProperties, true)

        // Same step back as in addHeader, so the page number is written over the band.
        document.addContentHeight(-28)

        // Get the page number
        val textComposer = CustomTextComposer(document)

        val textProperties = TextProperties()
        textProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        textProperties.textSize = HEADER_FONT_SIZE
        textProperties.textColor = "#FFFFFF"
        textComposer.setSpacing(0)
        // The page number is written right-aligned (ALIGN_OPPOSITE) and only when the user has
        // enabled it.
        if (userDefaults!!.isIncludePageNumbers) {
            textComposer.write(document.currentPageNumber.toString(), textProperties, null,
                    true, null, false)
        }
    }

    /**
     * The document has margins on 4 sides but the objects width here is calculated from the left margin
     */
    @Throws(IOException::class)
    fun drawIssue(document: SimplyPdfDocument, density: Int, issue: Issue, issueNumber: Int, isTemp: Boolean): Int {

        // On the scratch document each issue starts on a new page, so the returned
        // pageContentHeight is the issue's own height from the page top; addContent uses it for
        // the fit check.
        if (isTemp) {
            document.newPage()
        }

        val textComposer = TextComposer(document)
        val cTextComposer = CustomTextComposer(document)
        val customImageComposer = CustomImageComposer(document)
        val imageComposer = ImageComposer(document)
        val shapeComposer = CustomShapeComposer(document)

        val textProperties = TextProperties()
        val imageProperties = ImageProperties()
        val shapeProperties = ShapeProperties()

        /** Draw all images */
        var imageHeight = 0
        var isImage = 0

        // Three photo columns when the print size is 150, otherwise four; e.g. with a usable width
        // of 600, three columns give imageColumnWidth 200.
        val numberOfColumns = if (userDefaults!!.photosPrintSize.size == 150) {
            3
        } else {
            4
        }
        val imageColumnWidth = document.usablePageWidth / numberOfColumns
        val imagePosition = 0
        // One fifth of the width holds the number and checkbox, and textStartX (four fifths) is
        // where that strip starts; with width 600, numberWidth is 120 and textStartX 480.
        val numberWidth = document.usablePageWidth / 5
        if (!issue.imagesAndAnnotations.isEmpty()) {
            val imagesAndAnnotationsSize = issue.imagesAndAnnotations.size
            for (i in 0 until imagesAndAnnotationsSize) {
                // Images fill rows left to right; when a new row starts, the cursor first advances
                // by the height returned for the last image drawn (0 before the first image).
                val columnPos = i % numberOfColumns
                val leftMargin: Int
                if (columnPos == 0) {
                    leftMargin = 0
                    document.addContentHeight(imageHeight)
                } else {
                    leftMargin = imageColumnWidth * columnPos
                }

                val imageAndAnnotation = issue.imagesAndAnnotations[i]
                var image: Bitmap? = null
                val imageFilename = imageAndAnnotation.imageFilename
                // Lookup order: the ".annotated" version of the file, then the plain file, then
                // the issue's own imagePath; an image that none of these yield is left out.
                if (imageFilename != null) {
                    image = getImageForPath(imageAndAnnotation.imageFilename + ".annotated", density)
                }
                if (image == null && imageFilename != null) {
                    image = getImageForPath(imageAndAnnotation.imageFilename!!, density)
                }
                if (image == null && issue.imagePath != null) {
                    image = getImageForPath(issue.imagePath!!, density)
                }

                if (image != null) {
                    // First column aligns left, last column right, and any middle column centres.
                    if (columnPos == 0) {
                        imageProperties.alignment = Composer.Alignment.LEFT
                    } else if (columnPos == numberOfColumns - 1) {
                        imageProperties.alignment = Composer.Alignment.RIGHT
                    } else {
                        imageProperties.alignment = Composer.Alignment.CENTER
                    }
                    imageHeight = customImageComposer.drawBitmap(image, imageProperties, leftMargin, imageColumnWidth, userDefaults!!.photosPrintSize.size)
                }
            }
            // Advances past the last row; isImage stays 0 here, so the text goes below the photos
            // unless isImagePrint is set.
            document.addContentHeight(imageHeight)
            isImage = 0
        } else {
            // Without annotated images, the issue's image is looked for under
            // filesDir/issue_images/<id>, then at imagePath; if one is found, it is drawn in the
            // first column and isImage marks that the text goes beside it.
            var image = getImageForPath(SnagListApp.getInstance().filesDir.toString() + "/issue_images/" + issue.id, density)
            if (image == null && issue.imagePath != null) {
                image = getImageForPath(issue.imagePath!!, density)
            }
            if (image != null) {
                isImage = 1
                imageProperties.alignment = Composer.Alignment.LEFT
                imageHeight = customImageComposer.drawBitmap(image, imageProperties, imagePosition, imageColumnWidth, userDefaults!!.photosPrintSize.size)
                document.addContentHeight(imageHeight)
            }
        }

        /** We put the text top to bottom */

        /** Draw the title of the issue */
        //Get the current X and Y positions
        val textStartX = numberWidth * 4
        val currentHeight = document.pageContentHeight
        val currentPageNumber = document.currentPageNumber
        val isImagePrint: Boolean

        //When the number of images is more than 1 we don't print them, else we consider the value set by the user
        if(issue.imagesAndAnnotations.size == 1) {
            isImagePrint = userDefaults!!.isIncludePhotosInPrint
        } else {
            isImagePrint = false
        }

        // With an image the text starts right of it and gets narrower
        val textWidth: Int
        val padding: Int
        // With a side image, the cursor goes back up to the image's top, and the text is narrowed
        // and shifted right by one column; e.g. 480 - 200 = 280 wide, starting at 200.
        if (isImage > 0 || isImagePrint) {
            document.addContentHeight(-imageHeight)
            isImage = 1
            textWidth = textStartX - imageColumnWidth
            padding = imageColumnWidth
        } else {
            textWidth = textStartX
            padding = 0
        }

        // Draw the title
        textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        textProperties.textColor = "#000000"
        textProperties.textSize = selectedSubFont
        // The title and the number label are written on the same line; the cursor then advances by
        // the taller of the two returned heights, so the next line clears both.
        val titleHeight = cTextComposer.write(issue.title, textProperties, textWidth, true, padding, true)

        //Draw the number label
        textProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        val snagNumberHeight = cTextComposer.write(issueNumber.toString(), textProperties, numberWidth, true, textStartX, true)

        if (titleHeight > snagNumberHeight) {
            document.addContentHeight(titleHeight)
        } else {
            document.addContentHeight(snagNumberHeight)
        }

        //Draw the assigned to/by text
        var assignedToHeight = 0

        // The assignee line is only drawn when assignedTo is non-empty, and is prefixed with the
        // user's assignedToIdentifier.
        if (!TextUtils.isEmpty(issue.assignedTo)) {
            //Draw assigned to
            val assignedToIdentifier = userDefaults!!.assignedToIdentifier
            textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
            assignedToHeight = cTextComposer.write("$assignedToIdentifier ${issue.assignedTo}", textProperties, textWidth, false, padding, true)
        }

        /** Draw other details */
        var curY = assignedToHeight

        // Comments are printed only when the user setting allows it and the issue has non-empty
        // comments.
        if(userDefaults!!.isIncludeCommentsInPrint) {
            //Draw the description text
            if (issue.comments != null && !issue.comments.isNullOrEmpty()) {
                textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
                val commentsHeight = cTextComposer.write(issue.comments, textProperties, textWidth, false, padding, true)
                curY += commentsHeight
            }
        }

        /** Draw checkmark image */
        val name = if (issue.isIssueComplete) "lighter_checkbox_checked.png" else "lighter_checkbox.png"
        val checkBitMap = readImageFromAssets("images/$name")
        //Undo the current document height
        document.addContentHeight(-curY)
        imageProperties.alignment = Composer.Alignment.RIGHT
        val checkImageHeight = customImageComposer.drawBitmap(checkBitMap, imageProperties, textStartX, numberWidth, 15)
        if (checkImageHeight > curY) {
            document.addContentHeight(checkImageHeight)
        } else {
            document.addContentHeight(curY)
        }

        // Here we check if the height has changed
        if (isImage > 0 || isImagePrint) {
            // Only on the same page: if the text ended above the image bottom saved in
            // currentHeight, the cursor is pushed down to it; e.g. image bottom 300 and text end
            // 260 add 40. After a page change, no adjustment is made.
            if (currentPageNumber == document.currentPageNumber) {
                //On the same page
                if (currentHeight > document.pageContentHeight) {
                    //If the current height is now more than image height
                    document.addContentHeight(currentHeight - document.pageContentHeight)
                }
            }
        }

        // Draw a thin line at the end
        shapeProperties.lineColor = "#87CBFC"
        // A 1-high box across the usable width separates this issue from the next.
        shapeComposer.drawBox(document.usablePageWidth, 1, shapeProperties, false)

        //Return the content height
        return document.pageContentHeight
    }

    /**
     * This is here to get the final pdf
     */
    @Throws(IOException::class)
    public override fun addContent(document: SimplyPdfDocument, tempDocument: SimplyPdfDocument, density: Int) {

        /** First add a new page and draw header */
        document.newPage()
        // The first content page gets its header before any issue is measured.
        addHeader(document)

        /** Now add all the issues */
        var counter = 0
        for (issue in project!!.issueList) {

            /** Check if the snag is completed or not */
            if (!userDefaults!!.isIncludeCompletedIssuesInPrint && issue.isIssueComplete) {
                continue
            }
            // counter counts only the issues that are printed, so skipped completed issues leave
            // no gaps in the numbering.
            counter++

            /** Find the content height here */
            val drawn = drawIssue(tempDocument, density, issue, counter, true)
            // If the measured height does not fit, the current page is closed with its footer, and
            // a new page with a header is opened before the issue is drawn for real.
            if (!canFitContentInPage(document, drawn)) {
                /** Print the footer */
                addFooter(document)

                /** Add a new page */
                document.newPage()

                /** Draw header */
                addHeader(document)
            }

            //Now draw the issue on the original document
            drawIssue(document, density, issue, counter, false)
        }

        /** Print the footer */
        addFooter(document)

    }

    /**
     * We calculate if the current content height of the page and the incoming content height can fit on the current page
     */

    fun canFitContentInPage(document: SimplyPdfDocument, contentHeight: Int): Boolean {
        // True when current content height plus the incoming height is at most the usable height;
        // e.g. 600 + 90 = 690 against 682 gives false.
        return (document.usablePageHeight >= document.pageContentHeight + contentHeight)
    }

    /**
     * Draws the title page
     */
    public override fun addTitlePage(document: SimplyPdfDocument, density: Int) {

        val textComposer = TextComposer(document)
        val cTextComposer = CustomTextComposer(document)
        val shapeComposer = CustomShapeComposer(document)
        val customImageComposer = CustomImageComposer(document)

        var textProperties = TextProperties()
        var imageProperties = ImageProperties()
        val headerHeight = 0

        // Zero spacing so the bands are drawn without extra gaps.
        shapeComposer.setSpacing(headerHeight)

        /** The header */
        val shapeProperties = ShapeProperties()
        shapeProperties.lineColor = "#87CBFC"
        shapeProperties.shouldFill = true
        // Subtracting the current content height resets the cursor to the top before the 60-high
        // band is drawn.
        document.addContentHeight(-document.pageContentHeight)
        shapeComposer.drawBox(document.usablePageWidth + document.leftMargin + document.rightMargin,
                60, shapeProperties, true)

        // Back to the top again, so the company name and auditor are written over the band.
        document.addContentHeight(-document.pageContentHeight)

        /** Company name */
        textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        textProperties.textSize = HEADER_FONT_SIZE
        textProperties.textColor = "#FFFFFF"
        textProperties.typeface = Typeface.DEFAULT_BOLD

        // These lines are 80 narrower than the usable width, which leaves room for the logo on the
        // right.
        if (!TextUtils.isEmpty(userDefaults?.companyName)) {
            cTextComposer.write(userDefaults!!.companyName, textProperties,
                    document.usablePageWidth - 80, false, 0, true)
        }

        /** Auditor */
        if (!TextUtils.isEmpty(project?.auditedBy)) {
            // The project's auditedBy is used if set; otherwise the company auditor from the user
            // defaults.
            cTextComposer.write(project!!.auditedBy, textProperties,
                    document.usablePageWidth - 80, false, 0, true)
        } else if (!TextUtils.isEmpty(userDefaults?.companyAuditor)) {
            cTextComposer.write(userDefaults!!.companyAuditor, textProperties,
                    document.usablePageWidth - 80, false, 0, true)
        }

        /** Company logo */
        val path = userDefaults!!.companyLogoImagePath
        val companyImageSize = 60
        // The logo, if found, is drawn 10 above the top at the right edge; either way the cursor
        // is then set to exactly 60, below the band.
        val image = getCompanyImageForPath(path, density, companyImageSize)
        if (image != null) {
            document.addContentHeight(-document.pageContentHeight - 10)
            imageProperties = ImageProperties()
            imageProperties.alignment = Composer.Alignment.RIGHT
            customImageComposer.drawBitmap(image, imageProperties, document.usablePageWidth + document.rightMargin - 60, companyImageSize, companyImageSize)
        }

        //Undo image's script height
        document.addContentHeight(companyImageSize - document.pageContentHeight)

        //Leave a small space
        document.insertEmptySpace(15)

        /** The title */
        val titleProperties = TextProperties()
        titleProperties.textColor = "#000000"
        titleProperties.textSize = selectedCatFont
        titleProperties.alignment = Layout.Alignment.ALIGN_CENTER
        textComposer.write(project!!.title, titleProperties)

        /** The image */
        val imagePath = project!!.imagePath
        val hasImage = !imagePath.isNullOrEmpty()

        // The project image is drawn centred at height 160 only when its path is non-empty and a
        // bitmap loads; the cursor then advances by the drawn height.
        if (hasImage) {
            val imageHeight = 160
            val bitmap = getImageForPath(project!!.imagePath!!, density, true, imageHeight)
            if (bitmap != null) {
                imageProperties = ImageProperties()
                imageProperties.alignment = Composer.Alignment.CENTER
                val imageDrawnHeigth = customImageComposer.drawBitmap(bitmap, imageProperties, null, null, imageHeight)
                document.addContentHeight(imageDrawnHeigth)
            }
        }

        /** Print other values */
        textProperties = TextProperties()
        textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        textProperties.textSize = selectedSubFont
        textProperties.textColor = "#000000"
        val textWidth = 160
        // A 160-wide column centred on the page; e.g. a page width of 595 gives (595 - 160) / 2 =
        // 217 with integer division.
        val textWidthStartX = (document.pageWidth() - textWidth) / 2


        /** Site address */
        if (!project!!.reference.isNullOrEmpty()) {
            cTextComposer.write(project!!.reference, textProperties, textWidth, false,
                    textWidthStartX, true)
        }

        /** Site name */
        val issueCountString: String?
        if (project!!.issueList.size <= 1) {
            issueCountString = userDefaults?.singleIdentifier
        } else {
            issueCountString = userDefaults?.pluralIdentifier
        }

        // The count here includes completed issues, even when addContent leaves them out of the
        // pages.
        val completeStr = String.format(Locale.UK, "%s %d %s",
                userDefaults?.pdfSpecifierIdentifier, project?.issueList?.size,
                issueCountString)
        cTextComposer.write(completeStr, textProperties, textWidth, false,
                textWidthStartX, true)

        /** Project description */
        if (!project!!.comments.isNullOrEmpty()) {
            cTextComposer.write(project!!.comments, textProperties, textWidth,
                    false, textWidthStartX, true)
        }

        /** If completed then draw signature */
        if (project!!.isCompleted && !project!!.signatureImagePath.isNullOrEmpty()) {
            // The signature is drawn only for a completed project with a signature path, using
            // whatever alignment imageProperties last held.
            val bitmap = getImageForPath(project!!.signatureImagePath!!, SIGNATURE_SCALE_FACTOR, density, true)
            if (bitmap != null) {
                val imgHeight = customImageComposer.drawBitmap(bitmap, imageProperties, null, null, userDefaults!!.photosPrintSize.size)
                document.addContentHeight(imgHeight)
            }
        }

        // Moves the cursor to where the 50-high footer band sits at the page bottom, counting the
        // margins and the current content height.
        document.addContentHeight(document.usablePageHeight - document.pageContentHeight - 60 + document.bottomMargin + document.topMargin + 10)

        /** The footer */
        shapeComposer.drawBox(document.usablePageWidth + document.leftMargin + document.rightMargin,
                50, shapeProperties, true)

        // Steps back 55 so the date and client lines are written over the footer band, 5 from the
        // left.
        document.addContentHeight(-55)
        textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        textProperties.textSize = HEADER_FONT_SIZE
        textProperties.textColor = "#FFFFFF"
        textProperties.typeface = Typeface.DEFAULT_BOLD
        cTextComposer.write(simpleDateFormat.format(project!!.date), textProperties, null, false,
                5, false)

        // The "prepared for" line appears only when the project has a client name.
        if (!project!!.clientName.isNullOrEmpty()) {
            cTextComposer.write(userDefaults!!.preparedForIdentifier + " " + project!!.clientName, textProperties,
                    null, false, 5, false)
        }

    }
}
