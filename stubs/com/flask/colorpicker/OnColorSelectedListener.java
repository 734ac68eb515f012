// Stand-in for the flask colour picker (com.github.QuadFlask:colorpicker, not served by a registry).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
