/*
 * Builds a classic-style PDF report for a project: a title page, then a numbered list of issues
 * with photos, text and a checkbox for each. addContent walks the project's issues and measures
 * each one first. It draws the issue on a fresh page of a scratch document and compares the
 * resulting height with the space left on the real page, to decide whether to add a footer, start
 * a new page and add a header. Most layout moves the document's content-height cursor up with
 * negative addContentHeight calls so that text, images and checkboxes drawn at the same cursor sit
 * side by side. The cursor then moves forward by the tallest of them. project and userDefaults are
 * dereferenced with !! throughout, so both must be set before any of these methods run.
 */
package com.obnono.android.snaglist.services.pdf.themes.classic

import android.content.Context
import android.graphics.Bitmap
import android.text.Layout
import android.text.TextUtils
import com.obnono.android.snaglist.SnagListApp
import com.obnono.android.snaglist.features.projects.model.Issue
import com.obnono.android.snaglist.services.pdf.library.CustomImageComposer
import com.obnono.android.snaglist.services.pdf.library.CustomTextComposer
import com.obnono.android.snaglist.services.pdf.themes.DefaultPdfTheme
import com.gartafen.soumya.simplypdf.SimplyPdfDocument
import com.gartafen.soumya.simplypdf.composers.Composer
import com.gartafen.soumya.simplypdf.composers.ImageComposer
import com.gartafen.soumya.simplypdf.composers.ShapeComposer
import com.gartafen.soumya.simplypdf.composers.TextComposer
import com.gartafen.soumya.simplypdf.composers.models.ImageProperties
import com.gartafen.soumya.simplypdf.composers.models.ShapeProperties
import com.gartafen.soumya.simplypdf.composers.models.TextProperties
import java.util.Locale

class ClassicPdfTheme(context: Context) : DefaultPdfTheme(context) {

    /**
     * Text size shared by the header title and the footer page number.
     */
    val HEADER_FONT_SIZE = 12
    val LINE_SPACEING = 12f

    /**
     * Top and bottom margins are larger than the 30 used on each side.
     */
    override val DOCUMENT_TOP_MARGIN = 80
    override val DOCUMENT_LEFT_MARGIN = 30
    override val DOCUMENT_RIGHT_MARGIN = 30
    override val DOCUMENT_BOTTOM_MARGIN = 80

    /**
     * Writes the project title centred, then a filled box one unit high across the full page width
     * as a rule under it; setSpacing(15) is applied before the box is drawn.
     */
    fun addHeader(document: SimplyPdfDocument) {

        val textComposer = TextComposer(document)
        val shapeComposer = ShapeComposer(document)

        val properties = TextProperties()
        properties.alignment = Layout.Alignment.ALIGN_CENTER
        properties.textSize = HEADER_FONT_SIZE
        properties.textColor = "#000000"


        textComposer.write(project!!.title, properties)

        val shapeProperties = ShapeProperties()
        shapeProperties.lineWidth = 1
        shapeProperties.lineColor = "#000000"
        shapeProperties.shouldFill = true

        shapeComposer.setSpacing(15)
        shapeComposer.drawBox(document.pageWidth(), 1, shapeProperties)
    }

    /**
     * Pushes the cursor to 25 above the bottom of the usable height, then optionally writes the
     * page number aligned to the opposite edge, which is the right edge for left-to-right text.
     */
    fun addFooter(document: SimplyPdfDocument) {

        val textComposer = TextComposer(document)

        val properties = TextProperties()
        properties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        properties.textSize = HEADER_FONT_SIZE
        properties.textColor = "#000000"


        // Example: usable height 700 and content height 400 gives 700 - 400 - 25 = 275, which
        // leaves the cursor at 675 whatever was drawn before.
        document.addContentHeight(document.getUsablePageHeight() - document.getPageContentHeight() - 25)

        if (userDefaults!!.isIncludePageNumbers()) {
            textComposer.write(document.getCurrentPageNumber().toString(), properties)
        }
    }

