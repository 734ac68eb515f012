/*
 * With one finger, the view moves by the raw-screen distance between touch events. When a second
 * finger lands, the listener records the finger spacing and angle along with the view's current
 * scale and rotation; later moves set scale and rotation relative to those starting values.
 * Two-finger positions are mapped into parent coordinates first, so the view's own transform does
 * not skew the readings. lastX and lastY are refreshed after every move and when a finger lifts,
 * so switching between dragging and pinching does not make the view jump.
 */
package mirodor.camera.pixel.editor.imagescale;

import android.view.MotionEvent;
import android.view.View;

import mirodor.camera.pixel.editor.portrait.ZoomImageUtil;

/**
 * Moves the touched view with one finger, and scales and rotates it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private float startSpacing, startRotation, startScale, startViewRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    MotionEvent parentEvent = toParent(view, event);
                    startSpacing = ZoomImageUtil.spacing(parentEvent);
                    startRotation = ZoomImageUtil.rotation(parentEvent);
                    parentEvent.recycle();
                    startScale = view.getScaleX();
                    startViewRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    MotionEvent parentEvent = toParent(view, event);
                    // Fingers starting within 10 px of each other would make the ratio unstable,
                    // so scaling is skipped and only rotation applies.
                    if (startSpacing > 10f) {
                        // For example, a start scale of 1 with spacing going from 100 to 150 gives
                        // a scale of 1.5.
                        float scale = startScale * ZoomImageUtil.spacing(parentEvent) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startViewRotation + ZoomImageUtil.rotation(parentEvent) - startRotation);
                    parentEvent.recycle();
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left is the one that drags from here on
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX and getX refer to the pointer at index 0; adding the local offset to the
                // remaining finger estimates that finger's raw position, so dragging continues
                // from it.
                lastX = event.getRawX() + event.getX(stay) - event.getX();
                lastY = event.getRawY() + event.getY(stay) - event.getY();
                break;
        }
        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }

    private static MotionEvent toParent(View view, MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        // The view's matrix maps its local coordinates into its parent, where spacing and angle do
        // not shift as the view itself scales and rotates. The copy must be recycled by the
        // caller.
        copy.transform(view.getMatrix());
        return copy;
    }
}
