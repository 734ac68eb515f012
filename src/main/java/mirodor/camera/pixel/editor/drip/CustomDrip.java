/*
 * Shows a photo with a shaped cutout, through which a movable, scalable overlay is visible.
 * setBitmap stores the photo and, on worker threads, builds the overlay by masking an enlarged
 * resource drawing with the caller's shape bitmap. onDraw draws that overlay through matrixDraw,
 * then draws the photo over the whole view with SRC_OUT so it appears only where the overlay is
 * transparent, then draws the optional mask bitmap aligned with the overlay. Touches routed
 * through setOnTouchView either move and scale matrixDraw (drip tab) or go to DripDrawCallback for
 * the background (any other tab).
 */
package mirodor.camera.pixel.editor.drip;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.portrait.ZoomImageUtil;

import java.io.IOException;
import java.io.InputStream;

public class CustomDrip extends View {


    /**
     * Resource drawing scaled to three view widths by two view heights; built once by
     * createDefaultBitmaps.
     */
    private Bitmap bitmapDefault;
    /**
     * Blank bitmap the size of bitmapDefault; makeMaskImage composites into it and then uses it as
     * the overlay.
     */
    private Bitmap result;

    private Paint paint;
    /**
     * Overlay drawn through matrixDraw: first the decoded resourceImageDst, replaced by result
     * when makeMaskImage finishes.
     */
    private Bitmap bitmapDestination;
    /**
     * Photo, drawn stretched over the full view rectangle in onDraw.
     */
    private Bitmap bitmapSource;
    /**
     * Shape bitmap; onDraw uses its width to place the mask at the same offset as in result.
     */
    private Bitmap bitmap2;
    private int resourceImageDst;
    private int resourcesWhile;
    /**
     * Current overlay transform; savedMatrix holds its value at the start of each gesture, so a
     * move is applied to that snapshot instead of adding up across events.
     */
    private Matrix matrixDraw;
    private PointF mid;
    private float oldDist;
    private Matrix savedMatrix;
    /**
     * Holds 0, 1 or 2, matching NONE, DRAG and ZOOM, although the code writes the numbers
     * directly.
     */
    private int modeView;
    private View viewTouchDrip;
    private View viewProgress;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float xStart;
    private float yStart;
    private float dx;
    private float dy;
    private float sCaleX;
    private float sCaleY;
    private DripDrawCallback dripDrawCallback;
    private String drawView;
    /**
     * Pinch factor from the scale detector, clamped to 0.1–5; it is passed only to the background
     * scale callback.
     */
    private float mScaleFactor;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Becomes true after the first layout, so size fitting runs at most once.
     */
    private boolean isDraw;
    private float widthSize;
    /**
     * Size the photo fits into, computed by checkSizeImage and reported through onUpdateSize.
     */
    private int withDraw;
    private int heightDraw;


    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public static final String BACKGROUND_VIEW = "background";
    /**
     * Only an exact match with this tab value selects overlay mode; any other string set through
     * setTab counts as background.
     */
    public static final String DRIP_VIEW = "dripView";

    public static final float LIMIT_ZOOM_OUT = 0.1f;
    public static final Companion Companion = new Companion();

    private float[] lastEvent;
    private float startRotation;
    private float newRot;
    private float rotateOld;
    private Bitmap bitmapMask;


    public CustomDrip(Context context) {
        this(context, null, 0, 0, 14);
    }


