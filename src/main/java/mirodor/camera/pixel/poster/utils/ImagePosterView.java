/*
 * Composes a poster inside a fixed 0.8 width-to-height area of the view. Layers are drawn in
 * order: an optional background image, a segmented cut-out bitmap placed by a user-adjustable
 * matrix, then a list of foreground images, each blended with a paint whose transfer mode comes
 * from the layer data. onSizeChanged computes canvasRect, from which layerMatrix fits the
 * 1200x1500 template layers and fitMatrix fits the segmentation bounds that
 * setCompletedSegmentationResult supplies with the bitmap. The GestureCallback methods post scale,
 * translation and rotation onto userMatrix, and getResult replays the on-screen layering onto a
 * 1200x1500 bitmap.
 */
package mirodor.camera.pixel.poster.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import mirodor.camera.pixel.poster.ProcessState;
import mirodor.camera.pixel.poster.data.BackgroundData;
import mirodor.camera.pixel.poster.data.ForegroundLayersItem;
import mirodor.camera.pixel.poster.data.ItemsItem;

import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public class ImagePosterView  extends View implements TouchGestureHandler.GestureCallback {

    /**
     * Cut-out drawn through userMatrix; both draw paths skip it while it is null.
     */
    private Bitmap segmentedBitmap;

    /**
     * Template whose data supplies the background, stroke colour and foreground layers;
     * drawContent draws nothing while it is null, but getResult reads it unconditionally, so it
     * must be set before saving.
     */
    private ItemsItem font;

    public void setData (ItemsItem fonta){
        font = fonta;
        invalidate();
    }
    /**
     * Converts a flat x,y array through createPathFromPoints and redraws.
     */
    public void setcutmaskImage(int[] arr){
        cutMaskPath = createPathFromPoints(arr);
        invalidate();
    }
    public ItemsItem getFont(){
      return font;
    }

    public ImagePosterView(Context context) {
        super(context);
        init();
    }
    public ImagePosterView(Context context, AttributeSet attrs){
        super(context,attrs);
        init();
    }
    public ImagePosterView(Context context, AttributeSet attr,int defStyleAttr){
        super(context,attr,defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors; allocates every matrix, rect and paint up front so the
     * later methods can use them without null checks.
     */
    public void init(){
        // Starting as FROM_USER lets the first updateFitMatrix copy fitMatrix into userMatrix.
        openType = openType.FROM_USER;
        gestureManager = new GestureHandlerManager(this);
        touchFocus = TouchFocusType.IMAGE;

        Matrix matrix = new Matrix();
        userMatrix = matrix;

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setFilterBitmap(true);
        // SRC_IN keeps drawn pixels only where the destination already has alpha, so this paint
        // masks content to what lies beneath it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        this.maskPaint = maskPaint;
        this.layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mappedBounds = new RectF();
        this.canvasRect = new RectF();
        this.maskBounds = new RectF();
        this.fitMatrix = new Matrix();


        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeWidth(20.0f);
        this.borderPaint = borderPaint;

        this.blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.layerMatrix = new Matrix();
        this.tempPoints = new float[2];

    }

    /**
     * Centres the largest 0.8-ratio rectangle in the view. Example: a 1000x1500 view gives
     * 1000/0.8=1250 <= 1500, so padding is (1500-1250)/2=125 and canvasRect is (0,125,1000,1375);
     * a 1500x1000 view takes the else branch with padding (1500-800)/2=350.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float padding = 0.0f;
        float targetAspectRatio = 0.8f;
        float widthF = (float) w;
        float heightF = (float) h;

        if (widthF / targetAspectRatio <= heightF) {
            padding = (heightF - (widthF / targetAspectRatio)) / 2.0f;
            this.canvasRect.set(0.0f, padding, widthF, heightF - padding);
        } else {
            padding = (widthF - (heightF * targetAspectRatio)) / 2.0f;
            this.canvasRect.set(padding, 0.0f, widthF - padding, heightF);
        }

        // Both matrices derive from canvasRect, so they are rebuilt after it changes;
        // updateFitMatrix does nothing until maskBounds is set.
        this.updateFitMatrix();
        this.updateLayerMatrix();
    }

    /**
     * Maps 1200x1500 template space onto canvasRect with one uniform scale, centred. Example:
     * canvasRect (0,125,1000,1375) gives scale min(1000/1200, 1250/1500)=0.833, dx 0 and dy 125.
     */
    public final void updateLayerMatrix() {
        RectF layerRect = new RectF(0.0F, 0.0F, 1200.0F, 1500.0F);
        float layerWidth = layerRect.width();
        float layerHeight = layerRect.height();
        float scale = Math.min(this.canvasRect.width() / layerWidth, this.canvasRect.height() / layerHeight);
        float dx = this.canvasRect.left + (this.canvasRect.width() - layerRect.width() * scale) / 2.0F;
        float dy = this.canvasRect.top + (this.canvasRect.height() - layerRect.height() * scale) / 2.0F;
        this.layerMatrix.setScale(scale, scale);
        this.layerMatrix.postTranslate(dx, dy);
        this.invalidate();
    }

    /**
     * Scales maskBounds uniformly to fit canvasRect and centres it horizontally; dy adds the whole
     * leftover height, so the bounds rest on the bottom of canvasRect. Example: bounds
     * (100,200,500,700) in canvasRect (0,125,1000,1375) give scale 2.5, dx -250 and dy -375.
     * Skipped while either rect is empty, as before layout or before a result.
     */
    public final void updateFitMatrix() {
        if (!this.maskBounds.isEmpty() && !this.canvasRect.isEmpty()) {
            float scale = Math.min(this.canvasRect.width() / this.maskBounds.width(), this.canvasRect.height() / this.maskBounds.height());

            float dx = this.canvasRect.left - scale * this.maskBounds.left + (this.canvasRect.width() - this.maskBounds.width() * scale) / 2.0F;
            float dy = this.canvasRect.top - scale * this.maskBounds.top + (this.canvasRect.height() - this.maskBounds.height() * scale);

            this.fitMatrix.setScale(scale, scale);

            this.fitMatrix.postTranslate(dx, dy);
            // With FROM_STATE the current userMatrix survives this one call; openType is then
            // forced back to FROM_USER, so later calls refit.
            if (this.openType == OpenType.FROM_USER) {
                this.userMatrix.set(this.fitMatrix);
            }

            this.openType = OpenType.FROM_USER;

            // mappedBounds holds maskBounds in view coordinates under the fit.
            this.fitMatrix.mapRect(this.mappedBounds, this.maskBounds);

            this.invalidate();
        }
    }

    /**
     * Decides whether the next updateFitMatrix overwrites userMatrix (FROM_USER) or leaves it
     * (FROM_STATE).
     */
    public enum OpenType {
        FROM_USER,
        FROM_STATE
    }

    /**
     * Internal state
     */
    public Matrix fitMatrix;

    /**
     * Template-to-view transform from updateLayerMatrix, used for background and foreground
     * images.
     */
    public Matrix layerMatrix;

    /**
     * Cut-out transform; starts as fitMatrix and is then changed by the gesture callbacks.
     */
    public Matrix userMatrix;

    /**
     * Scratch pair reused by onRotate to map the pivot without allocating.
     */
    public float[] tempPoints;

    private Path cutMaskPath;

    public Paint maskPaint;

    public RectF maskBounds;

    public Paint blendPaint;

    public OpenType openType;

    public RectF canvasRect;

    /**
     * Refreshed from the canvas on every onDraw.
     */
    public boolean hardwareAccelerated;
  
    public Paint borderPaint;

    public Paint layerPaint;

    public RectF mappedBounds;

    /**
     * Gestures
     */
    private GestureHandlerManager gestureManager;

    /**
     * Key passed to gestureManager to pick detectors.
     */
    public TouchFocusType touchFocus;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.hardwareAccelerated = canvas.isHardwareAccelerated();

        // Clipping keeps content drawn through userMatrix out of the padding bands.
        canvas.clipRect(this.canvasRect);
        this.drawContent(canvas);
    }

    public final void setEditedSegmentedBitmap(Bitmap bitmap) {
        this.segmentedBitmap = bitmap;
        this.invalidate();
    }

    /**
     * Creates a {@link Path} from an array of point coordinates.
     * The points list should be a flat array of [x1, y1, x2, y2, ...].
     */
    public final Path createPathFromPoints(int[] points) {
        Path path = new Path();
        // Needs more than two ints and an even length; with two or fewer, the returned path is
        // empty.
        if (points.length > 2) {
            path.moveTo((float) points[0], (float) points[1]);

            // Kotlin progression over the even indices 2, 4, ... below points.length. Example:
            // length 8 gives 2, 4, 6, so the path visits (p0,p1), (p2,p3), (p4,p5), (p6,p7), and
            // close() joins back to the first point.
            IntProgression progression = RangesKt.step(RangesKt.until(2, points.length), 2);

            int index = progression.getFirst();
            int last = progression.getLast();

            int step = progression.getStep();
            if (step > 0 && index <= last || step < 0 && last <= index) {
                while(true) {
                    int next = index + step;
                    path.lineTo((float) points[index], (float) points[index + 1]);
                    // Stops at getLast, the final index the progression actually reaches, not at
                    // points.length.
                    if (index == last) {
                        break;
                    }

                    index = next;
                }
            }

            path.close();
        }

        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev == null) return false;

        // Every event goes to all three detectors for the current focus, in scale, scroll,
        // rotation order; the event is consumed if any of them reports handling it.
        boolean scaleResult = gestureManager.getScaleDetector(touchFocus).onTouchEvent(ev);
        boolean scrollResult = gestureManager.getGestureDetector(touchFocus).onTouchEvent(ev);
        boolean rotateResult = false;
        try {
            // Any exception thrown here is discarded, and rotation then counts as not handled.
            rotateResult = gestureManager.getRotationDetector(touchFocus).onTouchEvent(ev);
        } catch (Exception e) {

        }
        return scaleResult || scrollResult || rotateResult;
    }
    @Override
    public void onScale2(ScaleGestureDetector detector) {

            // Scales about the gesture focus, then clamps the overall scale with a corrective
            // post-scale about the same point. Example: a result of 5.5 gives factor 5/5.5,
            // bringing it back to 5.
            this.userMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());

            // Measured on userMatrix, which already includes the fit scale, so the 0.2 to 5 limits
            // apply to the total rather than relative to the fit.
            float scale = MatrixUtils.getMatrixScale(this.userMatrix);

            // Keep the overall scale between 0.2 and 5
            if (scale < 0.2F) {
                float factor = 0.2F / scale;
                this.userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            } else if (scale > 5.0F) {
                float factor = 5.0F / scale;
                this.userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }

               this.invalidate();

    }

    @Override
    public void onScroll2(float distanceX, float distanceY) {

        // Subtracting the distances means a positive distanceX moves the cut-out left.
        this.userMatrix.postTranslate(-distanceX, -distanceY);
            this.invalidate();

    }

    @Override
    public void onRotate(float degrees){

        // The pivot is the centre of maskBounds mapped through userMatrix, where the cut-out's
        // centre currently appears, so the rotation spins it in place.
        tempPoints[0] = maskBounds.centerX();
        tempPoints[1] = maskBounds.centerY();
        userMatrix.mapPoints(tempPoints);
        userMatrix.postRotate(degrees, tempPoints[0], tempPoints[1]);
        invalidate();
    }

    public final void setCompletedSegmentationResult( ProcessState.Snapshot result) {

        // Null is ignored. Bounds are set before updateFitMatrix so that the fit uses them, and
        // the bitmap is set afterwards.
        if (result != null) {

            maskBounds.set(result.getBounds());
            updateFitMatrix();

            setEditedSegmentedBitmap(result.getResultBitmap());
        }
    }

    public final Bitmap getResult() {
        // Returns null until layout has given canvasRect a width and a height.
        if (canvasRect.width() == 0) {
            return null;
        }
        if (canvasRect.height() == 0) {
            return null;
        }

        // Target final dimensions for saving
        final int targetWidth = 1200;
        final int targetHeight = 1500;

        // canvasRect shares the 0.8 ratio of 1200x1500, so both quotients match; for example, a
        // canvasRect 1000 wide gives 1.2.
        float scaleFactor = Math.min(
                targetWidth / canvasRect.width(),
                targetHeight / canvasRect.height()
        );


        Bitmap landscapeBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas savingCanvas = new Canvas(landscapeBitmap);

        Matrix mat = new Matrix();
        // The shift moves canvasRect's corner to the origin, then the scale enlarges it to fill
        // the bitmap, so the on-screen layerMatrix and userMatrix reproduce the view unchanged.
        mat.preTranslate(-canvasRect.left, -canvasRect.top);
        mat.postScale(scaleFactor, scaleFactor);
        savingCanvas.concat(mat);

        savingCanvas.saveLayer(canvasRect,layerPaint, Canvas.ALL_SAVE_FLAG);
        final BackgroundData bgLayer = font.getData().getBackgroundData();
        if (bgLayer != null) {
            blendPaint.setXfermode(bgLayer.getBlendMode().getPorterDuff());
            if (bgLayer.getBlendMode().isNormal()) {
                savingCanvas.drawBitmap(bgLayer.getImage(), layerMatrix, blendPaint);
            } else {
                // Use saveLayer for non-Normal blend modes to render them in isolation.
                savingCanvas.saveLayer(canvasRect,layerPaint, Canvas.ALL_SAVE_FLAG);
                savingCanvas.drawBitmap(bgLayer.getImage(), layerMatrix, blendPaint);
                savingCanvas.restore();
            }
        }
        // The cut-out gets its own layer, composited with layerPaint when restoreToCount pops it.
        int segFormLayer= savingCanvas.saveLayer(canvasRect, layerPaint, Canvas.ALL_SAVE_FLAG);
        if (font.getData().getStrokeColor() != null && segmentedBitmap != null){
            // With a stroke colour, the cut-out is replaced by an outlined copy 50 px larger on
            // each side; Color.parseColor throws on a malformed colour string.
            savingCanvas.drawBitmap(addWhiteBorder(segmentedBitmap,50,Color.parseColor(font.getData().getStrokeColor())),userMatrix,layerPaint);
        }
        else {
            if (segmentedBitmap != null) {
                savingCanvas.drawBitmap(segmentedBitmap,userMatrix,layerPaint);
            }
        }


        savingCanvas.restoreToCount(segFormLayer);


        // Pops the outer layer opened before the background, so the foreground layers blend
        // directly against the flattened result.
        savingCanvas.restore();
        // Each layer's transfer mode is set on the shared blendPaint just before it is drawn;
        // layers without an image are skipped.
        for (ForegroundLayersItem layer:font.getData().getForegroundLayers()) {
            blendPaint.setXfermode(layer.getBlendMode().getPorterDuff());

                if (layer.getImage() != null) {
                    savingCanvas.drawBitmap(layer.getImage(), layerMatrix, blendPaint);
                }
                if (!layer.getBlendMode().isNormal()) {
                }

        }

        return landscapeBitmap;
    }


    public final void drawContent(Canvas canvas) {
        if (font != null) {
            // Outer layer that holds the background and cut-out, matching the order used by
            // getResult.
            canvas.saveLayer(canvasRect, layerPaint, Canvas.ALL_SAVE_FLAG);
            BackgroundData backgroundLayer = font.getData().getBackgroundData();

                if (backgroundLayer != null) {
                    blendPaint.setXfermode(backgroundLayer.getBlendMode().getPorterDuff());
                    if (backgroundLayer.getBlendMode().isNormal()) {
                        canvas.drawBitmap(backgroundLayer.getImage(), layerMatrix, blendPaint);
                    } else {
                        // Non-normal background blend modes are rendered in an isolated layer, as
                        // in getResult.
                        canvas.saveLayer(canvasRect, layerPaint, Canvas.ALL_SAVE_FLAG);
                        canvas.drawBitmap(backgroundLayer.getImage(), layerMatrix, blendPaint);
                        canvas.restore();
                    }

                }
                int segLayer = canvas.saveLayer(canvasRect, layerPaint, Canvas.ALL_SAVE_FLAG);


                if (font.getData().getStrokeColor() != null && segmentedBitmap != null){
                    // Builds the outlined cut-out with addWhiteBorder on each draw while a stroke
                    // colour is set.
                    canvas.drawBitmap(addWhiteBorder(segmentedBitmap,50,Color.parseColor(font.getData().getStrokeColor())),userMatrix,layerPaint);
                }
                else {
                   if (segmentedBitmap != null) {
                        canvas.drawBitmap(segmentedBitmap,userMatrix,layerPaint);
                    }
                }



           canvas.restoreToCount(segLayer);

           for (ForegroundLayersItem layer:font.getData().getForegroundLayers()) {
               blendPaint.setXfermode(layer.getBlendMode().getPorterDuff());
               if (layer.getImage() != null) {
                   canvas.drawBitmap(layer.getImage(), layerMatrix, blendPaint);
                   if (!layer.getBlendMode().isNormal()) {
                   }
               }
           }
       }


    }



    private Bitmap cachedBitmap;

