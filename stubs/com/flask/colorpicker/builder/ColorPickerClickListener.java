// Stand-in for the flask colour picker (com.github.QuadFlask:colorpicker, not served by a registry).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    /** allColors holds the picked colour (the only one this picker keeps). */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
