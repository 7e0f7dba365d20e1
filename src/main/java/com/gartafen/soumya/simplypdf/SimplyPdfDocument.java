/*
 * Wraps an Android PdfDocument with one open page, a page counter and a vertical cursor that
 * composers read and move as they draw. Building opens page 1. newPage finishes the open page and
 * opens the next one with the cursor back at the top margin. finish closes the last page, writes
 * everything to the file and releases the PdfDocument. Composers measure against the page height
 * and margins here to decide when to call newPage.
 */
package com.gartafen.soumya.simplypdf;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A PdfDocument with a cursor. The page content height is the y position, in points from the top
 * edge of the current page, below which the next content is drawn. The first page is started when
 * the document is built.
 */
public class SimplyPdfDocument {

    private final File file;
    private final int pageWidth;
    private final int pageHeight;
    private final DocumentInfo.Margins margins;
    private final PdfDocument pdfDocument;

    /**
     * Always the single open page between construction and finish; getCurrentPageCanvas hands out
     * its canvas.
     */
    private PdfDocument.Page currentPage;
    private int currentPageNumber;
    private int pageContentHeight;

    SimplyPdfDocument(File file, int pageWidth, int pageHeight, DocumentInfo.Margins margins) {

        this.file = file;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.margins = margins;
        pdfDocument = new PdfDocument();
        startPage();
    }

    public int pageWidth() {
        return pageWidth;
    }

    public int pageHeight() {
        return pageHeight;
    }

    public int getUsablePageWidth() {
        // With DEFAULT margins on a 612-point page this gives 612 - 30 - 30 = 552.
        return pageWidth - margins.left - margins.right;
    }

    public int getUsablePageHeight() {
        return pageHeight - margins.top - margins.bottom;
    }

    public int getPageContentHeight() {
        return pageContentHeight;
    }

    /**
     * Moves the cursor down, or up for a negative value. It is not kept inside the page.
     */
    public void addContentHeight(int contentHeight) {
        pageContentHeight += contentHeight;
    }

    public void insertEmptySpace(int height) {
        addContentHeight(height);
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    public int getTopMargin() {
        return margins.top;
    }

    public int getBottomMargin() {
        return margins.bottom;
    }

    public int getLeftMargin() {
        return margins.left;
    }

    public int getRightMargin() {
        return margins.right;
    }

    public Canvas getCurrentPageCanvas() {
        return currentPage.getCanvas();
    }

    public void newPage() {

        // PdfDocument needs the open page finished before it will start another.
        pdfDocument.finishPage(currentPage);
        startPage();
    }

    /**
     * Finishes the last page and writes the whole document to the file. The document cannot be
     * drawn on afterwards.
     */
    public void finish() throws IOException {

        pdfDocument.finishPage(currentPage);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            pdfDocument.writeTo(outputStream);
        } finally {
            // Closing in finally releases the PdfDocument even when opening or writing the file
            // throws; the exception still reaches the caller.
            pdfDocument.close();
        }
    }

    private void startPage() {

        // Incremented before use, so the first page is number 1.
        currentPageNumber++;
        currentPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight,
                currentPageNumber).create());
        // Each page's cursor starts at the top margin, not at 0.
        pageContentHeight = margins.top;
    }
}
