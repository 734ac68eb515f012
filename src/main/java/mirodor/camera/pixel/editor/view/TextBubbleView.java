/*
 * Draws text inside a nine-patch speech-bubble background and lets the user move and resize it
 * with touch handles. setText hard-wraps the text, onDraw splits it into lines, and
 * renderTextBitmap renders it through an off-screen TextView into a bitmap drawn into bubbleRect.
 * bubbleRect then anchors the delete and rotate handles that drawOverlay places. onTouchEvent
 * picks a mode from where a press lands and updates offsetX, offsetY and scale, which the next
 * draw reads. The first onMeasure moves the offsets to the view centre, and the font comes from
 * the static defaultFont shared by every instance.
 */
package mirodor.camera.pixel.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mirodor.camera.pixel.NinePatchBitmapFactory;
import mirodor.camera.pixel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextBubbleView extends View {
    private Paint highlightPaint;

    private Bitmap deleteIcon;

    private Bitmap rotateIcon;


    private Paint borderPaint;

    private TextPaint textPaint;

    private Rect textBounds;

    private RectF bubbleRect;

    private Rect deleteSrcRect;

    private RectF deleteRect;

    private Rect rotateSrcRect;

    private RectF rotateRect;

    private String text;

    /**
     * Mode codes for onTouchEvent: 2 idle, 3 dragging the bubble, 4 dragging the rotate handle, 5
     * delete pressed, which is reset to 2 within the same press.
     */
    private int touchMode = 2;

    /**
     * Last pointer position of a drag; for a rotate-handle drag it starts at the handle centre,
     * not the touch point.
     */
    private float lastX = 0;

    private float lastY = 0;

    /**
     * Lets onMeasure reset the transform once only, so later layout passes keep the user's
     * position and scale.
     */
    private boolean firstMeasure = true;

    /**
     * Added to the text bounds in renderTextBitmap; moved by drags and set to half the measured
     * size by resetTransform.
     */
    public int offsetX = 0;

    public int offsetY = 0;

    private boolean showHandles = true;

    /**
     * Cumulative zoom applied to bubbleRect, multiplied by the handle-distance ratio in
     * scaleAndRotate.
     */
    public float scale = 1;

    public float rotateAngle = 0;

    private EditText editText;

    protected int textFactor = 1;

    protected int textColor = Color.BLACK;
    private Context context;
    Context appContext;

    /**
     * Static, so setFont on any instance changes the font every instance renders with on its next
     * draw; initPaints fills it with FontUtils.fonts[0] when null.
     */
    public static FontUtils defaultFont;
    private boolean autoNewline = false;

    private List<String> lines = new ArrayList<>(2);
    /**
     * Field initializers run before the constructor body, so initPaints decodes this default
     * bubble.
     */
    int bubbleId = R.drawable.ratio_2_3_click;
    Typeface typeface;
    NinePatchDrawable bubbleBackground;

    public TextBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textBounds = new Rect();
        bubbleRect = new RectF();
        highlightPaint = new Paint();
        deleteSrcRect = new Rect();
        rotateSrcRect = new Rect();
        textPaint = new TextPaint();
        borderPaint = new Paint();
        this.context = context;
        // Must run after the Paint and Rect objects above exist, because it writes into them.
        initPaints(context);
    }

    public TextBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textBounds = new Rect();
        bubbleRect = new RectF();
        highlightPaint = new Paint();
        deleteSrcRect = new Rect();
        rotateSrcRect = new Rect();
        textPaint = new TextPaint();
        borderPaint = new Paint();
        this.context = context;

        initPaints(context);
    }


    private void drawOverlay(Canvas canvas) {

        // The bubble is drawn first because the handle positions below come from the bubbleRect
        // that renderTextBitmap sets on this same pass.
        drawText(canvas);

        RectF dstRect = deleteRect;
        RectF dstRect2 = rotateRect;



        // Place the deleteRect and rotateRect on the corners of the bubble rectangle.
        int dstWidth = (int) dstRect.width();
        // With 60-pixel handles the half width is 30, so shifting by it puts each handle's centre
        // on its bubble corner: delete top-left, rotate bottom-right.
        int deltaOffset = dstWidth >> 1;
        float offsetX = bubbleRect.left - deltaOffset;
        float offsetY = bubbleRect.top - deltaOffset;
        dstRect.offsetTo(offsetX, offsetY);

        dstRect2.offsetTo(bubbleRect.right - deltaOffset, bubbleRect.bottom - deltaOffset);

        // Both handles go through RectUtil.rotateRect with the bubble centre and rotateAngle, the
        // same pivot and angle used for the border below.
        RectUtil.rotateRect(deleteRect, bubbleRect.centerX(), bubbleRect.centerY(), rotateAngle);
        RectUtil.rotateRect(rotateRect, bubbleRect.centerX(), bubbleRect.centerY(), rotateAngle);

        if (showHandles) {
            canvas.save();
            // Only the rounded border is drawn under the rotation; save and restore leave the
            // icons in unrotated canvas space.
            canvas.rotate(rotateAngle, bubbleRect.centerX(), bubbleRect.centerY());

            canvas.drawRoundRect(bubbleRect, 10, 10, borderPaint);
            canvas.restore();

            canvas.drawBitmap(deleteIcon, deleteSrcRect, deleteRect, null);
            canvas.drawBitmap(rotateIcon, rotateSrcRect, rotateRect, null);
        }
    }

    private void drawText(Canvas canvas) {
        renderTextBitmap(canvas, offsetX, offsetY, scale, rotateAngle);
    }

    /**
     * Initializes the paints, the handle icons and the bubble background.
     */
    private void initPaints(Context context) {
        appContext = context;
        highlightPaint.setColor(Color.parseColor("#66ff0000"));


        deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_delete);
        rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);
        bubbleBackground = displayNinePatch(context, bubbleId);


        // Source rectangles span the whole icon, so drawBitmap scales it into the 60x60
        // destination.
        deleteSrcRect.set(0, 0, deleteIcon.getWidth(), deleteIcon.getHeight());
        rotateSrcRect.set(0, 0, rotateIcon.getWidth(), rotateIcon.getHeight());

        // Init deleteRect and rotateRect, their PosX and Posy will be
        // initialized in drawOverlay()
        deleteRect = new RectF(0, 0, 60, 60);
        rotateRect = new RectF(0, 0, 60, 60);

        // Init textPaint, default color is black, text align is center, text size is
        // '100' and anti alias is true. The color can be changed in setTextColor().
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(100);
        textPaint.setAntiAlias(true);
        if (defaultFont == null) {
            defaultFont = FontUtils.fonts[0];
        }
        // textPaint keeps this typeface from construction; renderTextBitmap reloads the typeface
        // from defaultFont on each draw.
        typeface=Typeface.createFromAsset(getContext().getAssets(), defaultFont.getFontPath());
        textPaint.setTypeface(typeface);


        // Init borderPaint
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(4);
    }
    private NinePatchDrawable displayNinePatch(Context context, int res) {

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        return NinePatchBitmapFactory.createNinePatchDrawable(getResources(), bitmap);
    }
    public void clearEditText() {
        if (editText != null) {
            // Only the attached EditText is cleared; this view's own text stays.
            editText.setText(null);
        }
    }

    public void renderTextBitmap(Canvas canvas, int offX, int offY, float scale, float rotateAngle) {

        // With no lines nothing is drawn and bubbleRect keeps its value from the last draw, which
        // the handles and hit tests then use.
        if (ListUtil.isEmpty(lines)) {
            return;
        }

        int lineHeight;
        final int lineSpace = 0;

        textBounds.set(0, 0, 0, 0);
        Rect tmpRect = new Rect();
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Font metric top is negative above the baseline, so summing both absolute values gives
        // the full line height.
        lineHeight = Math.abs(fontMetricsInt.top) + Math.abs(fontMetricsInt.bottom);

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            textPaint.getTextBounds(line, 0, line.length(), tmpRect);
            // Blank or space-only lines report zero height; giving them a full line height keeps
            // them taking vertical space.
            if (tmpRect.height() <= 0) {
                tmpRect.set(0, 0, 0, lineHeight);
            }
            RectUtil.rectAddV(textBounds, tmpRect, lineSpace, lineHeight);
        }

        // Only the left and top of textBounds are used below, as the bubble's top-left corner.
        textBounds.offset(offX, offY);

        // Render the text with its bubble background through a TextView's drawing cache.
        TextView textView_draw = new TextView(getContext());
       Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), defaultFont.getFontPath());
       textView_draw.setTypeface(typeface);

        if(lines.size()>1) textView_draw.setGravity(Gravity.CENTER_VERTICAL);
        else textView_draw.setGravity(Gravity.CENTER);
        textView_draw.setText(text);
        // Gravity ends as CENTER whatever the line count chose above.
        textView_draw.setGravity(Gravity.CENTER);
        // TextView.setTextSize takes scaled pixels, so the size is the font's size times
        // textFactor in sp.
        textView_draw.setTextSize(defaultFont.getTextSize() * textFactor);
        textView_draw.setTextColor(textColor);
        textView_draw.setDrawingCacheEnabled(true);
        textView_draw.setPadding(20,20,20,20);
        textView_draw.setBackground(bubbleBackground);

        // Unspecified specs let the TextView take its natural size, which becomes the bitmap size.
        int measuredwidth=View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
