/*
 * Filled variant of the plain pen: setColor sets the paint colour, and alpha and shadow calls do
 * nothing.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes;

public class PenFill extends PathBrushFill {

    public PenFill(int width, int height) {
        super(width, height);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColor(int c) {
        mPaint.setColor(c);
    }

    @Override
    public void setShadowColor(float radius, float dx, float dy, int color) {

    }
}
