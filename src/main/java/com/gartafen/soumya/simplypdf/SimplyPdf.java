/*
 * A fluent builder that collects the paper size, orientation and margins and turns them into a
 * SimplyPdfDocument whose first page is already open. Each setter stores its value and returns the
 * same builder, so calls chain in any order. Paper size and margins must both be set before build,
 * because build reads the size directly and the document reads the margins when it opens page 1.
 */
package com.gartafen.soumya.simplypdf;

import android.content.Context;
import android.print.PrintAttributes;

import java.io.File;

/**
 * Builds a {@link SimplyPdfDocument} that is written to the given file when it is finished.
 */
public class SimplyPdf {

    private final File file;
    private PrintAttributes.MediaSize paperSize;
    private DocumentInfo.Margins margins;
    private DocumentInfo.Orientation orientation;

    private SimplyPdf(File file) {

        this.file = file;
    }

    /**
     * The context is not needed to draw through PdfDocument; nothing is written until the
     * document is finished.
     */
    public static SimplyPdf with(Context context, File file) {

        return new SimplyPdf(file);
    }

    public SimplyPdf colorMode(DocumentInfo.ColorMode colorMode) {

        // COLOR is what PdfDocument draws in, so there is nothing to set.
        return this;
    }

    public SimplyPdf paperSize(PrintAttributes.MediaSize paperSize) {

        this.paperSize = paperSize;
        return this;
    }

    public SimplyPdf margin(DocumentInfo.Margins margins) {

        this.margins = margins;
        return this;
    }

    public SimplyPdf paperOrientation(DocumentInfo.Orientation orientation) {

        this.orientation = orientation;
        return this;
    }

    /**
     * Sizes are in mils (thousandths of an inch) and pages in points (1/72 inch), so ISO A4 in
     * portrait gives 595 x 842.
     */
    public SimplyPdfDocument build() {

        // Any orientation other than PORTRAIT, including none set, keeps the media size as it was
        // given.
        PrintAttributes.MediaSize mediaSize = orientation == DocumentInfo.Orientation.PORTRAIT
                ? paperSize.asPortrait() : paperSize;
        // The multiply runs in int before the float divide, so 8500 mils gives 8500 * 72 = 612000,
        // then 612.0, rounded to 612 points.
        int pageWidth = Math.round(mediaSize.getWidthMils() * 72 / 1000f);
        int pageHeight = Math.round(mediaSize.getHeightMils() * 72 / 1000f);

        return new SimplyPdfDocument(file, pageWidth, pageHeight, margins);
    }
}
