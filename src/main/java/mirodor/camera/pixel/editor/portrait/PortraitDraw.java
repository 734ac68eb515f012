/*
 * Lays out and draws a layered photo-editing view: a source bitmap, a movable portrait shape and a
 * background image, both recoloured with gradients. setBitmapOrigin must be called first.
 * Measuring then fits the source to the view once and, also once, starts two Glide loads that fill
 * bitmapWhite and bitmapBackground. Each draw stacks the background, the portrait and the source,
 * then paints a top layer: the background, masked by bitmapWhite with the portrait shape cut out
 * of it. Drags move the portrait and that mask together, while pinches scale and rotate either the
 * portrait or the source, depending on the tab state string.
 */
package mirodor.camera.pixel.editor.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;

import mirodor.camera.pixel.R;

public final class PortraitDraw extends View {

    public static final Companion Companion = new Companion();
    /**
     * Values of modeView: NONE ignores moves, DRAG translates, ZOOM scales and rotates.
     */
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * Lowest scale factor a single pinch may apply, relative to the matrices saved when the second
     * finger went down.
     */
    public static final float LIMIT_ZOOM_OUT = 0.1f;

    private HashMap viewCache;
    public Bitmap bitmapWhite;
    public Bitmap bitmapBackground;
    private Bitmap result;
    private Bitmap output;
    public Bitmap bitmapODefault;

    /**
     * Set when a second finger goes down and cleared when one lifts; actionMove applies rotation
     * only while it is non-null.
     */
    private float[] lastEvent;
    private float dx;
    private float dy;
    private float newRot;
    private float oldDist;
    /**
     * Places bitmapWhite inside the mask layer; it moves with matrixPortrait on drag so that the
     * cut-out stays aligned.
     */
    private Matrix matrixDraw;
    private Matrix matrixOrigin;
    /**
     * Snapshots of the three matrices taken on finger down; every move restarts from them, so
     * offsets and scales are absolute, not accumulated.
     */
    private Matrix saveMatrixOrigin;
    private Bitmap bitmapOrigin;
    private Bitmap bitmapPortrait;
    private Bitmap bitmapOriginDefault;
    private float withView;
    private float heightView;
    private float ratio;
    private boolean isScale;
    private Paint paint;
    private int modeView;
    private Matrix savedMatrix;
    private Matrix savedPortrait;
    private float sX;
    private float sY;
    /**
     * Running top-left of the portrait in view coordinates, updated incrementally on drag; it only
     * feeds centerX/centerY.
     */
    private float trX;
    private float trY;
    private float startX;
    private float startY;
    private boolean isCreateBitmapWhite;
    private Matrix matrixPortrait;
    /**
     * Pivot for scaling and rotating the portrait in the "tab_default" state.
     */
    private float centerX;
    private float centerY;
    private PointF mid;
    private float initialRotation;
    public Bitmap bitmapWhiteDefault;
    private String stateTab;
    public PortraitInterface portraitInterface;

    public interface PortraitInterface {

        void updateSize(int w, int h);

        void randomColorPortrait();
    }

    public PortraitDraw(Context context) {
        this(context, null, 2);
    }

    public PortraitDraw(Context context, AttributeSet attrs, int i) {
        // Bit 2 of i means attrs was not supplied, so it is replaced by null.
        this(context, (i & 2) != 0 ? null : attrs);
    }

