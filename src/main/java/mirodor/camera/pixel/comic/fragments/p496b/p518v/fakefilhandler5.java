/*
 * Chains a fakefiladjust5 stage into a fakeadjust5 effect and uses the effect's output as the
 * group output. Fuzziness goes to the effect, which passes it on to its final blur. Contrast,
 * brightness and saturation go to the adjust stage. getFloat returns 0.0f for any other key, and
 * setFloat ignores it.
 */
package mirodor.camera.pixel.comic.fragments.p496b.p518v;

import android.content.Context;

import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.fragments.adjust.fakefiladjust5;
import mirodor.camera.pixel.comic.imageprocessing.filter.FilterGroup;

public class fakefilhandler5 extends FilterGroup {
    /**
     * Created where it is declared, so it exists when the constructor body wires it to the effect
     * and registers it as the start filter.
     */
    fakefiladjust5 adjust = new fakefiladjust5();
    fakeadjust5 effect;

    public fakefilhandler5(Context context) {
        fakeadjust5 newEffect = new fakeadjust5(context);
        this.effect = newEffect;
        this.adjust.addTarget(newEffect);
        this.effect.addTarget(this);
        registerInitialFilter(this.adjust);
        registerTerminalFilter(this.effect);
    }

    @Override
    public void setFloats(String key, float[] array) {
        this.effect.setFloats(key, array);
    }

    @Override
    public void setFloat(String key, float v) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            this.effect.setFloat(key, v);
        } else if (key.equals(EffectParamKeys.contrastParam)) {
            this.adjust.setFloat(key, v);
        } else if (key.equals(EffectParamKeys.brightnessParam)) {
            this.adjust.setFloat(key, v);
        } else if (key.equals(EffectParamKeys.saturationParam)) {
            this.adjust.setFloat(key, v);
        }
    }

    @Override
    public float getFloat(String key) {
        if (key.equals(EffectParamKeys.fuzzinessParam)) {
            return this.effect.getFloat(key);
        }
        if (key.equals(EffectParamKeys.contrastParam)) {
            return this.adjust.getFloat(key);
        }
        if (key.equals(EffectParamKeys.brightnessParam)) {
            return this.adjust.getFloat(key);
        }
        if (key.equals(EffectParamKeys.saturationParam)) {
            return this.adjust.getFloat(key);
        }
        return 0.0f;
    }
}