    public CustomDrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, 12);
    }

    public CustomDrip(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8);
    }

    /**
     * Each set flag bit replaces one argument with its default: 2 clears attrs, 4 zeroes
     * defStyleAttr, 8 zeroes defStyleRes. So the one-argument constructor passes 14 (all three
     * bits), the two-argument one passes 12 and keeps attrs, and the three-argument one passes 8.
     */
    public CustomDrip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int flag) {
        this(context, (flag & 2) != 0 ? null : attrs, (flag & 4) != 0 ? 0 : defStyleAttr, (flag & 8) != 0 ? 0 : defStyleRes);
    }

    public CustomDrip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.resourceImageDst = R.drawable.custom_tran;
        paint = new Paint();
        this.resourcesWhile = R.drawable.bitmap_dection;
        matrixDraw = new Matrix();
        mid = new PointF();
        oldDist = 1f;
        savedMatrix = new Matrix();

        mScaleFactor = 1.f;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mScaleFactor *= detector.getScaleFactor();

                // Don't let the object get too small or too large.
                mScaleFactor = Math.max(LIMIT_ZOOM_OUT, Math.min(mScaleFactor, 5.0f));
                invalidate();
                return true;
            }
        });
        this.drawView = "dripView";


        // A software layer lets the PorterDuff modes in onDraw blend against what was drawn
        // earlier into this view's own layer.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint) null);
        if (attrs != null) {
            // Index 0 of the styleable supplies the overlay drawable and index 1 the drawing that
            // gets masked; a missing attribute falls back to the same defaults as above.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.draw_porter_duff_attributes, 0, 0);
            this.resourceImageDst = typedArray.getResourceId(0, R.drawable.custom_tran);
            this.resourcesWhile = typedArray.getResourceId(1, R.drawable.bitmap_dection);
            typedArray.recycle();
        }

    }


    /**
     * A new Rect on every call; onDraw uses it to stretch the photo over the whole view.
     */
    private final Rect getFullRect() {
        return new Rect(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Synchronized and guarded by the null check, so the setBitmap worker thread and onLayout
     * build the pair only once. Example: a 1080×1500 view gives 3240×3000 bitmaps.
     * getResizedBitmap takes the height before the width.
     */
    private synchronized void createDefaultBitmaps() {
        if (bitmapDefault != null) {
            return;
        }
        Bitmap decoded = BitmapFactory.decodeResource(this.getResources(), resourcesWhile);
        decoded = getResizedBitmap(decoded, this.getHeight() *2, this.getWidth() * 3);

        result = Bitmap.createBitmap(decoded.getWidth(), decoded.getHeight(), Bitmap.Config.ARGB_8888);
        bitmapDefault = decoded;
    }


    /**
     * Runs the fitting only on the first layout, and only if setBitmap's thread has already stored
     * a photo; isDraw is set either way. The callback must be registered by then, because
     * onUpdateSize is called without a null check.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isDraw && bitmapSource != null ) {
        createDefaultBitmaps();

            checkSizeImage(bitmapSource.getWidth(), bitmapSource.getHeight());
            getFullRect().set(0, 0, withDraw, heightDraw);
            Log.d("checkSizeImage" ,"ratioWitha="+withDraw+",heightDraw="+heightDraw);
            dripDrawCallback.onUpdateSize(withDraw, heightDraw);
        }
         isDraw= true;
    }

    // Fits the image into the view while keeping its aspect ratio
    private final void checkSizeImage(int withImage, int heightImage) {
        // Uses the view's own width and height and fits by the smaller ratio. Example: a 1000×1600
        // view and a 2000×1000 image give ratioW 0.5 < ratioH 1.6, so 1000×500. A square image
        // takes the shorter view side for both axes.
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int deviceWidth = getWidth();
        int deviceHeight = getHeight();

        if (withImage != heightImage) {
            float ratioW = (float) deviceWidth / (float) withImage;
            float ratioH = (float) deviceHeight / (float) heightImage;
            if (ratioW < ratioH) {
                withDraw = deviceWidth;
                float ratioWithA=ratioW * heightImage;
                this.heightDraw= (int)ratioWithA;

                Log.d("checkSizeImage" ,"ratioWitha="+withDraw+",heightDraw="+heightDraw);
            } else if (ratioW > ratioH) {
                float ratioWithb=ratioH * withImage;
                this.withDraw = (int)ratioWithb;
                this.heightDraw = deviceHeight;
                Log.d("checkSizeImage" ,"ratioWithb="+this.withDraw);
            } else {
                withDraw = deviceWidth;
                float ratioWithC=ratioW * heightImage;
                this.heightDraw = (int)ratioWithC;
                Log.d("checkSizeImage" ,"ratioWithc="+withDraw);
            }
        } else {
            if (deviceWidth < deviceHeight) {
                withDraw = deviceWidth;
                heightDraw = deviceWidth;
                Log.d("checkSizeImage" ,"ratioWithd="+withDraw);
            } else {
                withDraw = deviceHeight;
                heightDraw = deviceHeight;
                Log.d("checkSizeImage" ,"ratioWithe="+withDraw);
            }
        }
    }

    /**
     * Keeps the two helper views for hiding later, then does the loading on a new thread. A null
     * photo is reported through errorAddFile, but loading continues.
     */
    public final void setBitmap(final Bitmap setBitmap, final Bitmap bitmap, final Bitmap bitmapMask, View viewProgress, View viewTouchDrip) {
        this.viewTouchDrip = viewTouchDrip;
        this.viewProgress = viewProgress;
        new Thread(new Runnable() {
            public final void run() {
                try {
                    CustomDrip.this.bitmapSource = setBitmap;
                    if (bitmapSource == null) {
                        if (dripDrawCallback != null) {
                            dripDrawCallback.errorAddFile();
                        }
                    }
                } catch (Exception e2) {
                    DripDrawCallback dripDrawCallback2 = dripDrawCallback;
                    if (dripDrawCallback2 != null) {
                        dripDrawCallback2.errorAddFile();
                    }
                }
                // This decoded resource is the overlay until makeMaskImage replaces it with
                // result.
                bitmapDestination = BitmapFactory.decodeResource(getResources(), resourceImageDst);


                // With no shape bitmap there is no masking, so only the progress and touch views
                // are hidden, on the UI thread because they are views.
                if (bitmap != null) {
                    createDefaultBitmaps();
                    makeMaskImage(bitmapDefault, bitmap, bitmapMask);
                } else {
                    ((Activity) getContext()).runOnUiThread(() -> {
                            if (CustomDrip.this.viewProgress != null) {
                                CustomDrip.this.viewProgress.setVisibility(GONE);
                            }

                            if (CustomDrip.this.viewTouchDrip != null) {
                                CustomDrip.this.viewTouchDrip.setVisibility(GONE);
                            }

                    });
                }
                // Invalidation is posted to the UI thread; makeMaskImage invalidates again when
                // its own thread finishes.
                post(() -> invalidate());
            }
        }).start();
    }

    public final void setTab(String _string) {
        this.drawView = _string;
    }

    public final void setOnDripListener(DripDrawCallback callback) {
        this.dripDrawCallback = callback;
    }

    /**
     * On another thread, copies bitmapDect into result and masks it with the shape drawn centred
     * horizontally at the top. Example: a 3240-wide default and a 1000-wide shape give centreX
     * 1120.
     */
    public final void makeMaskImage(Bitmap bitmapDect, Bitmap bitmap, Bitmap bitmapMask) {
        this.bitmap2 = bitmap;
        this.bitmapMask = bitmapMask;
        new Thread(new Runnable() {
            public final void run() {
                int centreX = bitmapDefault.getWidth() / 2 - bitmap.getWidth() / 2;
                Canvas canvas = new Canvas(result);
                Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint2.setAntiAlias(true);
                paint2.setAlpha(255);
                // DST_IN keeps what is already in result only where the shape is opaque, scaled by
                // the shape's alpha.
                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(bitmapDect, 0.0f, 0.0f, (Paint) null);
                canvas.drawBitmap(bitmap, (float) centreX, 0.0f, paint2);
                paint2.setXfermode(null);
                bitmapDestination = result;
                ((Activity) getContext()).runOnUiThread(() -> {
                        widthSize = (float) getWidth();
                        if (viewProgress != null) {
                            viewProgress.setVisibility(GONE);
                        }

                        if (viewTouchDrip != null) {
                            viewTouchDrip.setVisibility(GONE);
                        }
                        // Moves the masked column to the left edge and half the view height down.
                        // Example: (3240 − 1000) / 2 gives a translation of −1120 on x.
                        matrixDraw.setTranslate(-((bitmapDect.getWidth() - bitmap.getWidth()) / 2.0f), (float) getHeight() / 2.0f);
                        invalidate();

                });
            }
        }).start();
    }


    /**
     * Returns null when the asset cannot be opened or decoded; try-with-resources closes the
     * stream in both cases.
     */
    public Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            try (InputStream inputStream = assetManager.open(strName)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {

        }
        return bitmap;
    }

    /**
     * The drawing order matters: the overlay first, then the photo, whose SRC_OUT depends on the
     * overlay's pixels, then the mask on top.
     */
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapDestination != null) {
            canvas.drawBitmap(bitmapDestination, matrixDraw, paint);
        }
        // SRC_OUT keeps photo pixels only where the overlay left the layer transparent, so the
        // overlay shape shows through the photo.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (bitmapSource != null) {
            canvas.drawBitmap(bitmapSource, (Rect) null, getFullRect(), paint);
        }
        try{
            // Uses the same centreX as makeMaskImage and pre-translates matrixDraw by it, so the
            // mask follows the masked region through drags and zooms. Before bitmapDefault or
            // bitmap2 exists, this throws and the catch skips the mask.
            int centreX = bitmapDefault.getWidth() / 2 - bitmap2.getWidth() / 2;
            Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint1.setAntiAlias(true);
            paint1.setAlpha(255);
            Matrix matrix = new Matrix();
            matrix.set(matrixDraw);
            matrix.preTranslate((float) centreX, 0.0f);
            if(bitmapMask != null){
                canvas.drawBitmap(bitmapMask, matrix, paint1);
            }
        }catch (Exception ex){}
    }

    /**
     * A null bitmap passes through unchanged. The scale factors are independent, so the aspect
     * ratio can change: 500×400 to 3240 wide by 3000 high scales by 6.48 and 7.5.
     */
    private final Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Attaches to another view, so the gesture can be captured over an area other than this one.
     */
    public final void setOnTouchView(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The scale detector sees every event first, so mScaleFactor is updated before
                // actionMove reads it.
                mScaleDetector.onTouchEvent(motionEvent);

                try {
                    // The low byte is the action: 0 down, 1 up, 2 move, 5 second pointer down, 6
                    // pointer up. Pointer up ends the gesture mode and returns false, as do other
                    // unhandled actions.
                    int actionMasked = motionEvent.getAction() & 255;
                    if (actionMasked != 0) {
                        if (actionMasked == 1) {
                            if (drawView.equals(DRIP_VIEW)) {
                                if (dripDrawCallback != null) {
                                    dripDrawCallback.onTouchDrip(false);
                                }
                            } else if (dripDrawCallback != null) {
                                dripDrawCallback.onTouchBackground(false);
                            }
                        } else if (actionMasked == 2) {
                            actionMove(motionEvent);
                            invalidate();
                            return true;
                        } else if (actionMasked != 5) {
                            if (actionMasked == 6) {
                                modeView = 0;
                                lastEvent = null;
                            }
                            return false;
                        } else {
                            actionPointerDown(motionEvent);
                        }
                        return true;
                    }
                    actionDown(motionEvent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });

    }

    /**
     * The offset is measured from the first finger's down point. In overlay mode, a drag resets
     * the matrix to the snapshot plus the offset. In background mode, the callback gets the offset
     * added to the view translation recorded at touch down.
     */
    public final void actionMove(MotionEvent motionEvent) {
        this.dx = motionEvent.getX() - this.startX;
        this.dy = motionEvent.getY() - this.startY;
        if (this.bitmapDestination == null) {
            return;
        }
        if (this.modeView == 1) {
            if (this.drawView.equals(DRIP_VIEW)) {
                this.matrixDraw.set(this.savedMatrix);
                this.matrixDraw.postTranslate(this.dx, this.dy);
                this.endX = this.dx;
                this.endY = this.dy;
            } else {
                DripDrawCallback dripDrawCallback2 = this.dripDrawCallback;
                if (dripDrawCallback2 != null) {
                    dripDrawCallback2.onBackgroundDrag(this.dx + this.xStart, this.dy + this.yStart);
                }
            }
        }
        if (this.modeView != 2) {
            return;
        }
        float newDist = ZoomImageUtil.spacing(motionEvent);
        // The spacing must be above 10 px, so near-touching fingers do not produce huge ratios.
        // Example: fingers that move from 200 to 300 px apart scale the overlay by 1.5 around
        // their midpoint. The ratio is floored at 0.1.
        if (newDist > 10.0f) {
            this.matrixDraw.set(this.savedMatrix);
            float scale = newDist / this.oldDist;
            if (scale < LIMIT_ZOOM_OUT) {
                scale = LIMIT_ZOOM_OUT;
            }
            // Background zoom ignores the spacing ratio and sends the detector's clamped factor
            // for both axes.
            if (this.drawView.equals(DRIP_VIEW)) {
                this.matrixDraw.postScale(scale, scale, this.mid.x, this.mid.y);
            } else {
                DripDrawCallback dripDrawCallback3 = this.dripDrawCallback;
                if (dripDrawCallback3 != null) {
                    dripDrawCallback3.onScaleBackground(mScaleFactor, mScaleFactor);

                }
            }
        }
        if (this.lastEvent != null && motionEvent.getPointerCount() >= 2) {
            float mNewRot = ZoomImageUtil.rotation(motionEvent);
            this.newRot = mNewRot;
            float r = mNewRot - this.startRotation;
            float[] arrayOfFloat2 = new float[9];
            this.matrixDraw.getValues(arrayOfFloat2);
            float tx = arrayOfFloat2[2];
            float ty = arrayOfFloat2[5];
            float sx = arrayOfFloat2[0];
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;
            this.drawView.equals(DRIP_VIEW);
            this.rotateOld = r;
        }
    }

    /**
     * oldDist is stored even when it is 10 px or less, but zoom mode and the snapshot are taken
     * only above that. This runs on a second pointer down, so pointer index 1 exists.
     */
    public final void actionPointerDown(MotionEvent motionEvent) {
        try {
            float newDist = ZoomImageUtil.spacing(motionEvent);
            this.oldDist = newDist;
            if (newDist > 10.0f) {
                this.savedMatrix.set(this.matrixDraw);
                ZoomImageUtil.midPoint(this.mid, motionEvent);
                this.modeView = 2;
            }
        } catch (Exception exception) {
            System.out.print(exception);
        }
        // Records both pointers and the starting angle, as the baseline for the rotation read
        // during moves.
        this.lastEvent = new float[4];
        float[] fArr = this.lastEvent;
        fArr[0] = motionEvent.getX(0);
        fArr[1] = motionEvent.getX(1);
        fArr[2] = motionEvent.getY(0);
        fArr[3] = motionEvent.getY(1);
        this.startRotation = ZoomImageUtil.rotation(motionEvent);
    }

    /**
     * Records the finger position, the view's translation and scale, and a snapshot of the overlay
     * matrix, so later moves are relative to this point. It then enters drag mode and notifies the
     * callback of a touch in the current tab.
     */
    public final void actionDown(MotionEvent motionEvent) {
        this.startX = motionEvent.getX();
        this.startY = motionEvent.getY();
        this.xStart = getTranslationX();
        this.yStart = getTranslationY();
        this.sCaleX = getScaleX();
        this.sCaleY = getScaleY();
        this.savedMatrix.set(this.matrixDraw);
        this.modeView = 1;
        if (this.drawView.equals(DRIP_VIEW)) {
            DripDrawCallback dripDrawCallback2 = this.dripDrawCallback;
            if (dripDrawCallback2 != null) {
                dripDrawCallback2.onTouchDrip(true);
                return;
            }
            return;
        }
        DripDrawCallback dripDrawCallback3 = this.dripDrawCallback;
        if (dripDrawCallback3 != null) {
            dripDrawCallback3.onTouchBackground(true);
        }
    }

    /**
     * Holder class with only a private constructor; its only instance is the static Companion
     * field.
     */
    public static final class Companion {

        private Companion() {
        }
    }

    /**
     * onUpdateSize comes from the first layout with the fitted size. onBackgroundDrag gets an
     * absolute position. onScaleBackground receives the same factor for both axes.
     */
    public interface DripDrawCallback {
        void onTouchBackground(boolean enable);

        void onTouchDrip(boolean enable);

        void errorAddFile();

        void onUpdateSize(float myWith, float myHeight);

        void onBackgroundDrag(float x, float y);

        void onScaleBackground(float f, float f1);
    }
}
