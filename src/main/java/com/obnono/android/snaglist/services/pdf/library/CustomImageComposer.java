package com.obnono.android.snaglist.services.pdf.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.gartafen.soumya.simplypdf.SimplyPdfDocument;
import com.gartafen.soumya.simplypdf.composers.UnitComposer;
import com.gartafen.soumya.simplypdf.composers.models.ImageProperties;

public class CustomImageComposer extends UnitComposer {

    private Paint bitmapPainter;
    private ImageProperties properties;

    public CustomImageComposer(SimplyPdfDocument simplyPdfDocument) {

        this.simplyPdfDocument = simplyPdfDocument;
        this.properties = new ImageProperties();
        this.bitmapPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // draws the bitmap as a square of maxHeight and returns the height used, or null if the bitmap was recycled
    public Integer drawBitmap(Bitmap bitmap, ImageProperties properties, Integer xOffset, Integer availableWidth, Integer maxHeight) {

        if (bitmap.isRecycled()) {
            return null;
        }

        if (properties == null) {
            properties = this.properties;
        }

        int extraOffset = 0;

        int bitmapHeight = maxHeight;
        int bitmapWidth = maxHeight;

        int topSpacing = getTopSpacing(10);


        //if inside a table, then ignore alignment settings
        if (xOffset == null || availableWidth == null) {
            extraOffset += alignmentCanvasTranslation(properties.alignment, bitmapWidth);
        } else {

            // Offsets use the square's width, e.g. availableWidth 300 and maxHeight 100 give 200
            // for RIGHT and 100 for CENTER. If availableWidth is smaller than maxHeight, the
            // offset is negative.
            switch (properties.alignment) {
                case RIGHT:
                    extraOffset += (availableWidth - bitmapWidth);
                    break;
                case CENTER:
                    extraOffset += (availableWidth - bitmapWidth) / 2;
                    break;
                default:
                    break;
            }
        }

        //if we cannot fit to the page
        if (!canFitContentInPage(bitmapHeight + 10) && simplyPdfDocument.getPageContentHeight() != simplyPdfDocument.getTopMargin()) {
            // A new page is started only when the current page already holds content. On an empty
            // page the image is drawn even if it overflows, since another page would not give more
            // room.
            simplyPdfDocument.newPage();
        }

        // Unlike the text composer, this never advances the page content height; the caller must
        // add the returned height.
        Canvas canvas = getPageCanvas();

        //saves the translation, scale etc..
        canvas.save();

        // Only xOffset picks the translation, so alignment offsets from either branch above are
        // still added.
        if (xOffset != null) {
            //xOffset is set, so we are drawing inside another production like table
            canvas.translate(xOffset + simplyPdfDocument.getLeftMargin() + extraOffset, topSpacing + simplyPdfDocument.getPageContentHeight());
        } else {
            canvas.translate(extraOffset + simplyPdfDocument.getLeftMargin(), topSpacing + simplyPdfDocument.getPageContentHeight());
        }

        // A null source rectangle scales the whole bitmap into the square.
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, bitmapHeight, bitmapHeight), bitmapPainter);

        // The caller's bitmap is recycled here and cannot be reused; passing it again returns
        // null.
        bitmap.recycle();

        //restore() undoes any translations. So if this is skipped, then translations will stack up
        canvas.restore();


        //return the bitmap height + whatever spacing is needed
        return topSpacing + bitmapHeight;
    }

    @Override
    public String getComposerName() {
        return CustomImageComposer.class.getName();
    }

    /**
     * Divides by the larger ratio so the result fits the usable area with its aspect ratio kept,
     * e.g. 1000x500 into 500x1000 gives scale 2 and 500x250. Smaller bitmaps are enlarged.
     */
    private Bitmap scaleToFit(Bitmap b, int topSpacing) {

        int width = b.getWidth();
        int height = b.getHeight();
        int pageWidth = simplyPdfDocument.getUsablePageWidth();
        int pageHeight = simplyPdfDocument.getUsablePageHeight() - topSpacing;
        float widthScale, heightScale, scale;

        heightScale = height / (float) pageHeight;

        widthScale = width / (float) pageWidth;

        scale = (widthScale >= heightScale) ? widthScale : heightScale;

        return Bitmap.createScaledBitmap(b, (int) (width / scale), (int) (height / scale), true);
    }
}
