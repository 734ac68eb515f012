package mirodor.camera.pixel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler3;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler4;
import mirodor.camera.pixel.comic.fragments.p496b.p518v.fakefilhandler5;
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
        return Arrays.asList(new fakefilhandler(context), new fakefilhandler3(context),
                new fakefilhandler4(context), new fakefilhandler5(context), new grayfhandlr(context),
                new grayfhandlr2(context), new grayfhandlr3(context), new grayfhandlr4(context),
                new grayfhandlr5(context));
    }

    @Test
    public void everyPanelChainCarriesThePhotoToTheOutput() {
        for (BaseEffect handler : panelHandlers()) {
            List<Bitmap> out = new ArrayList<>();
            GlRenderer renderer = new GlRenderer();
            renderer.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
            renderer.addTarget(handler);
            handler.addTarget(new BitmapProcessor(out::add));
            renderer.onDrawFrame(null);
            assertEquals(handler.getClass().getSimpleName(), 1, out.size());
            assertEquals(40, out.get(0).getWidth());
            assertEquals(30, out.get(0).getHeight());
        }
    }

    @Test
    public void sliderKeysReachTheStageThatOwnsThem() {
        for (BaseEffect handler : panelHandlers()) {
            String name = handler.getClass().getSimpleName();
            float fuzziness = handler.getFloat(EffectParamKeys.fuzzinessParam);
            handler.setFloat(EffectParamKeys.contrastParam, 12f);
            handler.setFloat(EffectParamKeys.saturationParam, 7f);
            assertEquals(name, 12f, handler.getFloat(EffectParamKeys.contrastParam), 1e-3f);
            assertEquals(name, 7f, handler.getFloat(EffectParamKeys.saturationParam), 1e-3f);
            assertEquals(name, fuzziness, handler.getFloat(EffectParamKeys.fuzzinessParam), 1e-3f);
            handler.setFloat(EffectParamKeys.fuzzinessParam, 15f);
            assertEquals(name, 15f, handler.getFloat(EffectParamKeys.fuzzinessParam), 1e-3f);
            assertEquals(name, 12f, handler.getFloat(EffectParamKeys.contrastParam), 1e-3f);
        }
    }

    @Test
    public void multiInputStageDrawsOnceEverySlotHasArrived() {
        List<RenderTarget> sources = new ArrayList<>();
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
        blend.onTextureReady(2, pattern, true);
        assertEquals(0, sources.size());
        blend.onTextureReady(1, photo, true);
        assertEquals(1, sources.size());
        assertSame(photo, sources.get(0));
        assertEquals(8, blend.getWidth());
    }
}
