/*
 * Holds the text and font a TextEntity last rendered; font starts as a default TextFontConfig, so
 * it is not null until setFont receives null.
 */
package mirodor.camera.pixel.comic.motion;

import mirodor.camera.pixel.editor.widget.text.config.TextFontConfig;

/** Layer of a TextEntity: the text shown and its font. */
public class TextLayer extends Layer {
    private String text;
    private TextFontConfig font = new TextFontConfig();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextFontConfig getFont() {
        return font;
    }

    public void setFont(TextFontConfig font) {
        this.font = font;
    }
}
