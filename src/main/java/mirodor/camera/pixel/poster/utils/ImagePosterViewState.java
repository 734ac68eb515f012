/*
 * Saved state for the poster view that carries one Matrix alongside the superclass state, written
 * as its nine values and rebuilt from them when read back.
 */
package mirodor.camera.pixel.poster.utils;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ImagePosterViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<ImagePosterViewState> CREATOR = new ParcelCreator();
    /**
     * Buffer for the 3x3 values; both constructors allocate nine floats.
     */
    public final float[] matrixValues;
    public Matrix matrix;

    public final Matrix getMatrix() {
        return this.matrix;
    }

    public final void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Values are taken from matrix at write time, so an earlier setMatrix is reflected.
        this.matrix.getValues(this.matrixValues);
        out.writeFloatArray(this.matrixValues);
    }

    public ImagePosterViewState(Parcelable superState) {
        super(superState);
        this.matrixValues = new float[9];
        this.matrix = new Matrix();
    }

    public ImagePosterViewState(Parcel src) {
        super(src);
        this.matrixValues = new float[9];
        this.matrix = new Matrix();
        // Read after super(src) has consumed the base state, mirroring the write order.
        src.readFloatArray(this.matrixValues);
        this.matrix.setValues(this.matrixValues);
    }

    public static final class Placeholder {
    }

    /**
     * Referenced by CREATOR so the platform can rebuild instances from a parcel.
     */
    public static final class ParcelCreator implements Creator<ImagePosterViewState> {
        @Override
        public ImagePosterViewState createFromParcel(Parcel source) {
            return new ImagePosterViewState(source);
        }

        @Override
        public ImagePosterViewState[] newArray(int size) {
            return new ImagePosterViewState[size];
        }
    }
}
