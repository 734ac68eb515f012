/*
 * Mutable bean describing one bubble text. Its getters and setters have no checks, so each field
 * holds the last value set. Defaults are rotation 0, scale 1, text-box fields 0 and bubble alpha
 * 0. id and text start null, and font starts as a fresh TextFontConfig with its own defaults. The
 * font is shared by reference: changes made through getFont() alter this config.
 */
package mirodor.camera.pixel.editor.widget.text.config;

/**
 * A text in a speech bubble: the text, its font, the text box inside the bubble image (left, top,
 * width, height as fractions of the bubble; width 0 = the whole bubble), gravity, and the
 * rotation and scale it starts with.
 */
public class TextConfig {
    private String id;
    private String text;
    private int gravity;
    private int bubbleColor;
    /**
     * A float with no range enforced here; callers decide its scale.
     */
    private float bubbleAlpha;
    private int bubbleStyle;
    /**
     * The four text-box fractions below all start at 0. No setter limits them to 0..1.
     */
    private float textWidth;
    private float textHeight;
    private float textLeft;
    private float textTop;
    /**
     * Starts at 0. Any value is stored as given.
     */
    private float rotation;
    /**
     * A default of 1 means the bubble starts unscaled.
     */
    private float scale = 1f;
    /**
     * Each config owns a separate default font, so two new configs never share one.
     */
    private TextFontConfig font = new TextFontConfig();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public float getBubbleAlpha() {
        return bubbleAlpha;
    }

    public void setBubbleAlpha(float bubbleAlpha) {
        this.bubbleAlpha = bubbleAlpha;
    }

    public int getBubbleStyle() {
        return bubbleStyle;
    }

    public void setBubbleStyle(int bubbleStyle) {
        this.bubbleStyle = bubbleStyle;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(float textHeight) {
        this.textHeight = textHeight;
    }

    public float getTextLeft() {
        return textLeft;
    }

    public void setTextLeft(float textLeft) {
        this.textLeft = textLeft;
    }

    public float getTextTop() {
        return textTop;
    }

    public void setTextTop(float textTop) {
        this.textTop = textTop;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public TextFontConfig getFont() {
        return font;
    }

    public void setFont(TextFontConfig font) {
        // Replaces the font object by reference. A null passed here is returned by getFont
        // afterwards.
        this.font = font;
    }
}
