/*
 * Defines the shared base for image filters. Each filter carries a drawable icon, a preference key
 * and an effect object that is made on demand, and it builds slider rows that edit that effect's
 * float parameters. A subclass overrides createHandler to build and usually cache its effect in
 * handler. It implements addControls by calling createSeekRow once for each parameter it exposes.
 * createSeekRow chooses the icons, the slider range and the listener from the parameter key, reads
 * the slider's starting value from the effect, and each listener writes the slider position back
 * into the effect under the same key.
 */
package mirodor.camera.pixel.comic.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.comic.fragments.adjust.EffectParamKeys;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

public abstract class BaseFilter {
    /**
     * The effect this filter edits. It stays null until a subclass's createHandler assigns it, and
     * obtainHandler returns it once it is set.
     */
    protected BaseEffect handler;
 /**
  * FilterPanel uses this value both as the TinyDb lookup that decides whether the item's badge
  * shows and, uppercased, as the item's label.
  */
 public String getPrefKey() {
        return this.prefKey;
    }
 /**
  * Drawable resource id shown as the filter's thumbnail. It stays 0 unless a subclass constructor
  * sets it.
  */
 public int icon =0;
 /**
  * Defaults to DrawFilter's key. Each subclass here that sets a key overwrites this default in its
  * constructor.
  */
 protected String prefKey = DrawFilter.drawKey;




 /**
  * The base version builds nothing and returns null, so a subclass that does not override it
  * leaves handler null and obtainHandler also returns null.
  */
 public BaseEffect createHandler(Context context) {
    return null;
   }
   /**
    * Implementations pass handler to createSeekRow, so handler must already exist; otherwise the
    * start-value read in createSeekRow fails.
    */
   public abstract void addControls(LinearLayout layout, Activity activity);
    /**
     * Returns the cached effect when there is one and otherwise delegates to createHandler. The
     * result is cached only if the override stores it in handler; NoFilter's override does not, so
     * NoFilter gets a new effect on every call.
     */
    public BaseEffect obtainHandler(Context context) {
        if (this.handler != null) {
            return this.handler;
        }
        return this.createHandler(context);
    }


