package com.gartafen.soumya.simplypdf.composers;

public abstract class GroupComposer extends Composer {

    public int resolveCellWidth(int columns) {

        // columns is a percentage of the page width: columns 30 with page width 600 gives
        // 600*30/100=180. columns must be from 1 to 100.
        return simplyPdfDocument.pageWidth() * columns / 100;
    }
}
