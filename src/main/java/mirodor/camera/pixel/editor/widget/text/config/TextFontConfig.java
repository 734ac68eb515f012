/*
 * Mutable font settings. The defaults are opaque black text, size 0.05, opaque black shadow
 * colour, and zero stroke width and shadow radius. setSize stores any value. refresh clamps the
 * size into sizeStep..MAX_SIZE, so a size moved by getSizeStep steps stays unbounded until refresh
 * runs.
 */
package mirodor.camera.pixel.editor.widget.text.config;

/**
 * Font of a text: typeface name (see comic.motion.FontProvider), colour, size as a fraction of
 * the canvas width, bold/italic, stroke and shadow.
 */
public class TextFontConfig {
    /**
     * The upper bound that refresh applies to size.
     */
    private static final float MAX_SIZE = 0.5f;

    private String typeface;
    /**
     * Opaque black in ARGB.
     */
    private int color = 0xFF000000;
    private float size = 0.05f;
    /**
     * Each step is 0.005, which is also refresh's lower bound. The default size of 0.05 is ten
     * steps.
     */
    private final float sizeStep = 0.005f;
    private boolean bold;
    private boolean italic;
    /**
     * The stroke colour defaults to 0 and the stroke width to 0.
     */
    private int strokeColor;
    private float strokeWidth;
    private int shadowColor = 0xFF000000;
    /**
     * Starts at 0, though the shadow colour already defaults to opaque black.
     */
    private float shadowRadius;

    /** Brings a size stepped out of range back to between one step and MAX_SIZE. */
    public void refresh() {
        // For example, 0.51 becomes 0.5, and 0 or a negative size becomes 0.005.
        size = Math.max(sizeStep, Math.min(MAX_SIZE, size));
    }

    public String getTypeface() {
        return typeface;
    }

    public void setTypeface(String typeface) {
        this.typeface = typeface;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getSizeStep() {
        return sizeStep;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }
}
