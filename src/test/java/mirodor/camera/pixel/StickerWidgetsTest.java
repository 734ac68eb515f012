/*
 * Checks StickerView's selection, touch handling and icons. setUp lays out a 400 x 400 view and
 * installs a listener that writes each callback's name into events, so tests assert which
 * callbacks fired and in what order. Stickers are empty 100 x 100 bitmaps. touch() sends
 * single-pointer events stamped with the current uptime straight to onTouchEvent, and the centre
 * each drag produces is read back through the sticker's matrix. The tests cover add and remove,
 * drag, the delete icon, replacing a sticker with shrunk text, taps on no sticker, the constrained
 * mode and the locked mode.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mirodor.camera.pixel.editor.stickers.BitmapSticker;
import mirodor.camera.pixel.editor.stickers.BitmapStickerIcon;
import mirodor.camera.pixel.editor.stickers.DeleteIconEvent;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerWidgetsTest {

    private Context context;
    private StickerView view;
    /**
     * JUnit builds a new test instance per test method, so each test starts with an empty log.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        view = new StickerView(context);
        // Without this layout the view's size is zero, and the centred placement checked below
        // could not land at (200,200).
        view.layout(0, 0, 400, 400);
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker s) { events.add("added"); }
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerUPClicked() { events.add("up"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragFinished"); }
            public void onStickerTouchedDown(Sticker s) { events.add("touchedDown"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomFinished"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("doubleTapped"); }
            public void onStickerNotClicked() { events.add("notClicked"); }
        });
    }

    private BitmapSticker sticker() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        return new BitmapSticker(context, context.getResources(), bitmap, null);
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime equals eventTime on every event, and the boolean returned tells whether the
        // view took the touch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return view.onTouchEvent(event);
    }

    @Test
    public void addSelectsTheNewStickerAndRemoveClearsIt() {
        BitmapSticker first = sticker();
        BitmapSticker second = sticker();
        view.addSticker(first);
        view.addSticker(second);

        assertSame(second, view.getCurrentSticker());
        assertEquals(2, view.getStickerList().size());
        // Added at half the view's size, centred.
        PointF center = second.getMappedCenterPoint();
        assertEquals(200f, center.x, 0.5f);
        assertEquals(200f, center.y, 0.5f);

        assertTrue(view.remove(second));
        assertNull(view.getCurrentSticker());
        assertEquals(Collections.singletonList(first), view.getStickerList());
        // Only the two adds and the remove fire, because no touch was sent.
        assertEquals(List.of("added", "added", "deleted"), events);
    }

    @Test
    public void dragMovesTheTouchedStickersMatrix() {
        BitmapSticker s = sticker();
        view.addSticker(s);
        // With no current sticker, the DOWN at (200,200) must find the sticker by hit-testing,
        // since that point lies inside its 150..250 span.
        view.clearHandlingStickers();

        assertTrue(touch(MotionEvent.ACTION_DOWN, 200, 200));
        assertSame(s, view.getCurrentSticker());
        touch(MotionEvent.ACTION_MOVE, 250, 230);
        touch(MotionEvent.ACTION_UP, 250, 230);

        PointF center = s.getMappedCenterPoint();
        // The drag adds (50,30) to the centre (200,200), giving (250,230).
        assertEquals(250f, center.x, 0.5f);
        assertEquals(230f, center.y, 0.5f);
        assertTrue(events.contains("touchedDown"));
        assertTrue(events.contains("dragFinished"));
        // Moving between DOWN and UP makes the gesture a drag, so no click is reported.
        assertFalse(events.contains("clicked"));
    }

    @Test
    public void tapOnTheDeleteIconRemovesTheCurrentSticker() {
        BitmapStickerIcon delete = new BitmapStickerIcon(new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)), BitmapStickerIcon.LEFT_TOP);
        delete.setIconEvent(new DeleteIconEvent());
        // setIcons installs only this 20 px icon at the LEFT_TOP corner, so a tap there reaches
        // DeleteIconEvent.
        view.setIcons(Collections.singletonList(delete));
        BitmapSticker s = sticker();
        view.addSticker(s);

        // The sticker spans 100..300, so its left-top corner (the icon) is at (100, 100).
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);

        assertTrue(view.getStickerList().isEmpty());
        assertNull(view.getCurrentSticker());
        assertTrue(events.contains("deleted"));
    }

    @Test
    public void replaceKeepsThePlaceAndTextShrinksToItsBox() {
        BitmapSticker s = sticker();
        view.addSticker(s);
        // The flip goes on before replace() so the test can see whether the flag carries over to
        // the new sticker.
        view.flipCurrentSticker(StickerView.FLIP_HORIZONTALLY);
        TextSticker text = new TextSticker(context, new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
        text.setText("a long line of text that cannot fit in one row of this box");
        text.resizeText();

        // Sized down from the box height (40 px) until the wrapped lines fit: drawn with the box
        // at rows 80..120, no text pixel falls outside it.
        text.getMatrix().setTranslate(0, 80);
        // The 200 px height leaves empty rows above and below the box, and the check allows 2 px
        // of slack (78..122) for anti-aliasing.
        Bitmap out = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(out));
        int inside = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 100; x++) {
                if (Color.alpha(out.getPixel(x, y)) > 0) {
                    assertTrue("row " + y, y >= 78 && y <= 122);
                    inside++;
                }
            }
        }
        // Without this check, a sticker that drew nothing would pass the loop above.
        assertTrue(inside > 0);

        assertTrue(view.replace(text));
        assertSame(text, view.getCurrentSticker());
        // Matrix.equals compares the nine values, so the text sits exactly where the bitmap
        // sticker was.
        assertEquals(s.getMatrix(), text.getMatrix());
        assertTrue(text.isFlippedHorizontally());
    }

    @Test
    public void tapsOutsideLockAndConstraint() {
        BitmapSticker s = sticker();
        view.addSticker(s);

        // A touch on no sticker is not taken and reports onStickerNotClicked.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10, 390));
        assertTrue(events.contains("notClicked"));

        // A tap is a click; a drag of a constrained sticker keeps its centre in the view.
        view.setConstrained(true);
        // A DOWN and UP at the same point with no move in between counts as a click.
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_UP, 200, 200);
        assertTrue(events.contains("clicked"));
        touch(MotionEvent.ACTION_DOWN, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 900, 200);
        // Unconstrained, the move to x 900 would put the centre there. Constrained, it stops at
        // the view's 400 px width.
        assertEquals(400f, s.getMappedCenterPoint().x, 0.5f);

        // A locked view leaves the stickers alone.
        view.setLocked(true);
        // With the centre now at x 400, the sticker spans 350..450, so (390,200) is on it. The
        // locked view still does not move it.
        touch(MotionEvent.ACTION_DOWN, 390, 200);
        touch(MotionEvent.ACTION_MOVE, 100, 100);
        assertEquals(400f, s.getMappedCenterPoint().x, 0.5f);
    }
}
