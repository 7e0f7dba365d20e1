/*
 * Holds the options SimplyPdf passes on to a document: a single colour mode and orientation, and
 * margins in points. The constructor is private, so DEFAULT is the only Margins instance.
 */
package com.gartafen.soumya.simplypdf;

/**
 * The options a document is built with through {@link SimplyPdf}.
 */
public class DocumentInfo {

    /**
     * PdfDocument always draws in colour, so COLOR is the only mode.
     */
    public enum ColorMode {COLOR}

    public enum Orientation {PORTRAIT}

    /**
     * Page margins in points. DEFAULT has no top or bottom margin: the themes draw their header
     * and footer bands from the page edges by stepping back over the vertical margins, which only
     * lands on the page when those margins are 0.
     */
    public static class Margins {

        public static final Margins DEFAULT = new Margins(30, 0, 30, 0);

        /**
         * SimplyPdfDocument reads these directly. Left and right narrow the usable width, and top
         * sets where each page's cursor starts.
         */
        final int left;
        final int top;
        final int right;
        final int bottom;

        private Margins(int left, int top, int right, int bottom) {

            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
