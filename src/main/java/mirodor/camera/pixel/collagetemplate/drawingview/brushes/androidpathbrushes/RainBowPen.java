/*
 * Path brush that paints strokes with a rainbow gradient at a random angle. Each setColor call
 * sets a new shader.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;

public class RainBowPen extends PathBrush {

    public RainBowPen(int width, int height) {
        super(width, height);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        // With a shader set, Android takes the RGB from the shader, so c mostly contributes its
        // alpha.
        mPaint.setColor(c);

        // Five colours spread evenly over 50 pixels and mirrored, so the bands repeat back and
        // forth along the stroke.
        Shader shader = new LinearGradient(0, 0, 0, 50, getRainbowColors(), null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        // Random angle in [0, 360) degrees, chosen again on each setColor call.
        matrix.setRotate((float) (Math.random() * 360));
        shader.setLocalMatrix(matrix);
        mPaint.setShader(shader);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }

    private int[] getRainbowColors() {
        int red = 0xFFFF0000;
        int orange = 0xFFFFFF00;
        int green = 0xFF00FF00;
        int blue = 0xFF0000FF;
        int purple = 0xFFFF00FF;

        return new int[] {red, orange, green, blue, purple};
    }
}
