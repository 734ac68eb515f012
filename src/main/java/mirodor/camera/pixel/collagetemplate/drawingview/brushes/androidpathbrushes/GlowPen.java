/*
 * Glow brush: the paint is fixed to opaque white and setColor puts the chosen colour into a shadow
 * layer, giving a coloured glow. drawShape builds dash effects from a shape source and a rainbow
 * gradient shader for the paints held in magicPaint.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.Shader;

import mirodor.camera.pixel.collagetemplate.drawingview.Calc.ICalcShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GlowPen extends PathBrush {

    /**
     * Extra paints that drawShape works on; the first entry gets the base dash effect and is then
     * dropped.
     */
    private List<Paint> magicPaint = new ArrayList<>();

    public GlowPen(int width, int height) {
        super(width, height);

        mPaint.setAlpha(255);

        mPaint.setColor(-1);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        // Blur radius 30, offset 5 pixels right and down; the paint stays white.
        mPaint.setShadowLayer(30f, 5f, 5f, c);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }

    /**
     * Needs at least one paint in magicPaint, since get(0) and remove(0) run on the list. Size is
     * scaled by 8: size 2 gives 16, so shapes of size 16 stamped every 16 pixels with phase 10.
     */
    private void drawShape(ICalcShape shape, float size) {

        float scaledSize = size * 8;
        PathDashPathEffect.Style style = PathDashPathEffect.Style.ROTATE;

        PathEffect effect = new PathDashPathEffect(shape.calcShape((int)scaledSize), scaledSize, 10, style);

        // Gradient runs over scaledSize * 5 pixels and mirrors beyond it; null positions spread
        // the five colours evenly.
        Shader shader = new LinearGradient(0, 0, 0, scaledSize * 5, getRainbowColors(), null, Shader.TileMode.MIRROR);
        Matrix matrix = new Matrix();
        // Turning the vertical gradient 90 degrees makes the colour bands change along x instead.
        matrix.setRotate(90);
        shader.setLocalMatrix(matrix);

        magicPaint.get(0).setPathEffect(effect);

        Random random = new Random();

        // Each pass replaces mPaint's effect, so the one built at i = 4 remains: with scaledSize
        // 16, size1 lies in [1.6, 17.6), advance is size1 * 5 and phase is 4 * 16 + 10 = 74.
        for(int i = 0; i < 5; ++i) {
            float size1 = scaledSize * (random.nextFloat() + 0.1f);

            effect = new PathDashPathEffect(shape.calcShape((int)size1),
                    size1 * 5, i * scaledSize + 10, style);
            mPaint.setPathEffect(effect);
        }

        // After removing the first paint, each remaining one shares the same shader instance.
        magicPaint.remove(0);
        for(int i = 0, end = magicPaint.size();i < end ; ++ i) {
            magicPaint.get(i).setShader(shader);
        }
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