    /**
     * Draws one issue row and returns the cursor height after it. When isTemp is true, the row
     * starts on a new page, so the returned value is the row's own height; addContent uses it as a
     * measurement before drawing the row for real.
     */
    fun drawIssue(document: SimplyPdfDocument, density: Int, issue: Issue, issueNumber: Int, isTemp: Boolean): Int {

        if (isTemp)
            document.newPage()

        var contentHeight: Int

        val textComposer = TextComposer(document)
        val customTextComposer = CustomTextComposer(document)
        val customImageComposer = CustomImageComposer(document)
        val imageComposer = ImageComposer(document)
        val shapeComposer = ShapeComposer(document)

        val textProperties = TextProperties()
        val imageProperties = ImageProperties()
        val shapeProperties = ShapeProperties()

        var columnCount: Int
        // Three columns for the 150 print size and four otherwise; with a usable width of 600 and
        // three columns, each image cell is 200 wide.
        columnCount = if ((userDefaults!!.getPhotosPrintSize().size) == 150) 3 else 4

        val imageScaledWidth = document.getUsablePageWidth() / columnCount

        // The last fifth of the width holds the issue number and checkbox; with width 600,
        // numberWidth is 120 and textX below is 480.
        val numberWidth = document.getUsablePageWidth() / 5 // Checkbox and Issue number Views

        var hasImage = false
        var imageHeight = 0

        if (!issue.getImagesAndAnnotations().isEmpty()) {
            for (i in 0 until issue.getImagesAndAnnotations().size) {
                var xPosition = 0

                // At the start of each row (indexes 0, 3, 6 with three columns) the cursor moves
                // down by the previous row's image height. For index 0 imageHeight is still 0, so
                // nothing moves. Other images in the row share the cursor and are shifted right;
                // index 4 of 3 columns 200 wide starts at x 200.
                if (i % columnCount == 0) {
                    xPosition = 0
                    document.addContentHeight(imageHeight) // Set the height of the content to what the image was when the last row was drawn.
                } else
                    xPosition = (i % columnCount) * imageScaledWidth

                var imageForPath: Bitmap? = null

                val imagesAndAnnotations = issue.getImagesAndAnnotations().get(i)

                // Lookup order is the annotated copy, then the plain image file, then the single
                // image path stored on the issue; each later source is tried only if the earlier
                // one produced no bitmap.
                if (imagesAndAnnotations.imageFilename != null) {
                    val annotatedImagePath = imagesAndAnnotations.imageFilename!! + ".annotated"
                    imageForPath = getImageForPath(annotatedImagePath, density)
                }

                if (imageForPath == null && imagesAndAnnotations.imageFilename != null) { // Non annotated image
                    imageForPath = getImageForPath(imagesAndAnnotations!!.imageFilename!!, density)
                }

                if (imageForPath == null && issue.getImagePath() != null) { // Fall back to the image path stored on the issue
                    imageForPath = getImageForPath(issue.getImagePath(), density)
                }

                if (imageForPath != null) {
                    // The first column aligns left, the last aligns right and any middle column is
                    // centred.
                    if (i % columnCount == 0)
                        imageProperties.alignment = Composer.Alignment.LEFT
                    else if (i % columnCount == columnCount - 1)
                        imageProperties.alignment = Composer.Alignment.RIGHT
                    else
                        imageProperties.alignment = Composer.Alignment.CENTER

                    // Only the most recently drawn image's height is kept, and that height is used
                    // when the cursor advances to the next row.
                    imageHeight = customImageComposer.drawBitmap(imageForPath, imageProperties, xPosition, imageScaledWidth, userDefaults!!.getPhotosPrintSize().size)

                }

            }

            // Advances past the final row, which the loop itself never moves below.
            document.addContentHeight(imageHeight) // Set the height of the content to what the image was when the last row was drawn.

        } else {
            // Let's see whether we have an image for this issue
            var imageForPath: Bitmap? = getImageForPath(SnagListApp.getInstance().getFilesDir().toString() + "/issue_images/" + issue.getId(), density)

            // With no attached images, a file named by the issue id under issue_images in the app
            // files directory is tried first, then the issue's stored path.
            if (imageForPath == null && issue.getImagePath() != null) { // Fall back to the image path stored on the issue
                imageForPath = getImageForPath(issue.getImagePath(), density)
            }

            // A single fallback image is drawn in the first column and marks the row as having an
            // image, so the text is placed to its right.
            if (imageForPath != null) {
                hasImage = true
                imageProperties.alignment = Composer.Alignment.LEFT
                imageHeight = customImageComposer.drawBitmap(imageForPath, imageProperties, 0, imageScaledWidth, userDefaults!!.getPhotosPrintSize().size)
                document.addContentHeight(imageHeight)
            }
        }

        val textX = numberWidth * 4
        // oldHeight is the cursor just below the images; it is checked at the end so the row never
        // finishes above them.
        val oldHeight = document.getPageContentHeight()
        val oldPage = document.getCurrentPageNumber()
        var textLeftMargin = 0

        // A single attached image also counts as having an image when photos are included in
        // print, so the text moves beside it.
        if ((issue.getImagesAndAnnotations().size == 1 && userDefaults!!.isIncludePhotosInPrint))
            hasImage = true

        val issueNameMaxWidth: Int

        // Moving back up by imageHeight puts the text at the top of the last image row. The title
        // is narrowed by one column and starts after it; with textX 480 and cells 200 wide, the
        // title gets 280 starting at x 200.
        if (hasImage) {
            document.addContentHeight(-imageHeight)
            hasImage = true
            issueNameMaxWidth = textX - imageScaledWidth
            // Text starts after the image
            textLeftMargin = imageScaledWidth
        } else {
            issueNameMaxWidth = textX
        }

        textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        textProperties.textColor = "#000000"
        textProperties.textSize = selectedSubFont


        // The title and the number are written at the same cursor, and the cursor then advances by
        // whichever is taller.
        val issueNameHeight = customTextComposer.write(issue.getTitle(), textProperties, issueNameMaxWidth, true, textLeftMargin, true)

        textProperties.alignment = Layout.Alignment.ALIGN_OPPOSITE
        // The number is aligned to the opposite edge within a box numberWidth wide that starts at
        // textX.
        val issueNumberHeight = customTextComposer.write(issueNumber.toString(), textProperties, numberWidth, true, textX, true)

        if (issueNameHeight > issueNumberHeight) {
            document.addContentHeight(issueNameHeight)
        } else {
            document.addContentHeight(issueNumberHeight)
        }

        // Assigned To & Comments Text
        var assignedTodHeight = 0

        // assignedTodHeight collects the heights of the assigned-to line and the comments, so the
        // checkbox can be laid beside the whole block.
        if (!TextUtils.isEmpty(issue.getAssignedTo())) {

            textProperties.alignment = Layout.Alignment.ALIGN_NORMAL

            val assignedToString = userDefaults!!.getAssignedToIdentifier() + " " + issue.getAssignedTo()

            assignedTodHeight = customTextComposer.write(assignedToString, textProperties, issueNameMaxWidth, false, textLeftMargin, true)
        }

        if (userDefaults!!.isIncludeCommentsInPrint()) {

            textProperties.alignment = Layout.Alignment.ALIGN_NORMAL

            if (issue.getComments() != null && issue.getComments().length != 0) {
                assignedTodHeight += customTextComposer.write(issue.getComments(), textProperties, issueNameMaxWidth, false, textLeftMargin, true)
            }
        }

        // The asset image is chosen by whether the issue is complete.
        val checkedCheckboxImage = if (issue.isIssueComplete) "classic_checkbox_checked.png" else "classic_checkbox.png"
        val checkedCheckbox = readImageFromAssets("images/$checkedCheckboxImage")

        // Moves back to the top of the assigned-to and comments block so the checkbox lines up
        // with it. Example: a 40-high block and a 15-high checkbox move up 40, draw, then move
        // down 40.
        document.addContentHeight(-assignedTodHeight)

        imageProperties.alignment = Composer.Alignment.RIGHT
        val checkBoxHeight = customImageComposer.drawBitmap(checkedCheckbox, imageProperties, textX, numberWidth, 15)

        if (checkBoxHeight > assignedTodHeight) {
            document.addContentHeight(checkBoxHeight)
        } else {
            document.addContentHeight(assignedTodHeight)
        }

        // If the text ended above the bottom of the image on the same page, the cursor is pushed
        // down to that bottom. Example: oldHeight 500 with the cursor at 460 adds 40, so the rule
        // below clears the image.
        if (hasImage && oldPage == document.getCurrentPageNumber()) {
            if (oldHeight > document.getPageContentHeight()) {

                val contentLeft = oldHeight - document.getPageContentHeight()
                document.addContentHeight(contentLeft)
            }
        }

        // A separating rule drawn with default shape properties closes the row.
        shapeComposer.drawBox(document.pageWidth(), 1, shapeProperties)

        contentHeight = document.getPageContentHeight()

        return contentHeight

    }


