/*
 * drawBox places a box at the left margin through drawBoxAt. drawBoxAt does the work in a fixed
 * order: fit test on gap plus height, a possible page break, paint setup, drawing, then moving the
 * cursor.
 */
package com.gartafen.soumya.simplypdf.composers;

import android.graphics.Color;
import android.graphics.Paint;

import com.gartafen.soumya.simplypdf.SimplyPdfDocument;
import com.gartafen.soumya.simplypdf.composers.models.ShapeProperties;

/**
 * Draws boxes below the cursor, moving to a new page when they do not fit. A box 1 high serves as
 * a horizontal line.
 */
public class ShapeComposer extends UnitComposer {

    public ShapeComposer(SimplyPdfDocument simplyPdfDocument) {

        this.simplyPdfDocument = simplyPdfDocument;
    }

    public void drawBox(int width, int height, ShapeProperties properties) {

        drawBoxAt(simplyPdfDocument.getLeftMargin(), width, height, properties);
    }

    /**
     * Outlines the box in lineColor with lineWidth, and fills it in lineColor when shouldFill is
     * set. x is from the left edge of the page. The cursor moves past the spacing and the box.
     */
    protected void drawBoxAt(int x, int width, int height, ShapeProperties properties) {

        int topSpacing = getTopSpacing(10);

        if (!canFitContentInPage(topSpacing + height)) {
            simplyPdfDocument.newPage();
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // anything is drawn or the cursor moves.
        paint.setColor(Color.parseColor(properties.lineColor));
        paint.setStrokeWidth(properties.lineWidth);
        paint.setStyle(properties.shouldFill ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);

        // Read after the possible page break, so the box lands below the new page's top margin.
        // For example, cursor 0 and gap 10 draw a 1-high box from 10 to 11 and leave the cursor at
        // 11.
        int top = topSpacing + simplyPdfDocument.getPageContentHeight();
        getPageCanvas().drawRect(x, top, x + width, top + height, paint);

        simplyPdfDocument.addContentHeight(topSpacing + height);
    }

    @Override
    public String getComposerName() {
        return ShapeComposer.class.getName();
    }
}
