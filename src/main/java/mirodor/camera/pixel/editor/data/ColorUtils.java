/*
 * Resolves a fixed palette of 21 color resources into ARGB ints for a color picker. getColors
 * reads each color through the given Context's resources, adds them in a set order and returns the
 * list, which is also kept in a public static field.
 */
package mirodor.camera.pixel.editor.data;

import android.content.Context;

import mirodor.camera.pixel.R;

import java.util.ArrayList;
import java.util.List;

public class ColorUtils {
    /**
     * getColors replaces this field on every call, so a caller that kept an earlier list still
     * holds the old instance, while anything reading the field sees the latest one.
     */
    public static List<Integer> colorPickerColors;

    /**
     * Needs a Context whose resources contain every listed color id. The list position is the
     * palette index: 0 is black, 1 is iconColor, 2 is red, and so on up to 20, which is blue_gray.
     */
    public static List<Integer> getColors(Context context) {
        colorPickerColors = new ArrayList<>();

        colorPickerColors.add(context.getResources().getColor(R.color.black));
        colorPickerColors.add(context.getResources().getColor(R.color.iconColor));
        colorPickerColors.add(context.getResources().getColor(R.color.red));
        colorPickerColors.add(context.getResources().getColor(R.color.pink));
        colorPickerColors.add(context.getResources().getColor(R.color.purple));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_purple));
        colorPickerColors.add(context.getResources().getColor(R.color.indigo));
        colorPickerColors.add(context.getResources().getColor(R.color.blue));
        colorPickerColors.add(context.getResources().getColor(R.color.light_blue));
        colorPickerColors.add(context.getResources().getColor(R.color.cyan));
        colorPickerColors.add(context.getResources().getColor(R.color.teal));
        colorPickerColors.add(context.getResources().getColor(R.color.green));
        colorPickerColors.add(context.getResources().getColor(R.color.light_green));
        colorPickerColors.add(context.getResources().getColor(R.color.lime));
        colorPickerColors.add(context.getResources().getColor(R.color.yellow));
        colorPickerColors.add(context.getResources().getColor(R.color.amber));
        colorPickerColors.add(context.getResources().getColor(R.color.orange));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_orange));
        colorPickerColors.add(context.getResources().getColor(R.color.brown));
        colorPickerColors.add(context.getResources().getColor(R.color.gray));
        colorPickerColors.add(context.getResources().getColor(R.color.blue_gray));
        return colorPickerColors;
    }
}
