/*
 * Draws a list of stickers on top of the FrameLayout's children and edits the selected one,
 * handlingSticker, by touch. onInterceptTouchEvent claims a down that hits an icon or a sticker.
 * onTouchEvent then drives currentMode: a down picks MODE_ICON or MODE_DRAG, and a second finger
 * on the sticker switches to two-finger zoom. Each move rebuilds the sticker's matrix from
 * downMatrix plus the finger change since the gesture began. A short up counts as a click. Icon
 * positions come from bitmapPoints, which drawing and hit-testing both refresh, and the operation
 * listener hears each change.
 */
package mirodor.camera.pixel.editor.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers over its children. One finger on a sticker selects and drags it, two fingers
 * scale and rotate it, and the corner icons of the selected sticker run their events (delete,
 * zoom, flip, ...). A tap reports a click, two taps within 200 ms a double tap.
 */
public class StickerView extends FrameLayout {

    /**
     * These are bit flags and can be combined. FLIP_HORIZONTALLY | FLIP_VERTICALLY (3) mirrors
     * both ways at once.
     */
    public static final int FLIP_HORIZONTALLY = 1;
    public static final int FLIP_VERTICALLY = 1 << 1;

    /** Positions for addSticker(Sticker, int). */
    public static final int POSITION_CENTER = 1;
    /**
     * In setStickerPosition, TOP is tested before BOTTOM and LEFT before RIGHT. Any value without
     * a side bit is centred on that axis, whether or not CENTER is set.
     */
    public static final int POSITION_TOP = 1 << 1;
    public static final int POSITION_LEFT = 1 << 2;
    public static final int POSITION_RIGHT = 1 << 3;
    public static final int POSITION_BOTTOM = 1 << 4;

    /**
     * Exactly one mode is active at a time, and each up or pointer-up resets it to MODE_NONE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;
    private static final int MODE_CLICK = 4;

    /**
     * This is a window in milliseconds, compared against SystemClock.uptimeMillis differences.
     */
    private static final int DEFAULT_MIN_CLICK_DELAY_TIME = 200;

    /** Whether the selected sticker's border and its icons are drawn; callers toggle them. */
    public boolean showBorder = true;
    public boolean showIcons = true;

    /**
     * List order is drawing order, with the last sticker on top. Hit-testing walks the list
     * backwards so it agrees with what is drawn.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Icons are drawn and hit-tested in list order, and the first icon within range wins.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>(4);

    private final Paint borderPaint = new Paint();
    /**
     * A matrix snapshot taken when a gesture starts. Each move recomputes from it instead of from
     * the previous move, so rounding and deltas don't accumulate.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * Holds four corners as x,y pairs in view space. It is shared by drawing and hit-testing, each
     * of which overwrites it before reading.
     */
    private final float[] bitmapPoints = new float[8];
    /**
     * The pivot for scaling and rotation: the sticker's mapped centre on a single-finger down, or
     * the finger midpoint once a second finger lands.
     */
    private PointF midPoint = new PointF();
    /**
     * Used both as the largest movement that still counts as a tap and as extra reach around each
     * icon.
     */
    private final int touchSlop;

    private BitmapStickerIcon currentIcon;
    private float downX;
    private float downY;
    /**
     * Baselines captured at down or pointer-down. Later distances and angles are divided by or
     * subtracted from them.
     */
    private float oldDistance = 0f;
    private float oldRotation = 0f;
    private int currentMode = MODE_NONE;

    private Sticker handlingSticker;

    private boolean locked;
    private boolean constrained;

    private OnStickerOperationListener onStickerOperationListener;

