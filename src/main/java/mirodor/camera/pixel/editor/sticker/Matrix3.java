package mirodor.camera.pixel.editor.sticker;

/**
 * 3x3 Matrix
 */
public class Matrix3
{
    /**
     * Row-major 3x3: indices 0-2 are the first row, and 2 and 5 hold the x and y translation.
     */
    private float[] data;
    /**
     * Constructor
     */
    public Matrix3()
    {
        data = new float[9];
    }
    /**
     * Set Matrix3 from float array
     */
    public Matrix3(float[] d)
    {
        this();
        setValues( d );
    }
    /**
     * Set Matrix values from the given float array
     */
    public void setValues( float[] d )
    {
        // d may hold at most 9 values, since longer arrays throw. Shorter arrays leave the
        // remaining entries unchanged.
        int s = d.length;
        for (int i = 0; i < s; i++){
            data[i] = d[i];
        }
    }
    /**
     * Return float array from the Matrix data
     */
    public float[] getValues()
    {
        // Returns a new array, so callers cannot alter this matrix through it.
        float[] ret = new float[9];
        System.arraycopy(data, 0, ret, 0, 9);
        return ret;
    }
    /**
     * Return a copy from the current Matrix
     */
    public Matrix3 copy()
    {
        return new Matrix3( getValues() );
    }
    /**
     * Multiply the current matrix with the given matrix
     */
    public void multiply( Matrix3 mat ) {
        // Both operands are copied before data is overwritten, so the result uses the original
        // values even when mat is this.
        float[] m1 = this.copy().getValues();
        float[] m2 = mat.copy().getValues();
        
        // The result is this × mat, with this on the left.
        data[0] = m1[0]*m2[0]+m1[1]*m2[3]+m1[2]*m2[6];
        data[1] = m1[0]*m2[1]+m1[1]*m2[4]+m1[2]*m2[7];
        data[2] = m1[0]*m2[2]+m1[1]*m2[5]+m1[2]*m2[8];
        data[3] = m1[3]*m2[0]+m1[4]*m2[3]+m1[5]*m2[6];
        data[4] = m1[3]*m2[1]+m1[4]*m2[4]+m1[5]*m2[7];
        data[5] = m1[3]*m2[2]+m1[4]*m2[5]+m1[5]*m2[8];
        data[6] = m1[6]*m2[0]+m1[7]*m2[3]+m1[8]*m2[6];
        data[7] = m1[6]*m2[1]+m1[7]*m2[4]+m1[8]*m2[7];
        data[8] = m1[6]*m2[2]+m1[7]*m2[5]+m1[8]*m2[8];
    }

    /**
     * Return the inverse of the current matrix,
     * treating it as a scale and translation only
     */
    public Matrix3 inverseMatrix()
    {
        // Reads only scale (0, 4) and translation (2, 5); any skew or rotation terms are
        // discarded. Scale 2 with translation 10 inverts to scale 0.5 with translation -5. A zero
        // scale yields infinities.
        float[] d = this.copy().getValues();
        float sx = d[0];
        float sy = d[4];
        d[0] = 1.0F/sx;
        d[1] = 0.0F;
        d[2] = data[2]/sx*-1.0F;
        d[3] = 0.0F;
        d[4] = 1.0F/sy;
        d[5] = data[5]/sy*-1.0F;
        d[6] = 0.0F;
        d[7] = 0.0F;
        d[8] = 1.0F;
        return new Matrix3( d );
    }
    public void println()
    {
        System.out.println("data--->"+data[0]+"  "+data[1]+"  "+data[2]);
        System.out.println("              "+data[3]+"  "+data[4]+"  "+data[5]);
        System.out.println("              "+data[6]+"  "+data[7]+"  "+data[8]);
    }
}
