/*
 * Base for composers that share one SimplyPdfDocument. Subclasses set the document in their
 * constructors, then use the helpers here to pick the gap above an item, test it against the page
 * height left, offset it sideways and reach the current page canvas.
 */
package com.gartafen.soumya.simplypdf.composers;

import android.graphics.Canvas;

import com.gartafen.soumya.simplypdf.SimplyPdfDocument;

/**
 * Draws one kind of content on the current page of a document and moves its cursor.
 */
public abstract class Composer {

    /**
     * Horizontal placement inside the usable page width.
     */
    public enum Alignment {LEFT, CENTER, RIGHT}

    protected SimplyPdfDocument simplyPdfDocument;

    // Null until setSpacing is called, so 0 can be set as a spacing of its own.
    private Integer spacing;

    /**
     * The gap above the next item this composer draws, in place of its default.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    protected int getTopSpacing(int defaultSpacing) {
        return spacing == null ? defaultSpacing : spacing;
    }

    /**
     * The x offset from the left margin that places content of the given width, e.g. 100 wide in
     * a usable width of 500 gives 0, 200 or 400.
     */
    protected int alignmentCanvasTranslation(Alignment alignment, int contentWidth) {

        switch (alignment) {
            case CENTER:
                // Integer division truncates, so 101 wide in 500 gives 199. Content wider than the
                // usable width gives a negative offset.
                return (simplyPdfDocument.getUsablePageWidth() - contentWidth) / 2;
            case RIGHT:
                return simplyPdfDocument.getUsablePageWidth() - contentWidth;
            default:
                return 0;
        }
    }

    /**
     * True when content of this height, drawn below the cursor, ends above the bottom margin.
     */
    protected boolean canFitContentInPage(int contentHeight) {
        // Example: cursor 800, content 42, page 842 and bottom margin 0 gives 842 <= 842, which
        // fits; one more point would not.
        return simplyPdfDocument.getPageContentHeight() + contentHeight
                <= simplyPdfDocument.pageHeight() - simplyPdfDocument.getBottomMargin();
    }

    protected Canvas getPageCanvas() {
        return simplyPdfDocument.getCurrentPageCanvas();
    }

    void clean() {
        // After this, any helper that reaches the document throws NullPointerException.
        simplyPdfDocument = null;
    }

    public abstract String getComposerName();
}
