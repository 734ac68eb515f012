/*
 * Keeps an ordered list of MotionEntity objects, draws them in list order over the layout's
 * children, and turns touches into selecting, dragging, pinch-scaling and two-finger rotating of
 * the selected one. onTouchEvent passes each event first to the ScaleGestureDetector, then works
 * out rotation from the first two pointers, then hands the event to the GestureDetector, whose
 * onDown picks the topmost entity that was hit. selectedEntity is the state these paths share.
 * selectEntity is the one place that flips the entities' selected flags, and MotionViewCallback
 * hears about selections made by touch and about double taps.
 */
package mirodor.camera.pixel.comic.motion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows MotionEntities over its children. A touch selects the top entity under the finger (or
 * none); one finger moves the selection, two fingers scale and rotate it, a double tap is
 * reported. With touch mode off the view lets touches through.
 */
public class MotionView extends FrameLayout {

    public interface MotionViewCallback {
        void onEntitySelected(@Nullable MotionEntity entity);

        void onEntityDoubleTap(@NonNull MotionEntity entity);
    }

    /**
     * Drawing order and hit-test order both come from this list: later entries are drawn last, so
     * they lie on top and are searched first.
     */
    private final List<MotionEntity> entities = new ArrayList<>();
    private final Paint entityPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Null when nothing is selected; every gesture path checks it before acting.
     */
    private MotionEntity selectedEntity;
    private MotionViewCallback motionViewCallback;
    private boolean touchMode = true;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Angle in degrees of the line from pointer 0 to pointer 1, taken at the last event that had
     * two or more pointers; rotation applies the change from this value.
     */
    private float lastAngle;

    public MotionView(Context context) {
        super(context);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A FrameLayout skips onDraw by default; without this call the entities would never be
        // painted.
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Runs when the first finger goes down, so a tap on empty space selects null and
                // the callback is told so.
                selectEntity(findEntityAtPoint(e.getX(), e.getY()), true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (selectedEntity != null && motionViewCallback != null) {
                    motionViewCallback.onEntityDoubleTap(selectedEntity);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only with one pointer, so a pinch does not also drag. distanceX is the previous
                // position minus the current one, hence the negation: a finger moving 10 px right
                // gives distanceX -10 and moveBy(10, 0).
                if (selectedEntity != null && e2.getPointerCount() == 1) {
                    selectedEntity.moveBy(-distanceX, -distanceY);
                    invalidate();
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (selectedEntity != null) {
                    // Returning true makes the detector measure the next factor from this event,
                    // so each factor is the step since the last call (e.g. 1.02) and the steps
                    // multiply up.
                    selectedEntity.scaleBy(detector.getScaleFactor());
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setMotionViewCallback(MotionViewCallback callback) {
        motionViewCallback = callback;
    }

    /** Off: touches pass through to the views below. */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    /**
     * Returns the live list itself, so changes made through it reach drawing and hit-testing but
     * do not trigger a redraw.
     */
    public List<MotionEntity> getEntities() {
        return entities;
    }

    public MotionEntity getSelectedEntity() {
        return selectedEntity;
    }

    /** Adds the entity where its layer places it and selects it. */
    public void addEntity(MotionEntity entity) {
        if (entity != null) {
            // Appended last, so the new entity is on top; selected without calling back, unlike a
            // selection made by touch.
            entities.add(entity);
            selectEntity(entity, false);
        }
    }

    /** Adds the entity centred on the view and selects it. */
    public void addEntityAndPosition(MotionEntity entity) {
        if (entity != null) {
            // Uses the current size, so the view must already be laid out; before that width and
            // height are 0 and the centre lands at (0, 0).
            entity.moveCenterTo(new PointF(getWidth() / 2f, getHeight() / 2f));
            addEntity(entity);
        }
    }

    public void unselectEntity() {
        if (selectedEntity != null) {
            selectEntity(null, true);
        }
    }

    public void deletedSelectedEntity() {
        // When remove() returns false nothing changes. release() runs only once the entity is out
        // of the list, and the callback is not told that the selection was cleared.
        if (selectedEntity != null && entities.remove(selectedEntity)) {
            selectedEntity.release();
            selectedEntity = null;
            invalidate();
        }
    }

    private void selectEntity(MotionEntity entity, boolean notify) {
        // The old flag is cleared first, so passing the entity that is already selected leaves it
        // selected.
        if (selectedEntity != null) {
            selectedEntity.setIsSelected(false);
        }
        if (entity != null) {
            entity.setIsSelected(true);
        }
        selectedEntity = entity;
        invalidate();
        if (notify && motionViewCallback != null) {
            motionViewCallback.onEntitySelected(entity);
        }
    }

    private MotionEntity findEntityAtPoint(float x, float y) {
        PointF point = new PointF(x, y);
        // Walks from the end so the topmost of overlapping entities wins; returns null when no
        // entity contains the point, and also for an empty list.
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).pointInLayerRect(point)) {
                return entities.get(i);
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MotionEntity entity : entities) {
            entity.draw(canvas, entityPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchMode) {
            // Not consuming the event lets the parent hand it to the views underneath.
            return false;
        }
        scaleGestureDetector.onTouchEvent(event);
        if (event.getPointerCount() >= 2) {
            // atan2 of the vector from pointer 0 to pointer 1, in degrees between -180 and 180; dx
            // 100 and dy 100 give 45.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selectedEntity != null) {
                // Rotates by the change since the previous two-pointer event: lastAngle 30 and
                // angle 45 post a 15 degree turn. The second finger's ACTION_POINTER_DOWN has
                // already set lastAngle, so the first move starts from there.
                selectedEntity.getLayer().postRotate(angle - lastAngle);
                invalidate();
            }
            lastAngle = angle;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
