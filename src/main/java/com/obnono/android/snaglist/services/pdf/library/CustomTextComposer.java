/*
 * Lays out text with StaticLayout and draws it onto the current page canvas of a
 * SimplyPdfDocument, optionally preceded by a bullet symbol. The public write fills in defaults
 * and delegates to the package-level write. That method styles the shared paint, starts a new page
 * when the block will not fit, and translates the canvas to the margin plus the current content
 * height. It then draws the bullet and the text and returns the height used. Underline and
 * strikethrough flags are cleared after each call so one call's style does not carry into the
 * next.
 */
package com.obnono.android.snaglist.services.pdf.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.gartafen.soumya.simplypdf.SimplyPdfDocument;
import com.gartafen.soumya.simplypdf.composers.UnitComposer;
import com.gartafen.soumya.simplypdf.composers.models.TextProperties;

public class CustomTextComposer extends UnitComposer {

    private TextPaint textPaint;
    private TextProperties properties;
    /**
     * Gap between the bullet symbol and the text; it is added to the symbol width to form the text
     * indent.
     */
    private final int BULLET_SPACING = 10;

    public CustomTextComposer(SimplyPdfDocument simplyPdfDocument) {
        this.simplyPdfDocument = simplyPdfDocument;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.properties = new TextProperties();
    }

    /**
     * A null width means the usable page width, and null drawOnCanvas or xOffset mean
     * false or 0. checkPage must not be null because it is unboxed when the page is checked.
     */
    public int write(String text, TextProperties properties, Integer width, Boolean drawOnCanvas, Integer xOffset, Boolean checkPage) {

        // Null counts as false; true later skips addContentHeight, leaving the document's content
        // height unchanged.
        Boolean mockdraw = (drawOnCanvas == null) ? false : drawOnCanvas;
        Integer offset = (xOffset == null) ? 0 : xOffset;

        if (width == null) {
            // Public calls always pass zero extra margins and padding and enable drawing through
            // checkCanWeFillInWith.
            return write(text, properties, simplyPdfDocument.getUsablePageWidth(), 0, mockdraw, offset, 0, true, checkPage);
        } else {
            return write(text, properties, width, 0, mockdraw, offset, 0, true, checkPage);
        }
    }

    int write(String text, TextProperties properties, int width, int additionalMargins, boolean drawOnCanvas, int xOffset, int horizontalPadding, boolean checkCanWeFillInWith, Boolean checkPage) {

        if (properties == null) {
            properties = this.properties;
        }

        // Color.parseColor throws IllegalArgumentException for an unparseable textColor before
        // anything is drawn.
        textPaint.setColor(Color.parseColor(properties.textColor));
        textPaint.setTextSize(properties.textSize);
        textPaint.setTypeface(properties.typeface);

        int extraOffset = 0;
        StaticLayout bulletSymbolLayout = null;

        if (properties.isBullet) {

            // The bullet layout uses the full usable page width, whatever width was passed.
            bulletSymbolLayout = new StaticLayout(properties.getBulletSymbol(), textPaint, simplyPdfDocument.getUsablePageWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            float symbolWidth = textPaint.measureText(properties.bulletSymbol);
            // Example: a symbol 12 wide gives an indent of 12 + 10 = 22.
            extraOffset = (int) (extraOffset + symbolWidth + BULLET_SPACING);
        }

        // Layout width is width minus bullet offset minus twice horizontalPadding, e.g.
        // 500-18-10 = 472, and must not go negative.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, width - extraOffset - (horizontalPadding * 2), properties.getAlignment(), 1.0f, 0.0f, false);


        int topSpacing = getTopSpacing(10);

        if (checkCanWeFillInWith) {
            // The fit check includes the top spacing, so a block that would overrun the page moves
            // to a fresh page before the canvas is fetched.
            if (checkPage && !canFitContentInPage(staticLayout.getHeight() + topSpacing)) {
                simplyPdfDocument.newPage();
            }
        }

        // Fetched after a possible newPage, so drawing goes to the page that now has room.
        Canvas canvas = getPageCanvas();

        //saves the translation, scale etc..
        canvas.save();

        // Example: spacing 10, content height 200 and margins 0 put the text top at 210.
        canvas.translate(xOffset + horizontalPadding + simplyPdfDocument.getLeftMargin(), topSpacing + simplyPdfDocument.getPageContentHeight() + additionalMargins);

        // The bullet is drawn before the indent translation, so it sits at the left edge.
        if (checkCanWeFillInWith && bulletSymbolLayout != null) {
            bulletSymbolLayout.draw(canvas);
        }

        // The style flags are set only after the bullet is drawn, so the bullet is never
        // underlined or struck through.
        setTextPaintProperties(Paint.UNDERLINE_TEXT_FLAG, properties.underline);

        setTextPaintProperties(Paint.STRIKE_THRU_TEXT_FLAG, properties.strikethrough);

        canvas.translate(extraOffset, 0);

        // Example: layout 40 + spacing 10 + margins 5*2 = 60, with the extra margin counted above
        // and below.
        int computedHeight = staticLayout.getHeight() + topSpacing + (additionalMargins * 2);

        if (checkCanWeFillInWith) {
            if (!drawOnCanvas) {
                // Advancing the page cursor makes the next composer start below this text.
                simplyPdfDocument.addContentHeight(computedHeight);
            }
            staticLayout.draw(canvas);
        }

        // Undoes both translations, so later composers start from the untranslated canvas.
        canvas.restore();

        setTextPaintProperties(Paint.UNDERLINE_TEXT_FLAG, false);
        setTextPaintProperties(Paint.STRIKE_THRU_TEXT_FLAG, false);


        //return StaticLayout's height + whatever spacing is needed
        return computedHeight;
    }

    @Override
    public String getComposerName() {
        return CustomTextComposer.class.getName();
    }

    /**
     * Clearing checks the bit first because XOR on an unset bit would set it instead.
     */
    private void setTextPaintProperties(int textPaintProperty, boolean addible) {
        if (addible) {
            textPaint.setFlags(textPaint.getFlags() | textPaintProperty);
        } else {
            if ((textPaint.getFlags() & textPaintProperty) == textPaintProperty) {
                //the flag is set, so XOR clears it
                textPaint.setFlags(textPaint.getFlags() ^ textPaintProperty);
            }
        }
    }
}
