/*
 * Acts as a sticker-shaped touch handle drawn at one corner of the selected sticker. StickerView
 * chooses the corner from the gravity, draws the icon there and sends down, move and up events to
 * it. The icon forwards those events to whatever StickerIconEvent was set. The x and y fields hold
 * the icon's last view position, rewritten on every draw and every hit test.
 */
package mirodor.camera.pixel.editor.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A corner handle: a drawable drawn centred on one corner of the current sticker, at the corner
 * named by its gravity, handing touches on it to its event.
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {
    /**
     * These indexes follow the corner order of Sticker.getBoundPoints: left-top, right-top,
     * left-bottom, right-bottom.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    /**
     * These are view coordinates of the icon centre, not a position in the sticker's own space.
     */
    private float x;
    private float y;
    private final int position;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.position = gravity;
    }

    /** Draws the icon centred on (x, y), turned with the sticker. */
    public void draw(Canvas canvas, float x, float y, float rotation) {
        this.x = x;
        this.y = y;
        canvas.save();
        canvas.rotate(rotation, x, y);
        // The drawable is drawn at its intrinsic size, offset by half of it, so its centre lands
        // on (x, y). For example, a 48×48 icon at (300,200) spans 276–324 horizontally.
        canvas.translate(x - getWidth() / 2f, y - getHeight() / 2f);
        getDrawable().setBounds(0, 0, getWidth(), getHeight());
        getDrawable().draw(canvas);
        canvas.restore();
    }

    public float getIconRadius() {
        // This is the radius of a circle around the larger side. A 48×32 icon gets 24, to which
        // StickerView adds the touch slop when hit-testing.
        return Math.max(getWidth(), getHeight()) / 2f;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getPosition() {
        return position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        // Without an event set, touches on the icon are still taken, but nothing happens.
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}
