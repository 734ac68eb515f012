/*
 * Robolectric tests drive five of the app's drawing and editing widgets with synthetic touch
 * strokes and read back their bitmaps or state. Each test builds its view on the application
 * context, or on an Activity for the brush toolbar. It gives the view an exact size with layout,
 * feeds gestures through stroke, and then checks single pixels, the selected entity or the undo
 * and redo stacks. Strokes are given in view pixels, so every pixel check depends on the size
 * passed to layout and on how the view maps view pixels to bitmap pixels.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mirodor.camera.pixel.collagetemplate.brush.ViewBrushBase;
import mirodor.camera.pixel.collagetemplate.drawingview.brushes.BrushSettings;
import mirodor.camera.pixel.comic.motion.ImageEntity;
import mirodor.camera.pixel.comic.motion.Layer;
import mirodor.camera.pixel.comic.motion.MotionEntity;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.editor.draw.drawing.DrawingView;
import mirodor.camera.pixel.editor.view.DrawImageView;

@RunWith(RobolectricTestRunner.class)
public class DrawingWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with EXACTLY specs and lays the view out at the origin, so it gets width w and
     * height h without a parent or window.
     */
    private static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    /** Sends down at the first point, moves through the rest, up at the last. */
    private static void stroke(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            // With a single point, i == 0 is tested first, so only ACTION_DOWN is sent and no UP
            // follows; with two points the gesture is just DOWN then UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one down time, and because i steps by 2, each event is stamped 20
            // ms after the one before.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10L, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * Opaque white ARGB_8888, so any pixel a stroke does not reach compares equal to Color.WHITE.
     */
    private static Bitmap white(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        return b;
    }

    @Test
    public void drawingStrokesUndoRedoAndExport() {
        DrawingView view = new DrawingView(context);
        view.setUndoAndRedoEnable(true);
        view.setBackgroundImage(white(100, 100));
        layout(view, 200, 200); // the 100px image is shown at twice its size
        int[] draws = {0};
        // Counts listener calls; one call is expected after a whole down-move-up stroke.
        view.setOnDrawListener(() -> draws[0]++);
        view.getBrushSettings().setSelectedBrush(0);
        view.getBrushSettings().setColor(Color.RED);

        // At twice the image size, view y=100 lands on image row 50, so image (50,50) is view
        // (100,100) on the line, while (50,10) is view (100,20), well above it.
        stroke(view, 20, 100, 100, 100, 180, 100);
        assertEquals(1, draws[0]);
        assertEquals(Color.RED, view.exportDrawing().getPixel(50, 50));
        assertEquals(Color.WHITE, view.exportDrawing().getPixel(50, 10));

        // The eraser clears the drawing only: the background shows again.
        view.getBrushSettings().setSelectedBrush(4);
        view.getBrushSettings().setSelectedBrushSize(0.5f);
        // A vertical eraser line at view x=100 maps to image column 50 and crosses the red line at
        // image (50,50).
        stroke(view, 100, 20, 100, 180);
        assertEquals(Color.WHITE, view.exportDrawing().getPixel(50, 50));

        view.undo();
        assertEquals(Color.RED, view.exportDrawing().getPixel(50, 50));
        // The second undo also removes the red stroke; image (30,50) is view (60,100), on that
        // stroke, so it reads white until the redo.
        view.undo();
        assertTrue(view.isUndoStackEmpty());
        assertEquals(Color.WHITE, view.exportDrawing().getPixel(30, 50));
        view.redo();
        assertEquals(Color.RED, view.exportDrawing().getPixel(30, 50));
        // One redo brings back only the red stroke; the eraser stroke is still waiting on the redo
        // stack.
        assertFalse(view.isRedoStackEmpty());

        // A new stroke drops what could still be redone; with touch off nothing is drawn.
        view.getBrushSettings().setSelectedBrush(2);
        stroke(view, 20, 20, 60, 60);
        assertTrue(view.isRedoStackEmpty());
        view.setTouch(false);
        // After clear with touch disabled, the undo stack stays empty and the following stroke is
        // ignored, so the pixel stays white.
        view.clear();
        stroke(view, 20, 100, 180, 100);
        assertTrue(view.isUndoStackEmpty());
        assertEquals(Color.WHITE, view.exportDrawing().getPixel(50, 50));
    }

    @Test
    public void motionEntitySelectMoveAndDelete() {
        MotionView view = new MotionView(context);
        layout(view, 200, 200);
        List<MotionEntity> selected = new ArrayList<>();
        view.setMotionViewCallback(new MotionView.MotionViewCallback() {
            @Override
            public void onEntitySelected(MotionEntity entity) {
                selected.add(entity);
            }

            @Override
            public void onEntityDoubleTap(MotionEntity entity) {
            }
        });
        Layer layer = new Layer();
        // 50x50 scaled to fit the 200px canvas, at the top-left: it covers the whole view.
        ImageEntity entity = new ImageEntity(layer, white(50, 50), 200, 200);
        layer.setScale(0.25f); // now 50x50 on screen
        view.addEntity(entity);
        view.unselectEntity();
        assertNull(view.getSelectedEntity());

        // A single point sends only ACTION_DOWN, at (100,100), outside the 50x50 entity at the
        // top-left.
        stroke(view, 100, 100); // a touch outside the entity selects nothing
        assertNull(view.getSelectedEntity());
        // The last point is repeated so the move to x=125 is delivered before the UP at the same
        // spot; 100 px on a 200 px view is why the layer x is expected to be 0.5, a fraction of
        // the view width.
        stroke(view, 25, 25, 60, 25, 125, 25, 125, 25); // touch inside, then drag 100px right
        assertSame(entity, view.getSelectedEntity());
        // The last entity passed to onEntitySelected must be the one that was dragged.
        assertSame(entity, selected.get(selected.size() - 1));
        assertEquals(0.5f, layer.getX(), 0.05f);

        view.setTouchMode(false);
        // With touch mode off the view does not consume a DOWN, so dispatchTouchEvent returns
        // false.
        assertFalse(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        // Deleting removes the selected entity from getEntities and clears the selection.
        view.deletedSelectedEntity();
        assertNull(view.getSelectedEntity());
        assertTrue(view.getEntities().isEmpty());
    }

    @Test
    public void eraserChangesPixelsAndUndoRestores() {
        DrawImageView view = new DrawImageView(context);
        view.setImageBitmap(white(100, 100));
        layout(view, 100, 100);
        view.setRadius(10);
        view.setalphaMode(100);

        view.enableTouchClear(false); // no touch clearing yet
        view.setMODE(1);
        // MODE 1 clears under the brush, but with touch clearing off this stroke must leave the
        // pixel white.
        stroke(view, 10, 50, 90, 50);
        assertEquals(Color.WHITE, view.getFinalBitmap().getPixel(50, 50));

        view.enableTouchClear(true);
        // With clearing on, (50,50) on the line turns fully transparent, while (50,20) lies 30 px
        // away, beyond the radius of 10.
        stroke(view, 10, 50, 90, 50);
        assertEquals(0, Color.alpha(view.getFinalBitmap().getPixel(50, 50)));
        assertEquals(Color.WHITE, view.getFinalBitmap().getPixel(50, 20));

        view.setMODE(4); // restore brings the original back under the brush
        // A vertical restore stroke at x=50, from y 40 to 60, repaints (50,50) from the original;
        // (30,50) is 20 px to the left, outside radius 10, so it stays cleared.
        stroke(view, 50, 40, 50, 60);
        assertEquals(Color.WHITE, view.getFinalBitmap().getPixel(50, 50));
        assertEquals(0, Color.alpha(view.getFinalBitmap().getPixel(30, 50)));

        // Each undoChange reverts one stroke, newest first: the restore first, then the clear.
        view.undoChange();
        assertEquals(0, Color.alpha(view.getFinalBitmap().getPixel(50, 50)));
        view.undoChange();
        assertEquals(Color.WHITE, view.getFinalBitmap().getPixel(30, 50));
    }

    @Test
    public void templateDrawingEraserClearsOnlyUnderItAndUndoes() {
        mirodor.camera.pixel.collagetemplate.drawingview.DrawingView view =
                new mirodor.camera.pixel.collagetemplate.drawingview.DrawingView(context);
        layout(view, 100, 100);
        view.setUndoAndRedoEnable(true);
        view.setcolor(Color.BLUE);
        BrushSettings settings = view.getBrushSettings();
        settings.setSelectedBrush(0);
        settings.setSelectedBrushSize(0.2f);
        // A blue line across y=50 with brush size 0.2; areas of getDrawing never painted read 0,
        // fully transparent.
        stroke(view, 10, 50, 50, 50, 90, 50);
        assertEquals(Color.BLUE, view.getDrawing().getPixel(30, 50));

        settings.setSelectedBrush(BrushSettings.ERASER);
        // An eraser line at x=30 sets the crossing pixel to 0 and leaves x=70 blue.
        stroke(view, 30, 10, 30, 90);
        assertEquals(0, view.getDrawing().getPixel(30, 50));
        assertEquals(Color.BLUE, view.getDrawing().getPixel(70, 50));

        view.undo();
        assertEquals(Color.BLUE, view.getDrawing().getPixel(30, 50));
        view.redo();
        assertEquals(0, view.getDrawing().getPixel(30, 50));

        view.settouchoff(true); // touch off: a stroke draws nothing
        settings.setSelectedBrush(0);
        stroke(view, 10, 20, 90, 20);
        // (50,20) lies off the earlier strokes, so reading 0 there shows that the touch-off stroke
        // drew nothing.
        assertEquals(0, view.getDrawing().getPixel(50, 20));
    }

    @Test
    public void brushToolbarPicksEraserAndDoneStopsDrawing() {
        // The toolbar is built on an Activity that Robolectric has taken through setup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mirodor.camera.pixel.collagetemplate.drawingview.DrawingView drawing =
                new mirodor.camera.pixel.collagetemplate.drawingview.DrawingView(activity);
        layout(drawing, 100, 100);
        ViewBrushBase toolbar = new ViewBrushBase(activity);
        boolean[] done = {false};
        // setdrawView links the toolbar to this drawing and gives it the runnable to run on done.
        toolbar.setdrawView(drawing, () -> done[0] = true);

        // The eraser button selects BrushSettings.ERASER and sets the size to exactly 0.5, with
        // zero tolerance.
        toolbar.findViewById(R.id.eraser).performClick();
        assertEquals(BrushSettings.ERASER, drawing.getBrushSettings().getSelectedBrush());
        assertEquals(0.5f, drawing.getBrushSettings().getSelectedBrushSize(), 0f);

        // Done runs the callback and turns touch off on the drawing, so a later DOWN is not
        // consumed.
        toolbar.findViewById(R.id.iv_done).performClick();
        assertTrue(done[0]);
        assertFalse(drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
