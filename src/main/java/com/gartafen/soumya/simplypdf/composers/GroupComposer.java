package com.gartafen.soumya.simplypdf.composers;

public abstract class GroupComposer extends Composer {

    public int resolveCellWidth(int columns) {

        // Integer division: columns 25 with page width 600 gives 600/(100/25)=150. columns must be
        // from 1 to 100.
        return simplyPdfDocument.pageWidth() / (100 / columns);
    }
}
