/*
 * Follows comic filter chains and comic screens under Robolectric, where GL calls do nothing, so
 * the tests check where frames, sizes, parameters and bitmaps go rather than pixels. Effect
 * handlers are wired renderer → handler → BitmapProcessor and driven by one onDrawFrame. Screen
 * tests pass bitmaps through shared static state, the BitmapCache singleton and
 * TemplateEditorActivity.editBitmap. That state is set before a screen opens and cleared right
 * after, so a later match proves the screen wrote it back. Where onCreate throws part way, the
 * exception is swallowed and the needed fields are set with ReflectionHelpers.
 */
package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.canhub.cropper.CropImage;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mirodor.camera.pixel.collagetemplate.activity.TemplateEditorActivity;
import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.comic.activity.LayerActivty;
import mirodor.camera.pixel.comic.render.ComicGlRenderer;
import mirodor.camera.pixel.comic.filter.BaseFilter;
import mirodor.camera.pixel.comic.filter.FilterPanel;
import mirodor.camera.pixel.comic.filter.NoFilter;
import mirodor.camera.pixel.comic.filter.fakefilter2;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.filters.lut.CompositeToneFilter;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler3;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler4;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler5;
import mirodor.camera.pixel.comic.fragments.pattern.ComicEffectGroup;
import mirodor.camera.pixel.comic.fragments.presets.sketch.SketchFilter;
import mirodor.camera.pixel.comic.fragments.styles.pattern.grayfhandlr;
import mirodor.camera.pixel.comic.fragments.styles.pattern.grayfhandlr2;
import mirodor.camera.pixel.comic.fragments.styles.pattern.grayfhandlr3;
import mirodor.camera.pixel.comic.fragments.styles.pattern.grayfhandlr4;
import mirodor.camera.pixel.comic.fragments.styles.pattern.grayfhandlr5;
import mirodor.camera.pixel.comic.imageprocessing.GlRenderer;
import mirodor.camera.pixel.comic.imageprocessing.bitmap.BitmapProcessor;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;
import mirodor.camera.pixel.comic.imageprocessing.filter.MultiInputFilter;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