/**
 * Produces an outline. A canvas of the given colour, grown by borderSize on each side, is masked
 * by a stretched copy of the bitmap's alpha through ProcessingBitmap, then the original is drawn
 * on top. Example: a 400x500 cut-out with borderSize 50 yields 500x600, coloured where the
 * stretched silhouette is opaque.
 */
private Bitmap addWhiteBorder(Bitmap bitmap, int borderSize,int color) {
    Bitmap bmpWithBorder = bitmap;
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,bitmap.getWidth()+2*borderSize,bitmap.getHeight()+2*borderSize,false);

    Bitmap widthBackground = Bitmap.createBitmap(bitmap.getWidth()+ borderSize * 2, bitmap.getHeight() + borderSize*2, bitmap.getConfig());
    Canvas canvas = new Canvas(widthBackground);
    canvas.drawColor(color);
    bmpWithBorder=ProcessingBitmap(widthBackground,scaledBitmap);

    canvas = new Canvas(bmpWithBorder);
    // Drawing at (borderSize, borderSize) centres the original inside the grown silhouette, so the
    // colour shows only as a rim.
    canvas.drawBitmap(bitmap,borderSize, borderSize, null);
    return bmpWithBorder;
}


    /**
     * Returns src masked by dst: dst is resized to src's size, then DST_IN keeps src pixels only
     * where dst has alpha. Falls back to ARGB_8888 when src reports no config.
     */
    private Bitmap ProcessingBitmap(Bitmap src, Bitmap dst)
    {
        Bitmap dst_final=Bitmap.createScaledBitmap(dst,src.getWidth(),src.getHeight(),true);
        android.graphics.Bitmap.Config config = src.getConfig();
        if(config == null)
        {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), config);
        Canvas canvas = new Canvas(out);

        canvas.drawBitmap(src, 0f, 0f, null);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(dst_final, 0f, 0f, paint);

        return out;
    }

}
