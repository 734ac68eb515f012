/*
 * Pairs a text string with a Style that groups its size, colour, font name and shadow, bold and
 * italic flags. All fields are final and are set only in the constructors, with no checks, so
 * whatever is passed in, null included, is returned unchanged by the getters.
 */
package mirodor.camera.pixel.editor.widget.core.model;

/** A text and its style, as TextSticker2 renders it. */
public class TextElement {

    /** Text size is a fraction of the overlay width. */
    public static class Style {
        private final float textSize;
        /**
         * The colour is a packed int handed back exactly as given.
         */
        private final int color;
        /**
         * The font name is not checked here. Resolving it to a typeface happens wherever the
         * element is rendered.
         */
        private final String fontFamily;
        private final boolean shadow;
        private final boolean bold;
        private final boolean italic;

        public Style(float textSize, int color, String fontFamily, boolean shadow, boolean bold, boolean italic) {
            this.textSize = textSize;
            this.color = color;
            this.fontFamily = fontFamily;
            this.shadow = shadow;
            this.bold = bold;
            this.italic = italic;
        }

        public float getTextSize() {
            return textSize;
        }

        public int getColor() {
            return color;
        }

        public String getFontFamily() {
            return fontFamily;
        }

        public boolean hasShadow() {
            return shadow;
        }

        public boolean isBold() {
            return bold;
        }

        public boolean isItalic() {
            return italic;
        }
    }

    /**
     * The text is not checked, so it may be null or empty.
     */
    private final String text;
    private final Style style;

    public TextElement(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public Style getStyle() {
        return style;
    }
}
