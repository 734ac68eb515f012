/*
 * Holds the style of one bubble text as a value object, filled once by a long positional
 * constructor and read through getters. The constructor turns the four bubble paddings into a text
 * box given as left, top, width and height fractions of the bubble. The fields scale, strokeColor
 * and strokeWidth are not set by the constructor, so they keep Java's default of 0.
 */
package mirodor.camera.pixel.editor.bubble;

/**
 * The style of one speech-bubble text: the bubble (colour, alpha, style, image), the text and its
 * box, and the font. TemplateEditorActivity.TextEntityLoader copies it into a TextConfig.
 */
public class TextSourceItem {

    private final int bubbleColor;
    private final String text;
    private final int bubbleStyle;
    private final float bubbleAlpha;
    private final int gravity;
    private final float rotation;
    private final String fontName;
    /**
     * Not set by the constructor, so getScale returns 0f for a newly built item.
     */
    private float scale;
    private final float fontSize;
    private final int fontColor;
    /**
     * Not set by the constructor; starts at 0, a fully transparent colour.
     */
    private int strokeColor;
    private final boolean bold;
    private final boolean italic;
    private final boolean underline;
    private final String imageUri;
    /**
     * These four are derived from the padding arguments rather than passed in directly.
     */
    private final float textWidth;
    private final float textHeight;
    private final float textLeft;
    private final float textTop;
    private final boolean flippedHorizontally;
    private final boolean flippedVertically;
    /**
     * Not set by the constructor; starts at 0f.
     */
    private float strokeWidth;
    private final int shadowColor;
    private final float shadowRadius;

    /**
     * fontSize is a fraction of the canvas width; the four paddings are the bubble's (fractions
     * of its width and height, as in Design) around the text box.
     */
    public TextSourceItem(int bubbleColor, String text, int bubbleStyle, float bubbleAlpha, int gravity, float rotation,
                          String fontName, float fontSize, float shadowRadius, int fontColor, int shadowColor,
                          boolean bold, boolean italic, boolean underline, String imageUri,
                          float paddingLeft, float paddingTop, float paddingRight, float paddingBottom,
                          boolean flippedHorizontally, boolean flippedVertically) {
        // The parameter order differs from the field order: shadowRadius comes right after
        // fontSize, and shadowColor after fontColor. Positional callers must follow the parameter
        // list, where adjacent floats or ints are easy to swap.
        this.bubbleColor = bubbleColor;
        this.text = text;
        this.bubbleStyle = bubbleStyle;
        this.bubbleAlpha = bubbleAlpha;
        this.gravity = gravity;
        this.rotation = rotation;
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.shadowRadius = shadowRadius;
        this.fontColor = fontColor;
        this.shadowColor = shadowColor;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.imageUri = imageUri;
        // For example, left 0.1 and right 0.15 give a width of 0.75 that starts at 0.1. Nothing is
        // clamped, so paddings that add up to more than 1 give a negative size.
        this.textWidth = 1f - paddingLeft - paddingRight;
        // The same rule applies vertically: top 0.2 and bottom 0.2 give a height of 0.6 that
        // starts at 0.2.
        this.textHeight = 1f - paddingTop - paddingBottom;
        this.textLeft = paddingLeft;
        this.textTop = paddingTop;
        this.flippedHorizontally = flippedHorizontally;
        this.flippedVertically = flippedVertically;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public String getText() {
        return text;
    }

    public int getBubbleStyle() {
        return bubbleStyle;
    }

    public float getBubbleAlpha() {
        return bubbleAlpha;
    }

    public int getGravity() {
        return gravity;
    }

    public float getRotation() {
        return rotation;
    }

    public String getFontName() {
        return fontName;
    }

    public float getScale() {
        return scale;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public String getImageUri() {
        return imageUri;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public float getTextLeft() {
        return textLeft;
    }

    public float getTextTop() {
        return textTop;
    }
}
