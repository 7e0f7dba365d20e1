package com.gartafen.soumya.simplypdf.composers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.gartafen.soumya.simplypdf.SimplyPdfDocument;
import com.gartafen.soumya.simplypdf.composers.models.ImageProperties;

/**
 * Draws one bitmap scaled into the space left on the page, moving to a new page when it does not
 * fit.
 */
public class ImageComposer extends UnitComposer {

    private Paint bitmapPainter;
    private ImageProperties properties;

    public ImageComposer(SimplyPdfDocument simplyPdfDocument) {

        this.simplyPdfDocument = simplyPdfDocument;
        properties = new ImageProperties();
        bitmapPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void drawBitmap(Bitmap bitmap, ImageProperties properties) {

        //Only draw bitmap if its not already recycled
        if(bitmap.isRecycled()) {
            return;
        }

        // A null argument falls back to the composer's default properties.
        if(properties == null) {
            properties = this.properties;
        }

        int margin = getTopSpacing(10);
        // The offset passed in is the spacing plus content already on the page, so the image
        // shrinks to the remaining height. When too little height is left for it to keep a side,
        // it goes on a new page instead.
        Bitmap scaled = scaleToFit(bitmap, margin + simplyPdfDocument.getPageContentHeight());
        if (scaled == null) {
            simplyPdfDocument.newPage();
            scaled = scaleToFit(bitmap, margin + simplyPdfDocument.getPageContentHeight());
        }
        bitmap = scaled;

        int translationX = alignmentCanvasTranslation(properties.alignment, bitmap.getWidth());

        // Content height equal to the top margin means nothing is drawn yet, so a new page is not
        // started for an oversized first item.
        if(!canFitContentInPage(bitmap.getHeight() + 10) && simplyPdfDocument.getPageContentHeight() != simplyPdfDocument.getTopMargin()) {
            simplyPdfDocument.newPage();
        }

        Canvas canvas = getPageCanvas();

        // save/restore keeps the translation from affecting later drawing on this canvas.
        canvas.save();
        canvas.translate(simplyPdfDocument.getLeftMargin() + translationX, margin + simplyPdfDocument
                .getPageContentHeight());
        canvas.drawBitmap(bitmap, new Matrix(), bitmapPainter);
        // Advances past the spacing and image so the next item starts below it.
        simplyPdfDocument.addContentHeight(margin + bitmap.getHeight());
        // The scaled bitmap cannot be drawn again after this.
        bitmap.recycle();
        canvas.restore();
    }

    @Override
    void clean() {

        super.clean();
        properties = null;
        bitmapPainter = null;
    }

    @Override
    public String getComposerName() {
        return ImageComposer.class.getName();
    }

    private Bitmap scaleToFit(Bitmap bitmap, int topMargin) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int pageWidth = simplyPdfDocument.getUsablePageWidth();
        int pageHeight = simplyPdfDocument.getUsablePageHeight() - topMargin;

        // Dividing by the larger ratio fits both sides: 1000x600 into 500x400 gives ratios 2.0 and
        // 1.5, so 500x300. Ratios below 1 enlarge the bitmap.
        float widthRatio = (float) width / pageWidth;
        float heightRatio = (float) height / pageHeight;

        //Use the larger ratio so the bitmap fits both the page width and height
        if(widthRatio >= heightRatio) {
            heightRatio = widthRatio;
        }

        width = (int) (width / heightRatio);
        height = (int) (height / heightRatio);

        // With (almost) no height left a side rounds to 0 and cannot be drawn: null.
        if (width < 1 || height < 1) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
