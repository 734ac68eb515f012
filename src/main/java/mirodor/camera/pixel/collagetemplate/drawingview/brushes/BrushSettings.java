/*
 * Owns the twelve brushes of a DrawingView in a fixed index order and tracks which one is
 * selected. It also keeps one size fraction and one colour for all of them. The colour is pushed
 * to every brush at once, but the size reaches only the selected brush, and a brush gets it again
 * when it becomes selected.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes;

import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.BlurMaskBrush;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.BrushLinePen;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.CircleLine;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.EmbossMaskBrush;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.Eraser;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.GlowPen;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.HeartLine;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.Pen;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.PenFill;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.RainBowPen;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.StarLine;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.androidpathbrushes.TriangleLine;

/**
 * The brushes of a DrawingView (0 pen, 4 eraser, ...), the selected one, one size shared by all
 * (a fraction 0..1) and the colour.
 */
public class BrushSettings {
    /**
     * Index of the Eraser in brushes; the order of that array defines every index.
     */
    public static final int ERASER = 4;

    private final Brush[] brushes;
    private int selectedBrush;
    /**
     * Fraction 0..1 of the brush pixel range; with a range of 2 to 60 pixels, 0.1 gives round(2 +
     * 0.1 * 58) = 8 pixels.
     */
    private float size = 0.1f;
    private int color = 0xFF000000;

    public BrushSettings(int minSizeInPixel, int maxSizeInPixel) {
        brushes = new Brush[]{
                new Pen(minSizeInPixel, maxSizeInPixel),
                new PenFill(minSizeInPixel, maxSizeInPixel),
                new GlowPen(minSizeInPixel, maxSizeInPixel),
                new RainBowPen(minSizeInPixel, maxSizeInPixel),
                new Eraser(minSizeInPixel, maxSizeInPixel),
                new BlurMaskBrush(minSizeInPixel, maxSizeInPixel),
                new EmbossMaskBrush(minSizeInPixel, maxSizeInPixel),
                new BrushLinePen(minSizeInPixel, maxSizeInPixel),
                new CircleLine(minSizeInPixel, maxSizeInPixel),
                new HeartLine(minSizeInPixel, maxSizeInPixel),
                new StarLine(minSizeInPixel, maxSizeInPixel),
                new TriangleLine(minSizeInPixel, maxSizeInPixel)};
        // Each brush gets the starting size and colour here, so none is ever used with its
        // constructor defaults.
        for (Brush brush : brushes) {
            brush.setSizeInPercentage(size);
            // The shaped brushes build their path effects in setColor.
            brush.setColor(color);
        }
    }

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrush(int brush) {
        selectedBrush = brush;
        // Brings the newly selected brush up to the current size, since size changes reach only
        // the brush selected at the time. An index outside 0..11 throws
        // ArrayIndexOutOfBoundsException.
        brushes[brush].setSizeInPercentage(size);
    }

    public Brush getBrush() {
        return brushes[selectedBrush];
    }

    public float getSelectedBrushSize() {
        return size;
    }

    public void setSelectedBrushSize(float size) {
        this.size = size;
        brushes[selectedBrush].setSizeInPercentage(size);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // All brushes get the colour, so switching brushes keeps it.
        for (Brush brush : brushes) {
            brush.setColor(color);
        }
    }
}
