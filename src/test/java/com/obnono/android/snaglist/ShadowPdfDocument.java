/*
 * A Robolectric shadow for PdfDocument. startPage records each PageInfo and hands the page a
 * recording Canvas, while finishPage and close do nothing. writeTo lays the page sizes out as PDF
 * objects, computes byte offsets for the cross-reference table, and publishes the page notes in
 * the static lastWrittenPages for tests to assert on. pageInfos and pages grow in step, index i of
 * both describing the same page.
 */
package com.obnono.android.snaglist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-only stand-in for the native PDF writer that the host lacks (under Robolectric PdfDocument has no
 * native side, so startPage throws "document is closed!"). Pages are drawn on bitmap-backed canvases that note
 * what is drawn on them: text as "Block A [18pt #000000]" (size, colour, and ", bold" for bold type) and images
 * as "image 125x125". writeTo writes a minimal real PDF, one page object per page, and keeps the notes of its pages.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /** What was drawn on each page of the document written last. */
    static List<List<String>> lastWrittenPages = new ArrayList<>();

    /**
     * These are the sizes of the started pages in order; writeTo turns each into one page object.
     */
    private final List<PdfDocument.PageInfo> pageInfos = new ArrayList<>();
    private final List<List<String>> pages = new ArrayList<>();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // The canvas adds to this same list object, so notes drawn after startPage returns still
        // reach pages.
        List<String> drawn = new ArrayList<>();
        pageInfos.add(info);
        pages.add(drawn);
        // The bitmap gives the canvas real pixels so the super calls draw as usual; ARGB_8888 uses
        // 4 bytes per pixel, so a 595x842 page takes about 2 MB.
        Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                note(text.subSequence(start, end), paint);
                super.drawText(text, start, end, x, y, paint);
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                note(text.subSequence(start, end), paint);
                super.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                note(new String(text, index, count), paint);
                super.drawTextRun(text, index, count, contextIndex, contextCount, x, y, isRtl, paint);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                // Only the destination size is noted, rounded to whole units; for example, a 125.4
                // by 125.6 rectangle gives "image 125x126".
                drawn.add(String.format("image %.0fx%.0f", dst.width(), dst.height()));
                super.drawBitmap(bitmap, src, dst, paint);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                // With no destination rectangle, the bitmap's bounds mapped through the matrix
                // give the drawn size; for example, a 250x250 bitmap scaled by 0.5 notes "image
                // 125x125".
                RectF dst = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(dst);
                drawn.add(String.format("image %.0fx%.0f", dst.width(), dst.height()));
                super.drawBitmap(bitmap, matrix, paint);
            }

            private void note(CharSequence text, Paint paint) {
                // A null typeface is noted as not bold.
                String bold = paint.getTypeface() != null && paint.getTypeface().isBold() ? ", bold" : "";
                // Masking with 0xFFFFFF drops alpha so the colour prints as six hex digits; opaque
                // red 0xFFFF0000 gives #FF0000. The text is trimmed so padding spaces don't change
                // the note.
                drawn.add(String.format("%s [%.0fpt #%06X%s]", text.toString().trim(), paint.getTextSize(), paint.getColor() & 0xFFFFFF, bold));
            }
        };
        // The Page constructor is private, so it is called through reflection with the recording
        // canvas and the page info.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // Objects are numbered from 1: 1 is the catalog, 2 the page tree, and page i is object 3 +
        // i, which the Kids references point to; two pages give "Kids [3 0 R 4 0 R ]".
        int count = pageInfos.size();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < count; i++) {
            kids.append(3 + i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + count + " >>");
        for (PdfDocument.PageInfo info : pageInfos) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " " + info.getPageHeight() + "] >>");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // The table has one entry per object plus the free object 0, so 2 pages make 4 objects and
        // a size of 5.
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // Each offset is taken before its object is appended, so it marks where "n 0 obj"
            // starts. This equals a byte offset only because every character written is ASCII, one
            // byte each.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        // startxref must point at the xref keyword, which is the length written so far.
        int xrefOffset = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xrefOffset).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
        // The notes are published only on write, so a document that is started but never written
        // leaves the previous value in place.
        lastWrittenPages = pages;
    }

    @Implementation
    protected void close() {
    }
}