    /**
     * True when the content fits in the remaining space. Example: usable 700, used 550, needed 150
     * fits exactly, while 151 does not.
     */
    fun canFitContentInPage(document: SimplyPdfDocument, contentHeight: Int): Boolean {
        return document.getUsablePageHeight() >= contentHeight + document.getPageContentHeight()
    }

    /**
     * Lays out the title page: logo, auditor and company name, a rule, the project details with
     * the project photo beside them, then the comments with an optional signature beside them.
     */
    override fun addTitlePage(document: SimplyPdfDocument, density: Int) {

        val companyImageForPath = getCompanyImageForPath(userDefaults!!.getCompanyLogoImagePath(), density, 160)

        val textComposer = TextComposer(document)
        val customTextComposer = CustomTextComposer(document)
        val customImageComposer = CustomImageComposer(document)
        val imageComposer = ImageComposer(document)
        val shapeComposer = ShapeComposer(document)
        val textProperties = TextProperties()
        val imageProperties = ImageProperties()

        // The project image is loaded only for a non-empty path. Whether it exists decides if the
        // text below uses half the width.
        val imageForPath = if (project!!.getImagePath() == null || project!!.getImagePath().length == 0) null else getImageForPath(project!!.getImagePath(), density, true, 160)

        // Without a company logo, a gap equal to the photo print size is left in its place.
        if (companyImageForPath != null) {
            imageProperties.alignment = Composer.Alignment.CENTER
            val logoHeight = customImageComposer.drawBitmap(companyImageForPath, imageProperties, null, null, 160)
            document.addContentHeight(logoHeight)
        } else {
            document.addContentHeight(userDefaults!!.getPhotosPrintSize().size)
        }


        // Audited By?
        if (!TextUtils.isEmpty(project?.getAuditedBy())) {
            // The project's own auditor takes priority; the company-wide auditor is written only
            // when the project has none.
            textProperties.alignment = Layout.Alignment.ALIGN_CENTER
            textProperties.textSize = selectedSubFont
            textProperties.textColor = "#000000"
            textComposer.write(project!!.getAuditedBy(), textProperties)
        } else if (!TextUtils.isEmpty(userDefaults?.getCompanyAuditor())) {
            textProperties.alignment = Layout.Alignment.ALIGN_CENTER
            textProperties.textSize = selectedSubFont
            textProperties.textColor = "#000000"
            textComposer.write(userDefaults!!.getCompanyAuditor(), textProperties)
        }

        // Company Name?
        if (!TextUtils.isEmpty(userDefaults?.getCompanyName())) {
            textProperties.alignment = Layout.Alignment.ALIGN_CENTER
            textProperties.textSize = selectedSubFont
            textProperties.textColor = "#000000"
            textComposer.write(userDefaults!!.getCompanyName(), textProperties)
        }


        // Horizontal line
        val shapeProperties = ShapeProperties()
        shapeProperties.lineWidth = 2
        shapeProperties.lineColor = "#000000"
        shapeProperties.shouldFill = true

        shapeComposer.setSpacing(15)
        // A rule twice as thick as the issue-page rules separates the heading from the project
        // details.
        shapeComposer.drawBox(document.pageWidth(), 2, shapeProperties)

        // Some breathing space
        document.insertEmptySpace(100)

        // Text uses the left half when a project image exists, and the image is drawn in the right
        // half starting at x = singleLinewidth.
        val singleLinewidth = document.getUsablePageWidth() / 2
        // Recorded so the image can later be drawn back at the top of the text block.
        val textStartHeight = document.getPageContentHeight()
        // Project Title
        val titleProperties = TextProperties()
        titleProperties.textSize = selectedCatFont
        titleProperties.textColor = "#000000"
        if (imageForPath != null) {
            customTextComposer.write(project!!.getTitle(), titleProperties, singleLinewidth, false, null, true)
        } else {
            customTextComposer.write(project!!.getTitle(), titleProperties, null, false, null, true)
        }

        // Reference
        if (project!!.getReference() != null && project!!.getReference().length != 0) {
            textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
            textProperties.textSize = selectedSubFont
            textProperties.textColor = "#000000"
            if (imageForPath != null) {
                customTextComposer.write(project!!.getReference(), textProperties, singleLinewidth, false, null, true)
            } else {
                customTextComposer.write(project!!.getReference(), textProperties, null, false, null, true)
            }
        }

        // Client Name
        if (project!!.getClientName() != null && project!!.getClientName().length != 0) {
            if (!TextUtils.isEmpty(project!!.getClientName())) {
                textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
                textProperties.textSize = selectedSubFont
                textProperties.textColor = "#000000"
                if (imageForPath != null) {
                    customTextComposer.write(project!!.getClientName(), textProperties, singleLinewidth, false, null, true)
                } else {
                    customTextComposer.write(project!!.getClientName(), textProperties, null, false, null, true)
                }
            }
        }

        // Created Date
        textProperties.alignment = Layout.Alignment.ALIGN_NORMAL
        textProperties.textSize = selectedSubFont
        textProperties.textColor = "#000000"
        if (imageForPath != null) {
            customTextComposer.write(simpleDateFormat.format(project!!.getDate()), textProperties, singleLinewidth, false, null, true)
        } else {
            customTextComposer.write(simpleDateFormat.format(project!!.getDate()), textProperties, null, false, null, true)
        }

        // Project Specifier Identifier - Items
        if (project!!.getIssueList().size <= 1) {
            // The singular identifier is used for zero or one issue and the plural one otherwise.
            // The count covers every issue in the list, including completed issues that may be
            // left out of the content. Locale.UK fixes how the number is formatted.
            customTextComposer.write(String.format(Locale.UK, "%s %d %s",
                    userDefaults?.getPdfSpecifierIdentifier(),
                    project!!.getIssueList().size,
                    userDefaults?.getSingleIdentifier()),
                    textProperties, singleLinewidth, false, null, true)
        } else {
            customTextComposer.write(String.format(Locale.UK, "%s %d %s",
                    userDefaults?.getPdfSpecifierIdentifier(),
                    project!!.getIssueList().size,
                    userDefaults?.getPluralIdentifier()),
                    textProperties, singleLinewidth, false, null, true)
        }

        // Establish height again in case we now need to center the required image.
        val imageStartHeight = document.getPageContentHeight()

        // Project Image
        if (project!!.getImagePath() != null && project!!.getImagePath().length != 0) {
            if (imageForPath != null) {
                // Example: text from 300 to 420 gives contentHeight 120. The cursor moves up 120,
                // the image is drawn beside the text, and the cursor then advances by the larger
                // of the image height and 120.
                val contentHeight = imageStartHeight - textStartHeight
                document.addContentHeight(-contentHeight) // Move back up to draw the image beside the text
                imageProperties.alignment = Composer.Alignment.CENTER
                val imageContentHeight = customImageComposer.drawBitmap(imageForPath, imageProperties, singleLinewidth, singleLinewidth, userDefaults!!.getPhotosPrintSize().size)

                if (imageContentHeight > contentHeight) {
                    document.addContentHeight(imageContentHeight)
                } else {
                    document.addContentHeight(contentHeight)
                }
            }
        }

        // Some breathing space
        document.insertEmptySpace(50)

        // Signature Image and Comments
        val signatureImage = if (!project!!.isCompleted) null else if (project!!.getSignatureImagePath() != null && project!!.getSignatureImagePath().length != 0) getImageForPath(project!!.getSignatureImagePath(), SIGNATURE_SCALE_FACTOR, density, true) else null
        var commentsContentHeight = 0

        // Comments take the left half when a signature will sit beside them, and the full width
        // otherwise.
        if (project!!.getComments() != null && project!!.getComments().length != 0) {
            if (signatureImage != null) {
                commentsContentHeight = customTextComposer.write(project!!.getComments(), textProperties, singleLinewidth, false, null, true)
            } else {
                commentsContentHeight = customTextComposer.write(project!!.getComments(), textProperties, null, false, null, true)
            }
        }

        if (signatureImage != null) {
            if (project!!.getComments() != null && project!!.getComments().length != 0) {

                // Move back up by the height of the comments so the signature sits beside them
                document.addContentHeight(-commentsContentHeight)
                // This is the space needed to place the signature beside the comments: the current
                // cursor, plus the photo print size, plus 15.
                val signatureImageReqHeight = document.getPageContentHeight() + userDefaults!!.getPhotosPrintSize().size + 15

                // Signature doesn't fit in the page
                if (signatureImageReqHeight > document.getUsablePageHeight() + 50) {
                    document.addContentHeight(-50)
                    val signatureHeight = document.getUsablePageHeight() - document.getPageContentHeight()
                    customImageComposer.drawBitmap(signatureImage, imageProperties, singleLinewidth, singleLinewidth, signatureHeight - 10)
                } else if (signatureImageReqHeight > document.getUsablePageHeight()) {
                    val requiredHeightForCurrentPage = document.getUsablePageHeight() - signatureImageReqHeight
                    document.addContentHeight(requiredHeightForCurrentPage)
                }

                customImageComposer.drawBitmap(signatureImage, imageProperties, singleLinewidth, singleLinewidth, userDefaults!!.getPhotosPrintSize().size)

            } else {
                // Without comments, the library composer draws the signature at the cursor using
                // the last alignment set on imageProperties.
                imageComposer.drawBitmap(signatureImage, imageProperties)
            }
        }


    }

    /**
     * Starts the first page with a header, then handles each issue in turn: it measures the issue
     * on the scratch document and, if the issue doesn't fit, closes the page with a footer and
     * opens a new one with a header before drawing it.
     */
    override fun addContent(document: SimplyPdfDocument, tempDocument: SimplyPdfDocument, density: Int) {

        var issueCount = 0
        var contentHeight: Int

        document.newPage()
        addHeader(document)

        for (issue in project!!.getIssueList()) {
            // Skipped issues don't advance issueCount, so the printed numbers stay consecutive;
            // for example, if the second issue is complete and excluded, the third one prints as
            // 2.
            if (!userDefaults!!.isIncludeCompletedIssuesInPrint() && issue.isIssueComplete)
                continue

            issueCount++

            contentHeight = drawIssue(tempDocument, density, issue, issueCount, true)

            if (!canFitContentInPage(document, contentHeight)) {
                // Check if it fits in a page if we start from the top
                addFooter(document)
                document.newPage()
                addHeader(document)
            }
            contentHeight = drawIssue(document, density, issue, issueCount, false)
        }

        // The last page gets its footer here, since the loop adds footers only when it breaks a
        // page.
        addFooter(document)
    }
}