// TextView的高度
        int measuredheight=View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView_draw.measure(measuredwidth,measuredheight);// 测量这个View
        textView_draw.layout(0, 0, textView_draw.getMeasuredWidth(),
                textView_draw.getMeasuredHeight());//为这个View设置大小
        // Copying the cache before disabling it keeps a bitmap that outlives the drawing cache.
        Bitmap bitmap_convert = Bitmap.createBitmap(textView_draw.getDrawingCache());
        textView_draw.setDrawingCacheEnabled(false);
        // The bubble is half the rendered bitmap's size before scaling: a 400x200 bitmap gives a
        // 200x100 bubbleRect at the text's top-left.
        bubbleRect.set(textBounds.left, textBounds.top,
                textBounds.left + bitmap_convert.getWidth() / 2, textBounds.top  + bitmap_convert.getHeight() / 2);

        RectUtil.scaleRect(bubbleRect, scale);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getContext().getResources(),bitmap_convert);
        // Bounds are truncated to ints from the scaled bubbleRect.
        bitmapDrawable.setBounds((int) bubbleRect.left, (int) bubbleRect.top, (int) bubbleRect.left + (int) bubbleRect.width(), (int) bubbleRect.top + (int) bubbleRect.height());
        bitmapDrawable.draw(canvas);

        canvas.save();
        canvas.scale(scale, scale, bubbleRect.centerX(), bubbleRect.centerY());
        canvas.rotate(rotateAngle, bubbleRect.centerX(), bubbleRect.centerY());

        canvas.restore();
    }

    public void splitTextLines() {
        // Empty text keeps the previous lines; String.split drops trailing empty strings, so a
        // final newline adds no blank line.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        lines.clear();
        String[] lineArray = text.split("\\n");
        Collections.addAll(lines, lineArray);
    }

    /**
     * Reset all the transformation.
     */
    public void resetTransform() {
        // Reads the measured size, so before the first measure the offsets become 0.
        offsetX = getMeasuredWidth() / 2;
        offsetY = getMeasuredHeight() / 2;
        rotateAngle = 0;
        scale = 1;
        // onDraw re-splits the text before every draw, so clearing lines here does not stop
        // drawing.
        lines.clear();
    }

    public float getRotateAngle() {
        return this.rotateAngle;
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Scale and Rotate.
     */
    public void scaleAndRotate(float moveX, float moveY) {
        // Compares the vector from bubble centre to rotate handle before the move (xa, ya) with
        // the one after it (xb, yb).
        float oriX = bubbleRect.centerX();
        float oriY = bubbleRect.centerY();
        float x = rotateRect.centerX();
        float y = rotateRect.centerY();

        float xa = x - oriX;
        float ya = y - oriY;

        float xb = x + moveX - oriX;
        float yb = y + moveY - oriY;

        float srcLen = (float) Math.sqrt(xa * xa + ya * ya);
        float curLen = (float) Math.sqrt(xb * xb + yb * yb);

        // Example: a handle 100 px from the centre dragged to 150 px gives 1.5, which multiplies
        // scale.
        float scale = curLen / srcLen;
        this.scale *= scale;
        // if the scaled bitmap's size is too small, then recover the scale value
        float tmpWidth = bubbleRect.width() * scale;
        if (tmpWidth < 70) {

            this.scale /= scale;
            return;
        }

        // Dot-product cosine of the angle between the vectors; float rounding can push it outside
        // [-1, 1], where acos would give NaN, so that case returns.
        double cosb = (xa * xb + ya * yb) / (srcLen * curLen);
        if (cosb > 1 || cosb < -1) {
            return;
        }
        double angleA = Math.toDegrees(Math.acos(cosb));
        // The sign of the 2-D cross product gives the turn direction; with y pointing down,
        // positive is clockwise, matching Canvas.rotate.
        float flag = (xa * yb - xb * ya) > 0 ? 1 : -1;
        this.rotateAngle += (float) angleA * flag;
        this.rotateAngle=0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing errors are caught and printed, so a failed render leaves the frame without the
        // bubble.
        try {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            splitTextLines();

            drawOverlay(canvas);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so resetTransform can read the measured size.
        if (firstMeasure) {
            firstMeasure = false;
            resetTransform();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Handles are tested before the bubble, so a press where a handle overlaps the
                // bubble selects the handle.
                if (showHandles && deleteRect.contains(x, y)) {
                    showHandles = true;
                    touchMode = 5;
                } else if (showHandles && rotateRect.contains(x, y)) {
                    showHandles = true;
                    ret = true;
                    touchMode = 4;
                    // The first move delta is measured from the handle centre, matching the point
                    // scaleAndRotate adds it to.
                    lastX = rotateRect.centerX();
                    lastY = rotateRect.centerY();
                } else if (bubbleRect.contains(x, y)) {
                    showHandles = true;
                    ret = true;
                    touchMode = 3;
                    lastX = x;
                    lastY = y;
                }
                else{
                    // A press outside the handles and bubble hides the handles and consumes the
                    // event.
                    showHandles = false;
                    ret = true;
                    invalidate();
                }
                // Delete acts on the press itself: the mode returns to idle and the attached
                // EditText is cleared.
                if (touchMode == 5) {
                    touchMode = 2;
                    clearEditText();
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 3) {
                    touchMode = 3;
                    // Offsets are ints, so each sum is cast back to int, dropping the fraction.
                    offsetX += (x - lastX);
                    offsetY += (y - lastY);
                    invalidate();
                    lastX = x;
                    lastY = y;
                } else if (touchMode == 4) {
                    touchMode = 4;
                    scaleAndRotate(x - lastX, y - lastY);
                    invalidate();
                    lastX = x;
                    lastY = y;
                }
                ret = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Up or cancel ends any drag and returns false.
                touchMode = 2;
                ret = false;
                break;
            }
        }
        return ret;
    }

    public void setAutoNewline(boolean newline) {
        // Redraws only when the value changes.
        if (this.autoNewline != newline) {
            this.autoNewline = newline;
            postInvalidate();
        }
    }
    public void setofF(){
        showHandles=false;
        invalidate();

    }
    public void setBubbleid(int id){
        bubbleId=id;
        // The new background is used from the next draw; no redraw is requested here.
        bubbleBackground=displayNinePatch(context,bubbleId);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setFont(FontUtils font) {
        // Writes the static field, so every instance switches font.
        this.defaultFont = font;
    }

    public void setText(String text) {
        this.text = text;
        // Null text throws here. Each segment gets a newline after characters at index 12, 24 and
        // so on, so 16 characters become 13, a newline and 3; segments are joined without a
        // separator, replacing typed line breaks with this wrapping.
        String[] strs = text.split("\n");
        StringBuilder totalString = new StringBuilder();
        for (String str : strs) {
            for (int j = 0; j < str.length(); j++) {
                totalString.append(str.charAt(j));
                if ((j != 0) && ((j % 12) == 0)) {
                    totalString.append("\n");
                }
            }
        }
        this.text = totalString.toString();


        invalidate();
    }

    public void setTextColor(int textColor) {
        // The paint colour affects only measurement; the TextView draws with textColor.
        textPaint.setColor(textColor);
        this.textColor = textColor;
        invalidate();
    }

    public void setTextFactor(int i) {
        this.textFactor = i;
        invalidate();
    }
}
