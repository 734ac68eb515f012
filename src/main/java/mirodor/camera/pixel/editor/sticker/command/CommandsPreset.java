/*
 * Defines a small filter gallery as three parallel collections that share an index. Entry i of
 * Preset is the command, Names holds its label and ImageIds holds its thumbnail. Every command is
 * a PixelCommand, which reads all pixels into an int array, maps each colour independently and
 * writes a new ARGB_8888 bitmap.
 */
package mirodor.camera.pixel.editor.sticker.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import mirodor.camera.pixel.R;

import java.util.Arrays;
import java.util.List;

/**
 * The filter gallery: Preset, Names and ImageIds are read by the same position.
 */
public class CommandsPreset {

    /** A filter that maps each ARGB pixel on its own, keeping its alpha. */
    private abstract static class PixelCommand implements ImageProcessingCommand {
        /**
         * Receives 0–255 channels and returns a packed colour. Only the low 24 bits are used, so
         * any alpha returned here is discarded.
         */
        abstract int filter(int r, int g, int b);

        @Override
        public Bitmap process(Bitmap bitmap) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // Keeps the source alpha and takes RGB from the filter. For example, a
                // half-transparent pixel 0x80FF0000 under Invert becomes 0x8000FFFF.
                pixels[i] = (p & 0xFF000000) | (filter(Color.red(p), Color.green(p), Color.blue(p)) & 0xFFFFFF);
            }
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, h);
            return result;
        }
    }

    /**
     * Caps a channel to 0–255 before it reaches Color.rgb.
     */
    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    public static final List<ImageProcessingCommand> Preset = Arrays.asList(
            new PixelCommand() { // Original
                int filter(int r, int g, int b) {
                    return Color.rgb(r, g, b);
                }
            },
            new PixelCommand() { // Gray
                int filter(int r, int g, int b) {
                    // Weighted luma in integer thousandths. For example, (200,100,50) gives (59800
                    // + 58700 + 5700) / 1000 = 124.
                    int y = (r * 299 + g * 587 + b * 114) / 1000;
                    return Color.rgb(y, y, y);
                }
            },
            new PixelCommand() { // Sepia
                int filter(int r, int g, int b) {
                    // The weights in each row can sum past 1000. White, for instance, gives 1351 ×
                    // 255 / 1000 = 344 in red, so clamp is needed.
                    return Color.rgb(clamp((r * 393 + g * 769 + b * 189) / 1000),
                            clamp((r * 349 + g * 686 + b * 168) / 1000),
                            clamp((r * 272 + g * 534 + b * 131) / 1000));
                }
            },
            new PixelCommand() { // Invert
                int filter(int r, int g, int b) {
                    return Color.rgb(255 - r, 255 - g, 255 - b);
                }
            },
            new PixelCommand() { // Bright
                int filter(int r, int g, int b) {
                    // Channels of 216 or more saturate at 255, so near-white areas lose detail.
                    return Color.rgb(clamp(r + 40), clamp(g + 40), clamp(b + 40));
                }
            });

    /**
     * Adding or removing a filter means editing Preset, Names and ImageIds together, keeping their
     * order the same.
     */
    public static final List<String> Names = Arrays.asList("Original", "Gray", "Sepia", "Invert", "Bright");

    public static final Integer[] ImageIds = {R.drawable.filter_original, R.drawable.filter_gray,
            R.drawable.filter_sepia, R.drawable.filter_invert, R.drawable.filter_bright};
}
