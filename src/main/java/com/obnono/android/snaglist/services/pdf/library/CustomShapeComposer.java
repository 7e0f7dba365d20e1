/*
 * Extends the PDF library's shape composer with a box drawer that can start at the edge of the
 * page.
 */
package com.obnono.android.snaglist.services.pdf.library;

import com.gartafen.soumya.simplypdf.SimplyPdfDocument;
import com.gartafen.soumya.simplypdf.composers.ShapeComposer;
import com.gartafen.soumya.simplypdf.composers.models.ShapeProperties;

public class CustomShapeComposer extends ShapeComposer {

    public CustomShapeComposer(SimplyPdfDocument simplyPdfDocument) {
        super(simplyPdfDocument);
    }

    /**
     * With fullPageWidth the box starts at the left edge of the page instead of the left margin,
     * so a width of the usable width plus both margins spans the whole page.
     */
    public void drawBox(int width, int height, ShapeProperties properties, boolean fullPageWidth) {
        // Only the starting position is chosen here: with a left margin of 20, the box starts at 0
        // when fullPageWidth is true and at 20 otherwise.
        drawBoxAt(fullPageWidth ? 0 : simplyPdfDocument.getLeftMargin(), width, height, properties);
    }

    @Override
    public String getComposerName() {
        // Uses the class literal, so a subclass reports this same name unless it overrides the
        // method.
        return CustomShapeComposer.class.getName();
    }
}
