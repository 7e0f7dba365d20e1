/*
 * Lays out a string with StaticLayout at the usable page width and tests the spacing plus layout
 * height against the rest of the page. It then draws the text at the left margin below the cursor
 * and moves the cursor by that height.
 */
package com.gartafen.soumya.simplypdf.composers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.gartafen.soumya.simplypdf.SimplyPdfDocument;
import com.gartafen.soumya.simplypdf.composers.models.TextProperties;

/**
 * Writes text across the usable page width, wrapped by StaticLayout, moving to a new page when it
 * does not fit.
 */
public class TextComposer extends UnitComposer {

    /**
     * One paint is reused for every call; write resets colour, size and typeface each time, so
     * nothing carries over between calls.
     */
    private TextPaint textPaint;

    public TextComposer(SimplyPdfDocument simplyPdfDocument) {

        this.simplyPdfDocument = simplyPdfDocument;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Returns the height used: the spacing above plus the height of the wrapped text.
     */
    public int write(String text, TextProperties properties) {

        textPaint.setColor(Color.parseColor(properties.textColor));
        textPaint.setTextSize(properties.textSize);
        textPaint.setTypeface(properties.typeface);

        // Built before the fit test because its height decides the page break. Spacing multiplier
        // 1, extra 0 and no font padding keep lines at the font's own height.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, simplyPdfDocument.getUsablePageWidth(),
                properties.getAlignment(), 1.0f, 0.0f, false);

        int topSpacing = getTopSpacing(10);
        int height = topSpacing + staticLayout.getHeight();

        if (!canFitContentInPage(height)) {
            simplyPdfDocument.newPage();
        }

        Canvas canvas = getPageCanvas();
        // Save and restore keep the translation from shifting later drawing on the same page
        // canvas.
        canvas.save();
        canvas.translate(simplyPdfDocument.getLeftMargin(), topSpacing + simplyPdfDocument.getPageContentHeight());
        staticLayout.draw(canvas);
        canvas.restore();

        simplyPdfDocument.addContentHeight(height);
        return height;
    }

    @Override
    public String getComposerName() {
        return TextComposer.class.getName();
    }
}
