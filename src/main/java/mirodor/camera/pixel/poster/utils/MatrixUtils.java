/*
 * Measures a matrix's uniform scale as the length of its first column, which is unaffected by
 * rotation.
 */
package mirodor.camera.pixel.poster.utils;

import android.graphics.Matrix;

public final class MatrixUtils {
    public static final float[] matrixValues = new float[9];

    public static final float getMatrixScale(Matrix matrix) {
        matrix.getValues(matrixValues);
        float scaleX = matrixValues[0];
        double scaleXSquared = scaleX * scaleX;
        double skewY = matrixValues[3];
        // Example: scale 2 rotated 90 degrees gives index 0 = 0 and index 3 = 2, so the result is
        // 2.
        return (float) Math.sqrt(scaleXSquared + skewY * skewY);
    }

}