    /**
     * Updated on every up, not only on clicks. A double tap is therefore measured from the
     * previous up of any kind.
     */
    private long lastClickTime = 0;
    private final int minClickDelayTime = DEFAULT_MIN_CLICK_DELAY_TIME;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The slop is in pixels scaled for screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
        // Drawn in dispatchDraw, which a FrameLayout skips nothing of.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers always sit above them.
        super.dispatchDraw(canvas);
        drawStickers(canvas);
    }

    protected void drawStickers(Canvas canvas) {
        // Null entries are skipped rather than failing.
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }

        // The border and icons appear only for a selected sticker in an unlocked view.
        if (handlingSticker != null && !locked && (showBorder || showIcons)) {
            handlingSticker.getMappedBoundPoints(bitmapPoints);
            float x1 = bitmapPoints[0], y1 = bitmapPoints[1];
            float x2 = bitmapPoints[2], y2 = bitmapPoints[3];
            float x3 = bitmapPoints[4], y3 = bitmapPoints[5];
            float x4 = bitmapPoints[6], y4 = bitmapPoints[7];

            if (showBorder) {
                canvas.drawLine(x1, y1, x2, y2, borderPaint);
                canvas.drawLine(x1, y1, x3, y3, borderPaint);
                canvas.drawLine(x2, y2, x4, y4, borderPaint);
                canvas.drawLine(x4, y4, x3, y3, borderPaint);
            }

            if (showIcons) {
                // Uses the angle of the bottom edge, from left-bottom to right-bottom. An
                // unrotated sticker gives 0. A horizontally flipped one has swapped corners and
                // gives 180, so its icons are drawn turned over.
                float rotation = (float) Math.toDegrees(Math.atan2(y4 - y3, x4 - x3));
                for (int i = 0; i < icons.size(); i++) {
                    BitmapStickerIcon icon = icons.get(i);
                    // Relies on bitmapPoints having just been filled for the selected sticker.
                    PointF corner = corner(icon.getPosition());
                    icon.draw(canvas, corner.x, corner.y, rotation);
                }
            }
        }
    }

    /** The view position of a corner of the selected sticker; bitmapPoints must be current. */
    private PointF corner(int position) {
        // An unknown position falls back to the left-top corner.
        switch (position) {
            case BitmapStickerIcon.RIGHT_TOP:
                return new PointF(bitmapPoints[2], bitmapPoints[3]);
            case BitmapStickerIcon.LEFT_BOTTOM:
                return new PointF(bitmapPoints[4], bitmapPoints[5]);
            case BitmapStickerIcon.RIGHT_BOTTOM:
                return new PointF(bitmapPoints[6], bitmapPoints[7]);
            case BitmapStickerIcon.LEFT_TOP:
            default:
                return new PointF(bitmapPoints[0], bitmapPoints[1]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A locked view behaves as a plain FrameLayout, so touches go to its children.
        if (locked) {
            return super.onInterceptTouchEvent(ev);
        }
        // Only the down is judged. Its point is stored first because findCurrentIconTouched and
        // findHandlingSticker both read downX and downY, and returning true routes the rest of the
        // gesture to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return findCurrentIconTouched() != null || findHandlingSticker() != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // The masked action is needed so that pointer-down and pointer-up match whatever pointer
        // index they carry.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for the down means this view receives no further events of the
                // gesture.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only pointers 0 and 1 are used, so a third finger does not change the baseline.
                oldDistance = calculateDistance(event);
                oldRotation = calculateRotation(event);
                midPoint = calculateMidPoint(event);
                // Zoom starts only if the second finger is on the selected sticker and the first
                // finger's down point was not on an icon.
                if (handlingSticker != null && handlingSticker.contains(event.getX(1), event.getY(1))
                        && findCurrentIconTouched() == null) {
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = MODE_ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleCurrentMode(event);
                // Redraws after every move, whatever the mode, so icon events need not invalidate.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture's mode. The finger that remains does not
                // resume dragging until a new down.
                if (currentMode == MODE_ZOOM_WITH_TWO_FINGER && handlingSticker != null
                        && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                currentMode = MODE_NONE;
                break;
        }
        return true;
    }

    /** Picks the touched icon or sticker; false (touch not taken) when neither is hit. */
    protected boolean onTouchDown(@NonNull MotionEvent event) {
        // Starts as a drag, then narrows to icon mode, or to none when nothing is hit.
        currentMode = MODE_DRAG;
        downX = event.getX();
        downY = event.getY();

        // Computed from the previously selected sticker before it is re-picked. That matches the
        // icon case, the only one that uses this baseline.
        midPoint = calculateMidPoint();
        oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);

        // Icons are tested before stickers, so an icon over another sticker wins and the current
        // selection is kept.
        currentIcon = findCurrentIconTouched();
        if (currentIcon != null) {
            currentMode = MODE_ICON;
            downMatrix.set(handlingSticker.getMatrix());
            currentIcon.onActionDown(this, event);
        } else {
            // A down on empty space leaves handlingSticker null, which unselects.
            handlingSticker = findHandlingSticker();
        }

        if (handlingSticker != null && currentIcon == null) {
            downMatrix.set(handlingSticker.getMatrix());
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker);
            }
        }

        // Nothing was hit, so the view unselects, redraws without a border and declines the
        // gesture.
        if (currentIcon == null && handlingSticker == null) {
            currentMode = MODE_NONE;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerNotClicked();
            }
            invalidate();
            return false;
        }
        invalidate();
        return true;
    }

    protected void onTouchUp(@NonNull MotionEvent event) {
        // Read once so the double-tap test and the stored time agree.
        long currentTime = SystemClock.uptimeMillis();

        if (currentMode == MODE_ICON && currentIcon != null && handlingSticker != null) {
            currentIcon.onActionUp(this, event);
        }

        // A drag shorter than the slop on both axes counts as a click. With a slop of 8, a move of
        // (5,3) is a click and (9,0) is not.
        if (currentMode == MODE_DRAG
                && Math.abs(event.getX() - downX) < touchSlop
                && Math.abs(event.getY() - downY) < touchSlop
                && handlingSticker != null) {
            currentMode = MODE_CLICK;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                // Sent after onStickerClicked when this up comes less than 200 ms after the
                // previous one.
                if (currentTime - lastClickTime < minClickDelayTime && handlingSticker != null) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
            }
        }

        // The mode was switched to MODE_CLICK above, so a tap never also reports a finished drag.
        if (currentMode == MODE_DRAG && handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDragFinished(handlingSticker);
        }

        // Sent on any up while a sticker is selected. After the delete icon removes the sticker,
        // handlingSticker is null and this is skipped.
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerUPClicked();
        }

        currentMode = MODE_NONE;
        // Stored on every up; see lastClickTime.
        lastClickTime = currentTime;
        invalidate();
    }

    protected void handleCurrentMode(@NonNull MotionEvent event) {
        switch (currentMode) {
            case MODE_DRAG:
                if (handlingSticker != null) {
                    // Offsets by the total finger travel since the down. For example, down at
                    // (100,100) and now at (130,90) gives (30,-10) applied to downMatrix.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    if (constrained) {
                        constrainSticker(handlingSticker);
                    }
                }
                break;
            case MODE_ZOOM_WITH_TWO_FINGER:
                // Events that arrive with one pointer, such as during a finger change, are
                // ignored.
                if (handlingSticker != null && event.getPointerCount() > 1) {
                    float newDistance = calculateDistance(event);
                    float newRotation = calculateRotation(event);
                    moveMatrix.set(downMatrix);
                    // The scale is the ratio to the starting finger spread, so spreading from 200
                    // px to 300 px gives 1.5. Scale and rotation both pivot on the midpoint fixed
                    // at pointer-down.
                    moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
                    moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                    handlingSticker.setMatrix(moveMatrix);
                }
                break;
            case MODE_ICON:
                if (handlingSticker != null && currentIcon != null) {
                    // What a move means here is left entirely to the icon's event.
                    currentIcon.onActionMove(this, event);
                }
                break;
        }
    }

    /** Scales and turns the current sticker around its centre by the finger's path from the down point. */
    public void zoomAndRotateCurrentSticker(@NonNull MotionEvent event) {
        // Meant for an icon event's move. It depends on downMatrix, midPoint, oldDistance and
        // oldRotation set in onTouchDown for the same gesture.
        zoomAndRotateSticker(handlingSticker, event);
    }

    public void zoomAndRotateSticker(Sticker sticker, @NonNull MotionEvent event) {
        if (sticker != null) {
            // Measures the finger from the sticker's centre. A down 100 px from the centre, now
            // 150 px away at 30° more, scales by 1.5 and turns by 30°.
            float newDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
            float newRotation = calculateRotation(midPoint.x, midPoint.y, event.getX(), event.getY());
            moveMatrix.set(downMatrix);
            // When the down was exactly on the centre, the baseline is 0 and only rotation is
            // applied.
            if (oldDistance > 0) {
                moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
            }
            moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
            sticker.setMatrix(moveMatrix);
        }
    }

    /** Keeps the sticker's centre inside the view. */
    protected void constrainSticker(@NonNull Sticker sticker) {
        // Only the overshoot is corrected. A centre at x = -20 is moved 20 px right, and a centre
        // already inside is not moved.
        float moveX = 0;
        float moveY = 0;
        int width = getWidth();
        int height = getHeight();
        PointF center = sticker.getMappedCenterPoint();
        if (center.x < 0) {
            moveX = -center.x;
        }
        if (center.x > width) {
            moveX = width - center.x;
        }
        if (center.y < 0) {
            moveY = -center.y;
        }
        if (center.y > height) {
            moveY = height - center.y;
        }
        // Changes the matrix in place after the drag's setMatrix, so the next move starts again
        // from downMatrix.
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    /** The icon of the selected sticker under the down point, if its icons are shown. */
    protected BitmapStickerIcon findCurrentIconTouched() {
        // No icon can be hit while nothing is selected or icons are hidden.
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        // Corners are recomputed because the sticker may have moved since the last draw.
        handlingSticker.getMappedBoundPoints(bitmapPoints);
        for (BitmapStickerIcon icon : icons) {
            PointF corner = corner(icon.getPosition());
            // Keeps the icon's stored position current for its event handlers.
            icon.setX(corner.x);
            icon.setY(corner.y);
            float dx = corner.x - downX;
            float dy = corner.y - downY;
            // A 48 px icon with a slop of 16 accepts touches within 24 + 16 = 40 px of the corner.
            float radius = icon.getIconRadius() + touchSlop;
            if (dx * dx + dy * dy <= radius * radius) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under the down point. */
    protected Sticker findHandlingSticker() {
        // Walks from the end so the topmost sticker under the point is chosen.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(downX, downY)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    protected PointF calculateMidPoint(MotionEvent event) {
        // With fewer than two pointers the result is (0,0).
        if (event == null || event.getPointerCount() < 2) {
            return new PointF();
        }
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /** The centre of the selected sticker, or (0, 0) when none is selected. */
    protected PointF calculateMidPoint() {
        if (handlingSticker == null) {
            return new PointF();
        }
        return handlingSticker.getMappedCenterPoint();
    }

    protected float calculateRotation(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    protected float calculateRotation(float x1, float y1, float x2, float y2) {
        // The angle of the line from the second point to the first, in degrees from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    protected float calculateDistance(MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    protected float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /** Mirrors the current sticker; direction is FLIP_HORIZONTALLY and/or FLIP_VERTICALLY. */
    public void flipCurrentSticker(int direction) {
        flip(handlingSticker, direction);
    }

    public void flip(Sticker sticker, int direction) {
        if (sticker != null) {
            // Toggles the flags rather than the matrix. getBoundPoints then swaps the corners, and
            // concatDrawMatrix mirrors around the sticker's own centre.
            if ((direction & FLIP_HORIZONTALLY) > 0) {
                sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
            }
            if ((direction & FLIP_VERTICALLY) > 0) {
                sticker.setFlippedVertically(!sticker.isFlippedVertically());
            }
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerFlipped(sticker);
            }
            invalidate();
        }
    }

    /** Moves the current sticker so its centre is the view's centre. */
    public void centerCurrentSticker() {
        if (handlingSticker != null) {
            // A post-translation in view space moves the sticker while keeping its scale and
            // rotation.
            PointF center = handlingSticker.getMappedCenterPoint();
            handlingSticker.getMatrix().postTranslate(getWidth() / 2f - center.x, getHeight() / 2f - center.y);
            invalidate();
        }
    }

    /**
     * Puts the sticker in place of the current one, keeping the current one's position, size,
     * angle and flips. False when there is no current sticker or no sticker given.
     */
    public boolean replace(Sticker sticker) {
        return replace(sticker, true);
    }

    public boolean replace(Sticker sticker, boolean needStayState) {
        if (handlingSticker != null && sticker != null) {
            if (needStayState) {
                // Sticker.setMatrix copies the values, so the two stickers do not share a matrix.
                // A sticker of a different intrinsic size covers a different area under the same
                // matrix.
                sticker.setMatrix(handlingSticker.getMatrix());
                sticker.setFlippedVertically(handlingSticker.isFlippedVertically());
                sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
            } else {
                // Without kept state, the new sticker is unscaled and centred at its own size.
                sticker.getMatrix().reset();
                float offsetX = (getWidth() - sticker.getWidth()) / 2f;
                float offsetY = (getHeight() - sticker.getHeight()) / 2f;
                sticker.getMatrix().postTranslate(offsetX, offsetY);
            }
            // Using the same slot keeps the new sticker at the old one's place in the drawing
            // order.
            int index = stickers.indexOf(handlingSticker);
            stickers.set(index, sticker);
            handlingSticker = sticker;
            invalidate();
            return true;
        }
        return false;
    }

    public boolean remove(Sticker sticker) {
        // Matches by equals, which for these stickers is identity unless a subclass overrides it.
        if (stickers.contains(sticker)) {
            stickers.remove(sticker);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
            // Removing the selected sticker also unselects it, so no border is left behind.
            if (handlingSticker == sticker) {
                handlingSticker = null;
            }
            invalidate();
            return true;
        }
        return false;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    public void removeAllStickers() {
        // release() is called only on the selected sticker; the other stickers are simply dropped
        // from the list.
        stickers.clear();
        if (handlingSticker != null) {
            handlingSticker.release();
            handlingSticker = null;
        }
        invalidate();
    }

    /** Unselects the current sticker, so no border or icons are drawn. */
    public void clearHandlingStickers() {
        // The sticker stays in the list; only the selection is cleared.
        handlingSticker = null;
        invalidate();
    }

    /** Moves the current sticker to the top of the drawing order. */
    public void bringToFrontCurrentSticker() {
        // If the sticker is not in the list, remove returns false and nothing is added.
        if (handlingSticker != null && stickers.remove(handlingSticker)) {
            stickers.add(handlingSticker);
            invalidate();
        }
    }


    public StickerView addSticker(@NonNull Sticker sticker) {
        return addSticker(sticker, POSITION_CENTER);
    }

    /**
     * Adds the sticker scaled to half the view's size and placed by position (POSITION_* flags),
     * and selects it. Before the view is laid out the add waits for the layout.
     */
    public StickerView addSticker(@NonNull final Sticker sticker, final int position) {
        // Before layout, getWidth() and getHeight() are 0, which would make the scale factor 0.
        // Posting defers the add until after layout.
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker, position);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    addStickerImmediately(sticker, position);
                }
            });
        }
        return this;
    }

    protected void addStickerImmediately(@NonNull Sticker sticker, int position) {
        // Places the sticker first, then scales it about the view centre. For a 1000×800 view and
        // a 500×500 sticker, the fit is min(2, 1.6) = 1.6, halved to 0.8, giving 400×400. Scaling
        // about the centre also pulls a side-placed sticker toward the middle.
        setStickerPosition(sticker, position);
        float widthScaleFactor = (float) getWidth() / sticker.getWidth();
        float heightScaleFactor = (float) getHeight() / sticker.getHeight();
        float scaleFactor = Math.min(widthScaleFactor, heightScaleFactor);
        sticker.getMatrix().postScale(scaleFactor / 2, scaleFactor / 2, getWidth() / 2f, getHeight() / 2f);
        // The new sticker becomes selected and is drawn on top.
        handlingSticker = sticker;
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    protected void setStickerPosition(@NonNull Sticker sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        // Free space along each axis. A 1000 px view and a 200 px sticker leave 800, so left gives
        // 200, centre 400 and right 600.
        float offsetX = width - sticker.getWidth();
        float offsetY = height - sticker.getHeight();
        if ((position & POSITION_TOP) > 0) {
            offsetY /= 4f;
        } else if ((position & POSITION_BOTTOM) > 0) {
            offsetY *= 3f / 4f;
        } else {
            offsetY /= 2f;
        }
        if ((position & POSITION_LEFT) > 0) {
            offsetX /= 4f;
        } else if ((position & POSITION_RIGHT) > 0) {
            offsetX *= 3f / 4f;
        } else {
            offsetX /= 2f;
        }
        sticker.getMatrix().postTranslate(offsetX, offsetY);
    }

    /**
     * Adds a sticker at its own size on a width x height canvas: its centre goes to (xPos * width
     * + offsetX, yPos * height + offsetY), where xPos and yPos are fractions of the canvas, and
     * it is turned by angle degrees around its centre. The sticker becomes the current one.
     */
    public StickerView addSticker(@NonNull Sticker sticker, int width, int height, int offsetX, int offsetY,
                                  float xPos, float yPos, float angle) {
        // Converts the fractions to view pixels. For example, xPos 0.5 on a 1080 px canvas with
        // offsetX 0 gives a centre at x = 540.
        float centerX = xPos * width + offsetX;
        float centerY = yPos * height + offsetY;
        // Translating before rotating makes the rotation pivot the sticker's own final centre, so
        // its position does not change.
        sticker.getMatrix().postTranslate(centerX - sticker.getWidth() / 2f, centerY - sticker.getHeight() / 2f);
        sticker.getMatrix().postRotate(angle, centerX, centerY);
        handlingSticker = sticker;
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * Returns the live list, so changes made through it alter what is drawn and what can be hit.
     */
    public List<Sticker> getStickerList() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }



    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        // Copies into this view's own list, so later changes to the argument have no effect.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** A locked view ignores touches and draws no border or icons. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** When constrained, a dragged sticker's centre cannot leave the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        // postInvalidate can be called from any thread. The flag only affects drags that happen
        // after it is set.
        postInvalidate();
        return this;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        /**
         * On a double tap this still fires for the second tap, before onStickerDoubleTapped.
         */
        void onStickerClicked(@NonNull Sticker sticker);

        /** Every touch that ends while a sticker is selected. */
        void onStickerUPClicked();

        void onStickerDeleted(@NonNull Sticker sticker);

        /**
         * Sent on the up of a one-finger drag that moved at least the touch slop.
         */
        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        /**
         * Sent when a finger lifts during a two-finger zoom, not when a zoom icon is used.
         */
        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        /**
         * Sent for the second of two ups less than 200 ms apart that both ended as clicks on a
         * sticker.
         */
        void onStickerDoubleTapped(@NonNull Sticker sticker);

        /** A touch that starts on no sticker and no icon. */
        void onStickerNotClicked();
    }
}