    public PortraitDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.oldDist = 1.0f;
        this.stateTab = "tab_default";
        init();
    }

    private void init() {
        this.matrixDraw = new Matrix();
        this.matrixOrigin = new Matrix();
        this.saveMatrixOrigin = new Matrix();
        this.paint = new Paint();
        this.savedMatrix = new Matrix();
        this.savedPortrait = new Matrix();
        this.lastEvent = null;
        this.mid = new PointF();
        this.matrixPortrait = new Matrix();
    }


    /**
     * Requires setBitmapOrigin first, because it reads bitmapOrigin's size to centre it in the
     * given area.
     */
    public final void setSizeView(float withView, float heightView) {
        this.withView = withView;
        this.heightView = heightView;
        this.matrixOrigin.setTranslate((withView - bitmapOrigin.getWidth()) / 2.0f,
                (heightView - bitmapOrigin.getHeight()) / 2.0f);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentW = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentH = View.MeasureSpec.getSize(heightMeasureSpec);
        // Recomputed on every measure from the untouched default copy, so the mask layer's size
        // follows the parent's size.
        bitmapODefault = new BitmapUtils().getResizedBitmap(bitmapOriginDefault, parentH, parentW);
        // A non-zero ratio (width over height) makes the source fit inside withView×heightView.
        // Example: for 1080×1920 with ratio 0.75, 1080/0.75 = 1440 < 1920, so w = 1080 and h =
        // 1440; a 1080×1440 result is then offset by (0, 240).
        if (ratio != 0) {
            if (withView > 0 && heightView > 0) {
                int w;
                int h;
                if ((withView / ratio) < heightView) {
                    w = (int) withView;
                    h = Math.round(withView / ratio);
                } else {
                    h = (int) heightView;
                    w = Math.round(heightView * ratio);
                }
                // isScale ensures the source is resized and centred only once, so later measures
                // do not undo user transforms.
                if (bitmapOrigin != null && !isScale) {
                    bitmapOrigin = new BitmapUtils().getResizedBitmap(bitmapOriginDefault,
                            h, w);
                    matrixOrigin.setTranslate((withView - bitmapOrigin.getWidth()) / 2.0f,
                            (heightView - bitmapOrigin.getHeight()) / 2.0f);
                    isScale = true;
                }
            }
        } else if (bitmapOrigin != null && !isScale) {
            bitmapOrigin = new BitmapUtils().getResizedBitmap(bitmapOriginDefault,
                    parentH, parentW);
            matrixOrigin.setTranslate((parentW - bitmapOrigin.getWidth()) / 2.0f,
                    (parentH - bitmapOrigin.getHeight()) / 2.0f);
            isScale = true;
        }

        // One-time setup, after a source exists. The Glide loads finish later, so bitmapWhite and
        // bitmapBackground stay null until their callbacks run.
        if (bitmapOrigin != null && !isCreateBitmapWhite) {
            setBitmapWhite();
            setBitmapBackground();
            isCreateBitmapWhite = true;
            result = bitmapWhite != null ? bitmapWhite.copy(bitmapWhite != null ? bitmapWhite.getConfig() : null, true) : null;
            // Blank canvas the size of bitmapODefault; bitmapDraw copies it on each frame to build
            // the mask.
            output = Bitmap.createBitmap(bitmapODefault.getWidth(), bitmapODefault.getHeight(),
                    bitmapODefault.getConfig());
        }
    }

    private void setBitmapBackground() {
        Glide.with(getContext()).asBitmap()
                .load(R.drawable.bitmap_dection)
                .priority(Priority.IMMEDIATE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Sized to bitmapODefault, so it lines up with the mask layer drawn at (0,
                        // 0).
                        bitmapBackground = new BitmapUtils().getResizedBitmap(resource, bitmapODefault.getHeight(),
                                bitmapODefault.getWidth());
                        if (portraitInterface != null) {
                            // Lets the listener pick colours now that a background exists to
                            // recolour.
                            portraitInterface.randomColorPortrait();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Ignored
                    }
                });
    }

    private void setBitmapWhite() {
        Glide.with(getContext()).asBitmap()
                .load(R.drawable.bitmap_dection)
                .priority(Priority.IMMEDIATE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Made larger than bitmapODefault in both dimensions, so the shifted mask
                        // still covers the frame while being dragged.
                        bitmapWhite = new BitmapUtils().getResizedBitmap(resource, bitmapODefault.getHeight() * 2,
                                bitmapODefault.getWidth() * 3);
                        bitmapWhiteDefault = bitmapWhite != null ? bitmapWhite.copy(bitmapWhite
                                .getConfig(), true) : null;
                        // The matrix depends on bitmapWhite's size, so it can only be set up once
                        // the load completes.
                        setUpMatrixDraw();
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Ignored
                    }
                });
    }

    public final void setUpMatrixDraw() {
        try {
            // Centres bitmapWhite horizontally on bitmapODefault and moves it down by half its
            // height. Example: widths of 3000 and 1000 give x = -1000. If setPortraitBitmap calls
            // this before bitmapWhite is loaded, the exception is printed and the matrix keeps its
            // old value.
            matrixDraw.setTranslate(-(bitmapWhite.getWidth() - (bitmapODefault != null
                    ? bitmapODefault.getWidth() : null)) / 2.0f,
                    bitmapODefault.getHeight() / 2.0f);
        } catch (Exception e) {
            System.out.print(e);
        }
    }

    public final void setBitmapOrigin(Bitmap bitmap) {
        this.bitmapOrigin = bitmap;
        // Keeps two independent copies: bitmapOriginDefault is the resize source, and
        // bitmapODefault sets the frame size for the mask and background.
        this.bitmapOriginDefault = bitmap.copy(bitmap.getConfig(), true);
        this.bitmapODefault = bitmap.copy(bitmap.getConfig(), true);
        requestLayout();
    }

    /**
     * @param status tab_default
     */
    public final void setStatusTab(String status) {
        stateTab = status;
    }

    /**
     * Needs bitmapODefault, so setBitmapOrigin must come first. The portrait is centred in that
     * frame, while its tracked position and pivot start from this view's size.
     */
    public final void setPortraitBitmap(Bitmap bitmap) {
        this.bitmapPortrait = bitmap;
        matrixPortrait.setTranslate((bitmapODefault.getWidth() - bitmap.getWidth()) / 2.0f,
                (bitmapODefault.getHeight() - bitmapPortrait.getHeight()) / 2.0f);
        trX = (getWidth() - bitmapPortrait.getWidth()) / 2.0f;
        trY = (getHeight() - bitmapPortrait.getHeight()) / 2.0f;
        centerX = getWidth() / 2.0f;
        centerY = getHeight() / 2.0f;
        setUpMatrixDraw();
        invalidate();
    }

    public final void setBitmapPortraitDefault() {
        // With no portrait, nothing is cut from the mask, and the top layer covers wherever
        // bitmapWhite is opaque.
        this.bitmapPortrait = null;
        invalidate();
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable string. Background
     * colours are parsed only once bitmapBackground has loaded, and portrait colours only when a
     * portrait is set.
     */
    public final void setColorPortrait(String colorBkStart, String colorBkEnd,
                                       int angleBk, String colorPoStart, String colorPoEnd,
                                       int angePo) {
        if (bitmapPortrait != null) {
            updateColorBitmapPortrait(colorPoStart, colorPoEnd, angePo);
        }
        updateBackground(colorBkStart, colorBkEnd, angleBk);
        invalidate();
    }

    private void updateColorBitmapPortrait(String colorPoStart, String colorPoEnd, int anglePo) {
        Bitmap bitmap = addGradient(bitmapPortrait, Color.parseColor(colorPoStart),
                Color.parseColor(colorPoEnd), anglePo);
        // Each call recolours the bitmap from the previous call, keeping only its alpha shape.
        bitmapPortrait = bitmap.copy(bitmap.getConfig(), true);// may null
    }

    private void updateBackground(String colorBkStart, String colorBkEnd, int angleBK) {
        Bitmap bitmap = null;
        if (bitmapBackground != null) {
            bitmap = addGradient(bitmapBackground,
                    Color.parseColor(colorBkStart), Color.parseColor(colorBkEnd),
                    angleBK);
        }
        bitmapBackground = bitmap != null ? bitmap.copy(bitmap.getConfig(), true) : null;
    }

    /**
     * Draws the original and then fills it with the gradient under SRC_IN, so the output keeps the
     * original's alpha but takes its colours from the gradient.
     */
    private Bitmap addGradient(Bitmap originalBitmap, int colorToStart, int colorToEnd, int angle) {
        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();

        Bitmap updatedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(updatedBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        Paint paint = new Paint();
        // Fallback for angles not matched below: a bottom-to-top gradient.
        LinearGradient linearGradient = new LinearGradient(0, h, 0, 0,
                colorToStart, colorToEnd, Shader.TileMode.CLAMP);
        // Angles 0 and 45 both run diagonally from the top-left to the bottom-right; 90 and 180
        // both run bottom to top.
        if (angle == 0) {
            linearGradient = new LinearGradient(0, 0, w, h,
                    colorToStart, colorToEnd, Shader.TileMode.CLAMP);
        }
        if (angle == 45) {
            linearGradient = new LinearGradient(0, 0, w, h,
                    colorToStart, colorToEnd, Shader.TileMode.CLAMP);
        } else if (angle == 90) {
            linearGradient = new LinearGradient(0, h, 0, 0,
                    colorToStart, colorToEnd, Shader.TileMode.CLAMP);
        } else if (angle == 180) {
            linearGradient = new LinearGradient(0, h, 0, 0,
                    colorToStart, colorToEnd, Shader.TileMode.CLAMP);

        } else if (angle == 135) {
            linearGradient = new LinearGradient(w, h, 0, 0,
                    colorToStart, colorToEnd, Shader.TileMode.CLAMP);

        } else if (angle == 270) {
            // For 270 the gradient runs from the bottom centre toward the middle of the left edge;
            // for 225 it runs horizontally along the bottom row, from right to left.
            linearGradient = new LinearGradient(w / 2f, h, 0, h / 2f,
                    colorToStart, colorToEnd, Shader.TileMode.CLAMP);
        } else if (angle == 225) {
            linearGradient = new LinearGradient(w, h, 0, h,
                    colorToStart, colorToEnd, Shader.TileMode.CLAMP);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(linearGradient);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, w, h, paint);
        return updatedBitmap;
    }

    @Override
    public void onDraw(Canvas ca) {
        super.onDraw(ca);
        if (bitmapOrigin != null) {
            // Built before drawing, because the top layer needs this mask.
            Bitmap bit = bitmapDraw();
            if (bitmapBackground != null && ca != null) {
                ca.drawBitmap(bitmapBackground, 0, 0, new Paint());
            }

            if (bitmapPortrait != null) {
                ca.drawBitmap(bitmapPortrait, matrixPortrait, paint);
            }

            if (bitmapOrigin != null) {
                ca.drawBitmap(bitmapOrigin, matrixOrigin, null);
            }
            // Drawn last, so it covers the source wherever the mask is opaque and leaves the
            // portrait area showing through.
            Bitmap portraitOrigin = bitmapBackgroundDraw(bit);
            if (ca != null) {
                ca.drawBitmap(portraitOrigin, 0, 0, new Paint());
            }
        }
    }

    private Bitmap bitmapDraw() {
        // Copies the blank output so that each frame starts clear. bitmapWhite is drawn normally,
        // and the portrait is then erased from it with DST_OUT.
        Bitmap bitmapPortrait = output.copy(output.getConfig(), true);
        Paint paint = new Paint();
        Canvas ca = new Canvas(bitmapPortrait);
        if (bitmapWhite != null) {
            ca.drawBitmap(bitmapWhite, matrixDraw, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if (this.bitmapPortrait != null) {
            ca.drawBitmap(this.bitmapPortrait, matrixPortrait, paint);
        }

        return bitmapPortrait;
    }

    private Bitmap bitmapBackgroundDraw(Bitmap bitmapPortrait) {

        // The background is drawn over a copy of the mask, then DST_IN keeps only the pixels where
        // the mask has alpha.
        Bitmap resultBackground = bitmapPortrait.copy(bitmapPortrait.getConfig(), true);
        Paint paint = new Paint();
        Canvas ca = new Canvas(resultBackground);
        if (bitmapBackground != null) {
            ca.drawBitmap(bitmapBackground, 0, 0, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        ca.drawBitmap(bitmapPortrait, 0, 0, paint);
        return resultBackground;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every event while a source exists, so that the view keeps receiving the rest of
        // the gesture.
        if (bitmapOrigin != null) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    actionDown(event);
                    return true;

                case MotionEvent.ACTION_POINTER_DOWN:
                    actionPointerDown(event);
                    return true;

                case MotionEvent.ACTION_UP:
                    break;

                case MotionEvent.ACTION_MOVE:
                    actionMove(event);
                    invalidate();
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger stops both zoom and drag, until the next ACTION_DOWN
                    // starts a new drag.
                    modeView = NONE;
                    lastEvent = null;
                    break;

            }
            return true;
        } else {
            return false;
        }
    }

    private void actionDown(MotionEvent event) {
        startX = event.getX();
        startY = event.getY();
        sX = event.getX();
        sY = event.getY();
        savedMatrix.set(matrixDraw);
        saveMatrixOrigin.set(matrixOrigin);
        savedPortrait.set(matrixPortrait);
        modeView = DRAG;
    }

    private void actionPointerDown(MotionEvent event) {
        try {
            // A 10-pixel minimum spacing keeps the scale ratio away from a near-zero divisor.
            // Below it, the mode stays DRAG.
            oldDist = ZoomImageUtil.spacing(event);
            if (oldDist > 10f) {
                savedMatrix.set(matrixDraw);
                saveMatrixOrigin.set(matrixOrigin);
                savedPortrait.set(matrixPortrait);
                ZoomImageUtil.midPoint(mid, event);
                modeView = ZOOM;
            }
        } catch (Exception e) {
            System.out.print(e);
        }
        lastEvent = new float[4];
        lastEvent[0] = event.getX(0);
        lastEvent[1] = event.getX(1);
        lastEvent[2] = event.getY(0);
        lastEvent[3] = event.getY(1);
        // Baseline angle; later rotations are this difference, applied on top of the saved
        // matrices.
        initialRotation = ZoomImageUtil.rotation(event);
    }

    private void actionMove(MotionEvent event) {
        dx = event.getX() - startX;
        dy = event.getY() - startY;
        if (modeView == DRAG) {
            // matrixOrigin is restored but not translated, so dragging moves only the portrait and
            // the mask.
            matrixDraw.set(savedMatrix);
            matrixOrigin.set(saveMatrixOrigin);
            matrixPortrait.set(savedPortrait);
            matrixDraw.postTranslate(dx, dy);
            matrixPortrait.postTranslate(dx, dy);
            float movingX = event.getX() - sX;
            float movingY = event.getY() - sY;
            // Incremental deltas (from sX/sY), unlike the absolute dx/dy used for the matrices.
            trX = trX + movingX;
            trY = trY + movingY;
            sX = event.getX();
            sY = event.getY();
            if (bitmapPortrait != null) {
                centerX = trX + bitmapPortrait.getWidth() / 2.0f;
                centerY = trY + bitmapPortrait.getHeight() / 2.0f;
            }

        }
        if (modeView == ZOOM) {
            float newDist = ZoomImageUtil.spacing(event);
            if (newDist > 10f) {
                matrixDraw.set(savedMatrix);
                matrixOrigin.set(saveMatrixOrigin);
                matrixPortrait.set(savedPortrait);
                // Scale is relative to the spacing at pointer-down. Example: 200 px shrinking to
                // 15 px gives 0.075, which is clamped to 0.1.
                float scale = newDist / oldDist;
                if (scale < LIMIT_ZOOM_OUT) {
                    scale = LIMIT_ZOOM_OUT;
                }
                // The portrait scales about its tracked centre; any other tab transforms the
                // source about the pinch midpoint.
                if (stateTab.equals("tab_default")) {
                    matrixPortrait.postScale(scale, scale, centerX, centerY);
                } else {
                    matrixOrigin.postScale(scale, scale, mid.x, mid.y);
                }
            }
            if (lastEvent != null && event.getPointerCount() >= 2) {
                newRot = ZoomImageUtil.rotation(event);

                float r = newRot - initialRotation;
                if (stateTab.equals("tab_default")) {
                    // Applied after the scale, and in degrees as postRotate expects.
                    matrixPortrait.postRotate(r, centerX, centerY);
                } else {
                    matrixOrigin.postRotate(r, mid.x, mid.y);
                }
            }

        }
    }

    public final void setPortraitListener(PortraitInterface portraitInterface) {
        this.portraitInterface = portraitInterface;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
