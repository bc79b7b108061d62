// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart's zoom/scroll matrix (x scale and x offset).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final float[] mValues = new float[9];

    /**
     * Takes over the matrix (its x scale widens the chart beyond the view, to be dragged).
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getTransX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }

    public void setTransX(float transX) {
        mMatrixTouch.getValues(mValues);
        mValues[Matrix.MTRANS_X] = transX;
        mMatrixTouch.setValues(mValues);
    }
}