    /**
     * Inflates one slider row and sets it up for the parameter key str. The equals checks run in
     * order and the first match wins. A key that matches no branch gets a row with no icons set
     * and no listener. Lightness, exposure and detail run from 0 to 10; the other keys run from 0
     * to 20.
     */
    public View createSeekRow(String str, Activity activity, BaseEffect effect) {
        // The inflater is looked up by a service name that comes from decodeString. The row is
        // inflated without a parent, so the caller must add it to a layout.
        LinearLayout inflate = (LinearLayout) ((LayoutInflater) activity.getSystemService(decodeString(""))).inflate(R.layout.seekbar, null, false);
        SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.seekLine);
        ImageView leftIcon = (ImageView) inflate.findViewById(R.id.seekleft);
        ImageView rightIcon = (ImageView) inflate.findViewById(R.id.seekright);
        if (str.equals(EffectParamKeys.saturationParam)) {
            leftIcon.setImageResource(R.drawable.saturation_icon);
            leftIcon.setColorFilter(0);
            rightIcon.setImageResource(R.drawable.saturation_icon);
            // The float is truncated to an int, so 7.9 becomes 7. Because setProgress runs before
            // setMax, SeekBar clamps a start value above 20 down to 20 when the max is applied.
            // The listener is attached last, so neither setup call triggers it.
            seekBar.setProgress((int) effect.getFloat(str));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new SaturationSeekListener(this, effect, str, activity));
            return inflate;
        }
        if (str.equals(EffectParamKeys.contrastParam)) {
            leftIcon.setImageResource(R.drawable.contrast_icon);
            rightIcon.setImageResource(R.drawable.contrast_icon);
            // Contrast follows the same order: progress first, then the max of 20, then the
            // listener.
            seekBar.setProgress((int) effect.getFloat(str));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this, effect, str, activity));
            return inflate;
        }
        if (str.equals(EffectParamKeys.lightnessParam)) {
            leftIcon.setImageResource(R.drawable.brightness);
            rightIcon.setImageResource(R.drawable.brightness);
            seekBar.setProgress((int) effect.getFloat(str));
            // A lightness value of 15 read from the effect shows as 10 after the clamp.
            seekBar.setMax(10);
            seekBar.setOnSeekBarChangeListener(new LightnessSeekListener(this, effect, str, activity));
            return inflate;
        }
        if (str.equals(EffectParamKeys.brightnessParam)) {
            leftIcon.setImageResource(R.drawable.brightness);
            rightIcon.setImageResource(R.drawable.brightness);
            seekBar.setProgress((int) effect.getFloat(str));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this, effect, str, activity));
            return inflate;
        }
        if (str.equals(EffectParamKeys.fuzzinessParam)) {
            leftIcon.setImageResource(R.drawable.fuzzy);
            rightIcon.setImageResource(R.drawable.fuzzy);
            seekBar.setProgress((int) effect.getFloat(str));
            seekBar.setMax(20);
            // Fuzziness gets its own listener class, although every listener stores progress the
            // same way.
            seekBar.setOnSeekBarChangeListener(new FuzzinessSeekListener(this, effect, str, activity));
            return inflate;
        }
        if (str.equals(EffectParamKeys.exposureParam)) {
            leftIcon.setImageResource(R.drawable.brightness);
            rightIcon.setImageResource(R.drawable.brightness);
            seekBar.setProgress((int) effect.getFloat(str));
            // Exposure shares the brightness icon but has half the range.
            seekBar.setMax(10);
            seekBar.setOnSeekBarChangeListener(new ExposureSeekListener(this, effect, str, activity));
            return inflate;
        }
        if (str.equals(EffectParamKeys.highlightParam)) {
            leftIcon.setImageResource(R.drawable.brightness);
            rightIcon.setImageResource(R.drawable.brightness);
            seekBar.setProgress((int) effect.getFloat(str));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new HighlightSeekListener(this, effect, str, activity));
            return inflate;
        }
        if (str.equals(EffectParamKeys.detailParam)) {
            leftIcon.setImageResource(R.drawable.contrast_icon);
            rightIcon.setImageResource(R.drawable.contrast_icon);
            seekBar.setProgress((int) effect.getFloat(str));
            seekBar.setMax(10);
            // Unlike the other branches, this one does not return early. Control falls through to
            // the shared return with the same row.
            seekBar.setOnSeekBarChangeListener(new DetailSeekListener(this, effect, str, activity));
        }

        return inflate;
    }

    // XOR-decodes the string from its end, alternating between two keys
    public static String decodeString(Object obj) {
        // Works through the string in pairs from the end. For a 3-character input, index 2 uses
        // the first key, index 1 the second key, and index 0 the first key again. An empty string
        // skips the loop and returns an empty string, and an argument that is not a String fails
        // the cast.
        String str = (String) obj;
        int length = str.length();
        char[] cArr = new char[length];
        length--;
        while (length >= 0) {
            int i = length - 1;
            cArr[length] = (char) (str.charAt(length) ^ '+');
            // This break is reached only for odd lengths, when index 0 has just been handled. Even
            // lengths leave through the loop condition once length reaches -1.
            if (i < 0) {
                break;
            }
            length = i - 1;
            cArr[i] = (char) (str.charAt(i) ^ '3');
        }
        return new String(cArr);
    }

    /**
     * The listener classes below share this shape and differ only in the key and effect they were
     * built with; createSeekRow decides which one to attach.
     */
    class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        /**
         * Touch start and stop are ignored because the effect is updated on every progress step
         * instead.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * The BaseFilter argument is not stored; only the effect, the key and the activity are
         * kept for the callback.
         */
        ContrastSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        /**
         * Runs both for user drags and for programmatic setProgress calls, since the fromUser flag
         * z is not checked.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Progress is stored as a float, so slider step 12 becomes 12.0 under the contrast
            // key.
            this.handler.setFloat(this.key, (float) i);
            // Only an ImageviewActivity host gets a preview refresh; with any other activity the
            // value changes without a redraw.
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }

    /**
     * Attached only to exposure rows, whose range is 0 to 10.
     */
    class ExposureSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        ExposureSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Writes at most 10.0, because the exposure slider's max is 10.
            this.handler.setFloat(this.key, (float) i);
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }

    /**
     * Attached to brightness rows, which range from 0 to 20.
     */
    class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        BrightnessSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Each step redraws the preview at once, so a fast drag triggers many refreshes.
            this.handler.setFloat(this.key, (float) i);
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }

    /**
     * Attached to lightness rows, which range from 0 to 10.
     */
    class LightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        LightnessSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // The stored value is the raw step, with no scaling, so step 4 is stored as 4.0.
            this.handler.setFloat(this.key, (float) i);
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }

    /**
     * Attached to detail rows, the last key checked in createSeekRow.
     */
    class DetailSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        DetailSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Writes the raw step under the detail key; a range of 0 to 10 gives 11 possible
            // values.
            this.handler.setFloat(this.key, (float) i);
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }

    /**
     * Attached to fuzziness rows, which range from 0 to 20.
     */
    class FuzzinessSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        FuzzinessSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // The key comes from the row, so this writes under whatever key createSeekRow matched.
            this.handler.setFloat(this.key, (float) i);
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }

    /**
     * Attached to saturation rows, the only rows whose left icon also gets a color filter.
     */
    class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        SaturationSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Saturation steps 0 to 20 are stored as 0.0 to 20.0.
            this.handler.setFloat(this.key, (float) i);
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }

    /**
     * Attached to highlight rows, which range from 0 to 20.
     */
    class HighlightSeekListener implements SeekBar.OnSeekBarChangeListener {
        final BaseEffect handler;
        final String key;
        final Activity activity;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        HighlightSeekListener(BaseFilter baseFilter, BaseEffect effect, String str, Activity activity) {
            this.handler = effect;
            this.key = str;
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // Same write-then-refresh order as the other listeners, so the preview always reads
            // the value just set.
            this.handler.setFloat(this.key, (float) i);
            if (this.activity instanceof ImageviewActivity) {
                ((ImageviewActivity) this.activity).refreshPreview();
            }
        }
    }
}