/**
 * The comic chains, followed without drawing: GLES calls are no-ops under Robolectric, so the
 * textures flow through every stage but no pixel is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The handlers the nine FilterPanel entries create (fakefilter2..5, grayfilter..5). */
    private List<BaseEffect> panelHandlers() {
        // Fresh handler instances on every call, so values set in one test never reach another.
        return Arrays.asList(new fakefilhandler(context), new fakefilhandler3(context),
                new fakefilhandler4(context), new fakefilhandler5(context), new grayfhandlr(context),
                new grayfhandlr2(context), new grayfhandlr3(context), new grayfhandlr4(context),
                new grayfhandlr5(context));
    }

    @Test
    public void everyEffectChainCarriesThePhotoToTheOutput() {
        // Copied into a mutable list so the sketch groups can be added.
        List<BaseEffect> chains = new ArrayList<>(panelHandlers());
        // and the sketch groups, whose blend takes the photo and its edge lines
        chains.add(new SketchFilter(context));
        chains.add(new ComicEffectGroup(context));
        for (BaseEffect handler : chains) {
            List<Bitmap> out = new ArrayList<>();
            // Each handler gets its own renderer holding a 40x30 source, and one onDrawFrame must
            // push exactly one frame out of the end of its chain.
            GlRenderer renderer = new GlRenderer();
            renderer.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
            renderer.addTarget(handler);
            handler.addTarget(new BitmapProcessor(out::add));
            renderer.onDrawFrame(null);
            assertEquals(handler.getClass().getSimpleName(), 1, out.size());
            // Every chain keeps the source size, 40x30, through all its stages.
            assertEquals(40, out.get(0).getWidth());
            assertEquals(30, out.get(0).getHeight());
        }
    }

    @Test
    public void theToneGroupGradesWithTheLookupTableItIsGiven() {
        // The group's inner colorGradeFilter must hold the very bitmap BitmapCache gives for the
        // same resource in RGB_565, showing the resource passed in reaches the grading stage
        // through the cache.
        CompositeToneFilter tone = new CompositeToneFilter(context, R.drawable.fairy_tale);
        Object grade = ReflectionHelpers.getField(tone, "colorGradeFilter");
        assertSame(BitmapCache.getInstance().loadResourceBitmap(context, R.drawable.fairy_tale, Bitmap.Config.RGB_565),
                ReflectionHelpers.getField(grade, "lutBitmap"));
    }

    @Test
    public void tempFilesAndSavedComicsKeepTheirOwnFoldersInEitherOrder() {
        // The temp-file getter is called first, then the saved-file getter, then the temp getter
        // again, so neither call may change the folder the other returns.
        ComicStorage.getTempComicFile(context);
        assertEquals("ComicArt", ComicStorage.getComicFile("comic_1.jpg").getParentFile().getName());
        assertEquals("temp", ComicStorage.getTempComicFile(context).getName()); // its hidden name is empty
    }

    @Test
    public void sliderKeysReachTheStageThatOwnsThem() {
        for (BaseEffect handler : panelHandlers()) {
            String name = handler.getClass().getSimpleName();
            // The default fuzziness is read before other keys are set, to prove that setting
            // contrast and saturation leaves it alone.
            float fuzziness = handler.getFloat(EffectParamKeys.fuzzinessParam);
            handler.setFloat(EffectParamKeys.contrastParam, 12f);
            handler.setFloat(EffectParamKeys.saturationParam, 7f);
            assertEquals(name, 12f, handler.getFloat(EffectParamKeys.contrastParam), 1e-3f);
            assertEquals(name, 7f, handler.getFloat(EffectParamKeys.saturationParam), 1e-3f);
            assertEquals(name, fuzziness, handler.getFloat(EffectParamKeys.fuzzinessParam), 1e-3f);
            // Setting fuzziness in turn must leave contrast at the 12 set earlier, so each key
            // reaches only the stage that owns it.
            handler.setFloat(EffectParamKeys.fuzzinessParam, 15f);
            assertEquals(name, 15f, handler.getFloat(EffectParamKeys.fuzzinessParam), 1e-3f);
            assertEquals(name, 12f, handler.getFloat(EffectParamKeys.contrastParam), 1e-3f);
        }
    }

    @Test
    public void multiInputStageDrawsOnceEverySlotHasArrived() {
        List<RenderTarget> sources = new ArrayList<>();
        // The anonymous subclass records its first input instead of drawing, so the test can count
        // when and from what a draw happens.
        MultiInputFilter blend = new MultiInputFilter(2) {
            @Override
            public void drawFrame() {
                sources.add(inputs.get(0));
            }
        };
        BaseEffect photo = new BaseEffect();
        photo.setWidth(8);
        photo.setHeight(6);
        BaseEffect pattern = new BaseEffect();
        blend.registerInput(photo, 0);
        blend.registerInput(pattern, 1);
        // The pattern arriving alone does not trigger a draw; drawFrame runs once only after the
        // photo has arrived too.
        blend.onTextureReady(2, pattern, true);
        assertEquals(0, sources.size());
        blend.onTextureReady(1, photo, true);
        assertEquals(1, sources.size());
        assertSame(photo, sources.get(0));
        // The stage takes its width from the photo input, 8, not from the sizeless pattern.
        assertEquals(8, blend.getWidth());
    }

    /**
     * FilterPanel's constructor stops at Typeface.createFromAsset(assets, hidden "") (no such
     * asset), so the panel is allocated without it; the tap handler run is the panel's own.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void secondTapOnTheSameFilterTurnsItOff() throws Exception {
        // Unsafe.allocateInstance creates the panel without running any constructor, so every
        // field is unset except those assigned below.
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        FilterPanel panel = (FilterPanel) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, FilterPanel.class);
        List<BaseFilter> picked = new ArrayList<>();
        // The listener records each filter the panel reports, in order.
        ReflectionHelpers.setField(panel, "listener", (FilterPanel.FilterListener) picked::add);
        CardView card = new CardView(context);
        BaseFilter filter = new fakefilter2(context);
        // The inner click handler is built by reflection with the panel as its enclosing instance,
        // plus the filter it reports and the card it shows or hides.
        View.OnClickListener tap = ReflectionHelpers.callConstructor(
                (Class<View.OnClickListener>) Class.forName(FilterPanel.class.getName() + "$FilterClickListener"),
                ClassParameter.from(FilterPanel.class, panel), ClassParameter.from(BaseFilter.class, filter),
                ClassParameter.from(CardView.class, card));
        // The first tap reports the filter and shows the card; the second tap on the same filter
        // reports a NoFilter and hides the card.
        tap.onClick(card);
        assertEquals(View.VISIBLE, card.getVisibility());
        tap.onClick(card);
        assertSame(filter, picked.get(0));
        assertTrue(picked.get(1) instanceof NoFilter);
        assertEquals(View.GONE, card.getVisibility());
    }

    /**
     * onCreate stops at ImageViewTarget.setImageBitmap (getSystemService(hidden "") is null) after
     * reading its input.
     */
    @Test
    public void saveReturnsTheResultWhereThePhotoCameFrom() throws Exception {
        // The photo is in the cache only while the screen opens and reads its input; clearing it
        // afterwards means the assertion after save proves save put it back.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().setBitmap(photo);
        ImageviewActivity edit = open(new Intent().putExtra("isEdit", true));
        BitmapCache.getInstance().setBitmap(null);
        edit.buttonClicked(edit.findViewById(R.id.save));
        assertSame(photo, BitmapCache.getInstance().getBitmap());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The template path uses the static editBitmap in the same way: set for opening, cleared,
        // then expected back after save.
        TemplateEditorActivity.editBitmap = photo;
        ImageviewActivity template = open(new Intent().putExtra("isTemplate", true));
        TemplateEditorActivity.editBitmap = null;
        template.buttonClicked(template.findViewById(R.id.save));
        assertSame(photo, TemplateEditorActivity.editBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(template).getResultCode());
    }

    /** Background hands the result to the layer screen and takes its composite back as the photo. */
    @Test
    public void theLayerScreensCompositeBecomesThePhoto() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().setBitmap(photo);
        ImageviewActivity comic = open(new Intent().putExtra("isEdit", true));
        BitmapCache.getInstance().setBitmap(null);
        // The layer button puts the current result into the cache before starting LayerActivty for
        // a result.
        comic.findViewById(R.id.layer).performClick();
        assertSame(photo, BitmapCache.getInstance().getBitmap());
        ShadowActivity.IntentForResult layer = shadowOf(comic).getNextStartedActivityForResult();
        assertEquals(LayerActivty.class.getName(), layer.intent.getComponent().getClassName());

        Bitmap composite = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().setBitmap(composite);
        // onCreate stopped before these fields were set, so a renderer and a main-looper handler
        // are injected; work posted to glHandler then runs on the idle below.
        ComicGlRenderer renderer = new ComicGlRenderer();
        ReflectionHelpers.setField(comic, "renderer", renderer);
        ReflectionHelpers.setField(comic, "glHandler", new Handler(Looper.getMainLooper()));
        // A RuntimeException from the result path is swallowed; the idle afterwards still runs
        // what was posted to glHandler.
        try {
            shadowOf(comic).receiveResult(layer.intent, Activity.RESULT_OK, new Intent());
        } catch (RuntimeException stoppedByHiddenString) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The composite taken from the cache becomes both the renderer's source bitmap and the
        // screen's resultBitmap.
        assertSame(composite, ReflectionHelpers.getField(renderer, "bitmap"));
        assertSame(composite, ReflectionHelpers.getField(comic, "resultBitmap"));
    }

    /**
     * Creates the screen only as far as onCreate gets, swallows its exception, idles the looper
     * and returns the partly set-up activity.
     */
    private ImageviewActivity open(Intent intent) {
        ActivityController<ImageviewActivity> controller =
                Robolectric.buildActivity(ImageviewActivity.class, intent.setClass(context, ImageviewActivity.class));
        try {
            controller.create();
        } catch (RuntimeException stoppedByHiddenString) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The background screen: onCreate lists assets/backgrounds, then stops at the same
     * ImageViewTarget.setImageBitmap (hidden window-service name) before fitImageToScreen starts
     * the cut-out, so the test starts it.
     */
    @Test
    public void layerScreenOffersBackgroundsAndCutsThePersonOut() throws Exception {
        // A 60x40 white photo with a single red pixel at (30,20), so the mask can be checked at
        // one kept and one dropped point.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFFFFFF);
        photo.setPixel(30, 20, 0xFFFF0000);
        BitmapCache.getInstance().setBitmap(photo);
        ActivityController<LayerActivty> controller = Robolectric.buildActivity(LayerActivty.class);
        try {
            controller.create();
        } catch (RuntimeException stoppedByHiddenString) {
        }
        LayerActivty layer = controller.get();
        LinearLayout menu = layer.findViewById(R.id.effects_menu);
        // The effects menu offers three entries.
        assertEquals(3, menu.getChildCount());
        menu.getChildAt(0).findViewById(R.id.menuImage).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(layer).getNextStartedActivityForResult();
        // The first entry opens the cropper with the cut-out request code and an aspect Y equal to
        // the photo height, 40.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        assertEquals(40, crop.intent.getIntExtra("CROP_IMAGE_EXTRA_ASPECT_Y", 0));

        // cutMask runs in the background; this polls up to 200 times at 20 ms, idling the looper,
        // until maskBitmap is set.
        layer.cutMask();
        for (int i = 0; i < 200 && ReflectionHelpers.getField(layer, "maskBitmap") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap mask = ReflectionHelpers.getField(layer, "maskBitmap");
        // The mask keeps the red pixel and leaves the white corner fully transparent (0).
        assertEquals(0xFFFF0000, mask.getPixel(30, 20));
        assertEquals(0, mask.getPixel(2, 2));
    }
}
