package mirodor.camera.pixel.editor.draw.brushes;

/**
 * Brush choice, colour and sizes of a DrawingView. Brush ids: 0 pen, 2 calligraphy, 4 eraser
 * (1 and 3 are plain pens too). Sizes are fractions 0..1 of the largest stroke width.
 */
public class BrushSettings {
    public static final int PEN = 0;
    public static final int CALLIGRAPHY = 2;
    public static final int ERASER = 4;

    private final float[] sizes = {0.25f, 0.25f, 0.25f, 0.25f, 0.25f};
    private int selectedBrush = PEN;
    private int color = 0xFF000000;

    public void setBrushSize(int brush, float size) {
        sizes[brush] = Math.max(0f, Math.min(1f, size));
    }

    public float getBrushSize(int brush) {
        return sizes[brush];
    }

    public void setSelectedBrush(int brush) {
        selectedBrush = brush;
    }

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrushSize(float size) {
        setBrushSize(selectedBrush, size);
    }

    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
