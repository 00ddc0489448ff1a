/* Stand-in for the progress views library's start points, which no registry serves. */
package com.natasa.progressviews.utils;

public enum ProgressStartPoint {
    BOTTOM(90);

    public final int degrees;

    ProgressStartPoint(int degrees) {
        this.degrees = degrees;
    }
}
