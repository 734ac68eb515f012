/*
 * Static bitmap helpers share one Random and two paints; the stroke paint is configured once in
 * the static block. rotateAndFrame picks a random tilt and allocates a transparent bitmap just
 * large enough to hold the source plus its border rotated by that tilt. scaleAndFrame fits the
 * source inside a maximum box while keeping its aspect ratio, then strokes a white border just
 * inside the edges.
 */
package mirodor.camera.pixel.collagetemplate.drawingview.brushes.stampbrushes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

final class ImageUtilities {

    private static final float PHOTO_BORDER_WIDTH = 3.0f;
    private static final int PHOTO_BORDER_COLOR = 0xFFFFFFFF;
    private static final float ROTATION_ANGLE_MIN = 2.5f;
    private static final float ROTATION_ANGLE_EXTRA = 5.5f;

    private static final Random sRandom = new Random();
    private static final Paint sPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private static final Paint sStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        sStrokePaint.setStrokeWidth(PHOTO_BORDER_WIDTH);
        sStrokePaint.setStyle(Paint.Style.STROKE);
        sStrokePaint.setColor(PHOTO_BORDER_COLOR);
    }

    public static Bitmap rotateAndFrame(Bitmap source) {
        final boolean clockwise = sRandom.nextFloat() >= 0.5f;
        // The tilt magnitude lies in [2.5, 8) degrees, and the sign is chosen by a separate coin
        // flip.
        final float angle = ROTATION_ANGLE_MIN + sRandom.nextFloat() * ROTATION_ANGLE_EXTRA;
        final float rotation = clockwise ? angle : -angle;

        final double radians = Math.toRadians(rotation);
        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();

        double sin = Math.abs(Math.sin(radians));
        double cos = Math.abs(Math.cos(radians));
        // Source size including the border on both sides
        final int frameWidth = (int) (sourceWidth + 2 * PHOTO_BORDER_WIDTH);
        final int frameHeight = (int) (sourceHeight + 2 * PHOTO_BORDER_WIDTH);
        // These are the bounding box of the rotated frame. For a 100x50 source the frame is
        // 106x56, and at 5 degrees this gives about 110x65.
        final int newWidth = (int) (cos * frameWidth + sin * frameHeight);
        final int newHeight = (int) (cos * frameHeight + sin * frameWidth);

        return Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
    }

    static Bitmap scaleAndFrame(Bitmap source, int maxWidth, int maxHeight) {
        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();

        // The smaller ratio wins so that both sides fit. A 200x100 source with limits 100x100 gets
        // scalar 0.5 and becomes 100x50.
        final float scalar = Math.min(maxWidth / (float) sourceWidth, maxHeight / (float) sourceHeight);
        final int scaledWidth = (int) (sourceWidth * scalar);
        final int scaledHeight = (int) (sourceHeight * scalar);

        final Bitmap bitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);

        final Canvas canvas = new Canvas(bitmap);
        // Anti-aliasing is off while the rectangle is drawn and is restored afterwards, because
        // sStrokePaint is shared by every caller.
        sStrokePaint.setAntiAlias(false);
        // The rectangle runs from (1, 1) to (width minus 2, height minus 2), so the 3-pixel stroke
        // stays near the bitmap's edges.
        canvas.drawRect(1, 1, scaledWidth - 1 - 1, scaledHeight - 1 - 1, sStrokePaint);
        sStrokePaint.setAntiAlias(true);

        return bitmap;
    }
}
