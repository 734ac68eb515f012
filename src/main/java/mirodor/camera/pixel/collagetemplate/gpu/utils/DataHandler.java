/*
 * Holds a fixed table of five blend and lookup effects, a shared list of GPUImage filters built
 * from bitmap assets, and formatting and input-limiting helpers for money amounts. The static
 * initializer fills filters first and then, when an application context exists, builds
 * gpuImageFilters from it. The filter-building helpers index filters by 1-based position, so that
 * order must stay. getSmallPic renders one bitmap through every entry of gpuImageFilters, so its
 * output follows that list's order and length, and getFIlters refills the same shared list in
 * place.
 */
package mirodor.camera.pixel.collagetemplate.gpu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.util.Log;

import mirodor.camera.pixel.ApplicationLoader;
import mirodor.camera.pixel.Utils;
import mirodor.camera.pixel.collagetemplate.gpu.model.FilterEffect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

public class DataHandler {
	public static final float DIFF_DEGREE = 30;
	public static final float DIFF_DEGREE_INNER = 35;

	/**
	 * Radians per degree, so multiplying an angle in degrees by UNIT gives radians; for example 30
	 * * UNIT is about 0.5236.
	 */
	public static final double UNIT = Math.PI / 180;
    /**
     * Effect table in fixed order; callers pass 1-based positions, so position 1 is Overlay, 3 is
     * Screen and 5 is SOFTLIGHT.
     */
    public static List<FilterEffect> filters =new ArrayList<FilterEffect>();
    /**
     * Shared mutable list read by getSmallPic; getFIlters and the static initializer clear and
     * refill it rather than replacing it.
     */
    public  static List<GPUImageFilter> gpuImageFilters=new ArrayList<GPUImageFilter>();

    /**
     * Set from ApplicationLoader during class initialization; applyFilters reads this field rather
     * than taking a context parameter.
     */
    static Context context;
	/**
	 * Scratch fields overwritten by each helper call with the effects it last looked up.
	 */
	static FilterEffect effect;
	static FilterEffect effect2;
	/**
	 * Written by applyFilter_forthumb as both its input and its rendered result.
	 */
	static Bitmap bitmapWithFilterApplied = null;

   /**
    * 大数据显示处理
    */
	public static String convertToBigData(String data) {

		// Null input is returned unchanged and unparsable input gives "0人民币". Values below
		// 10000.99 keep their units, values below 1000000.99 are divided by 10000 and take the 万
		// suffix, and the rest, negatives included, are divided by 1000000. Each is printed with
		// two decimals and a ".00" ending is dropped, so "1500" gives "1500人民币" and "25000" gives
		// 2.5, printed "2.50万人民币".
		if (data != null) {
			float temp = 0;
			try {
				temp = Float.parseFloat(data);
			} catch (Exception ex) {
				return "0人民币";
			}
			if (temp >= 0 && temp < 10000.99) {
				data = String.format("%.2f", temp);
				if (data.endsWith(".00")) {
					data = data.substring(0, data.length() - 3) + "人民币";
				} else {
					data = String.format("%.2f", temp) + "人民币";
				}
			} else if (temp >= 10000.99 && temp < 1000000.99) {
				temp = temp / 10000;
				data = String.format("%.2f", temp);
				if (data.endsWith(".00")) {
					data = data.substring(0, data.length() - 3) + "万人民币";
				} else {
					data = String.format("%.2f", temp) + "万人民币";
				}
			} else {
				temp = temp / 1000000;
				data = String.format("%.2f", temp);
				if (data.endsWith(".00")) {
					data = data.substring(0, data.length() - 3) + "百万人民币";
				} else {
					data = String.format("%.2f", temp) + "百万人民币";
				}

			}

		}
		return data;
	}

	/**
	 * editText限制
	 */
	public static void limitInput(Editable editText, int minnum,
			int afterdecimal) {
		// Trims at most one character per check, so it relies on running after each edit; null or
		// empty text is left alone.
		String temp = null;
		if (null != editText) {
			temp = editText.toString();
		}
		if (editText != null) {
			if (editText.length() == 0) {
				return;
			}
		} else {
			return;
		}
		// A leading zero followed by a digit is dropped, so "05" becomes "5" while "0." is kept.
		if (temp.length() >= 2) {
			String pre = temp.substring(0, 2);
			Pattern p = Pattern.compile("[0][0-9]");
			if (p.matcher(pre).matches()) {
				editText.delete(0, 1);
				temp = editText.toString();
			}

		}

		int posUn = temp.length();

		// With a decimal point, digits after it are capped at afterdecimal by removing the last
		// character: with afterdecimal 2, "1.234" spans 4 characters from the point, more than 3,
		// so it becomes "1.23". Without a point, minnum caps the integer length the same way.
		if (temp.contains(".")) {
			if (temp.length() - temp.indexOf(".") > (afterdecimal + 1)) {
				editText.delete(posUn - 1, posUn);
				temp = editText.toString();
				posUn = temp.length();
			}
		} else {
			if (posUn > minnum) {
				editText.delete(posUn - 1, posUn);
			}
		}
		// A trailing point is removed only when an earlier point exists, so "1.2." loses its
		// second point while "12." is kept.
		if (temp.endsWith(".")) {
			if (temp.substring(0, posUn - 1).contains(".")) {
				editText.delete(posUn - 1, posUn);
			} else {
				return;
			}
		}

	}
    /**
     * Refills the shared gpuImageFilters with the same seven entries as the static initializer,
     * except that the final lookup filter uses s4.png; with no context it returns the list
     * emptied.
     */
    public List<GPUImageFilter> getFIlters(){
        gpuImageFilters.clear();
        if(context!=null){
            Log.e("filters",gpuImageFilters.size()+"...");


            // Screen and Overlay each alone, then both chained as one group with Overlay first.
            gpuImageFilters.add(applyFilter_forthumb_filter(context, 3, Utils.getBitmapFromAsset(context,"screen.jpg","filter")));
            gpuImageFilters.add(applyFilter_forthumb_filter(context, 1, Utils.getBitmapFromAsset(context,"overlay.jpg","filter")));
            gpuImageFilters.add(applyFilters(1, 3,Utils.getBitmapFromAsset(context,"overlay.jpg","filter"),Utils.getBitmapFromAsset(context,"screen.jpg","filter")));


            // Same pattern for Multiply and SOFTLIGHT: each alone, then a group with Multiply
            // first.
            gpuImageFilters.add(applyFilter_forthumb_filter(context, 2, Utils.getBitmapFromAsset(context,"multiply.jpg","filter")));
            gpuImageFilters.add(applyFilter_forthumb_filter(context, 5,Utils.getBitmapFromAsset(context,"softlight.jpg","filter")));
            gpuImageFilters.add(applyFilters(2, 5,Utils.getBitmapFromAsset(context,"multiply.jpg","filter"),Utils.getBitmapFromAsset(context,"softlight.jpg","filter")));


            GPUImageLookupFilter test=new GPUImageLookupFilter();
            test.setBitmap(Utils.getBitmapFromAsset(context,"s4.png","filter"));

            gpuImageFilters.add(test);


            Log.e("filters lv",gpuImageFilters.size()+"...");
        }
        return gpuImageFilters;
    }
	/**
	 * Renders displayimage once per entry of gpuImageFilters through one reused GPUImage, so
	 * result i matches filter i; if the list was never filled, the result is empty.
	 */
	public static List<Bitmap> getSmallPic(Context context, Bitmap displayimage) {

        List<Bitmap> filterBitmap= new ArrayList<Bitmap>();
		GPUImage mGPUImage;

		 mGPUImage= new GPUImage(context);

		for(int i = 0 ; i < gpuImageFilters.size(); i++){
			GPUImageFilter mgpuimagefilter = gpuImageFilters.get(i);
			mGPUImage.setFilter(mgpuimagefilter);
			Bitmap preview_pic_bitmap=mGPUImage.getBitmapWithFilterApplied(displayimage);
            filterBitmap.add(preview_pic_bitmap);
		}
        Log.e("filterBitmap...",filterBitmap+":");
		return filterBitmap;
	}

	private static Bitmap applyFilter_forthumb(Context context, int location,Bitmap paramBitmap,Bitmap overLayBitmap) {
		// location is 1-based into the first five effects, so location 3 selects Screen; the
		// filter, built with paramBitmap, is applied to overLayBitmap and the rendered bitmap is
		// returned.
		List<FilterEffect> effects=filters.subList(0, 5);
		GPUImage mGPUImage= new GPUImage(context);
		effect = effects.get(location-1);

		bitmapWithFilterApplied = overLayBitmap;

		GPUImageFilter filter = GPUImageFilterTools.createFilterForType(context,
				effect.getType(), 0, paramBitmap);

		mGPUImage.setFilter(filter);

		bitmapWithFilterApplied = mGPUImage.getBitmapWithFilterApplied(bitmapWithFilterApplied);

		return bitmapWithFilterApplied;
	}
	private static GPUImageFilter applyFilter_forthumb_filter(Context context, int location,Bitmap paramBitmap) {
		// Same 1-based lookup, but returns the unrendered filter so it can be applied later to any
		// image.
		List<FilterEffect> effects=filters.subList(0, 5);
		effect = effects.get(location-1);
		GPUImageFilter filter = GPUImageFilterTools.createFilterForType(context,
				effect.getType(), 0, paramBitmap);
		return filter;
	}
	private static GPUImageFilter applyFilters(int firstIndex, int secondIndex,Bitmap overLayBitmap1,Bitmap overLayBitmap2) {
		// Chains two effects into a GPUImageFilterGroup, firstIndex's effect before secondIndex's;
		// it uses the static context field, so it works only after that field is set.
		List<FilterEffect> effects=filters.subList(0, 5);

		effect = effects.get(firstIndex-1);
		effect2 = effects.get(secondIndex-1);

		GPUImageFilterGroup mGPUImageFilter = new GPUImageFilterGroup();
		mGPUImageFilter.addFilter(GPUImageFilterTools.createFilterForType(context, effect.getType(), 0, overLayBitmap1));
		mGPUImageFilter.addFilter(GPUImageFilterTools.createFilterForType(context, effect2.getType(), 0, overLayBitmap2));

		return mGPUImageFilter;
	}

	static {
        // The five effects must be added before the filter list below is built, since those
        // helpers look up positions 1 to 5 in this list.
        filters.clear();
        filters.add(new FilterEffect("Overlay",GPUImageFilterTools.FilterType.OVERLAY_EFFECT,0));
        filters.add(new FilterEffect("Multiply",GPUImageFilterTools.FilterType.MULTIPLY_EFFECT,0));
        filters.add(new FilterEffect("Screen",GPUImageFilterTools.FilterType.SCREEN_EFFECT,0));
        filters.add(new FilterEffect("AMATORKA",GPUImageFilterTools.FilterType.LOOKUP_AMATORKA,0));
        filters.add(new FilterEffect("SOFTLIGHT",GPUImageFilterTools.FilterType.SOFTLIGHT_EFFECT,0));

        // build the default filter list once the application context is known
        context=ApplicationLoader.applicationContext;
        // If the context is null at class load, the list stays empty and getSmallPic returns no
        // previews.
        gpuImageFilters.clear();
        if(context!=null){
            Log.e("filters",gpuImageFilters.size()+"...");


            gpuImageFilters.add(applyFilter_forthumb_filter(context, 3, Utils.getBitmapFromAsset(context,"screen.jpg","filter")));
            gpuImageFilters.add(applyFilter_forthumb_filter(context, 1, Utils.getBitmapFromAsset(context,"overlay.jpg","filter")));
            gpuImageFilters.add(applyFilters(1, 3,Utils.getBitmapFromAsset(context,"overlay.jpg","filter"),Utils.getBitmapFromAsset(context,"screen.jpg","filter")));


            gpuImageFilters.add(applyFilter_forthumb_filter(context, 2, Utils.getBitmapFromAsset(context,"multiply.jpg","filter")));
            gpuImageFilters.add(applyFilter_forthumb_filter(context, 5,Utils.getBitmapFromAsset(context,"softlight.jpg","filter")));
            gpuImageFilters.add(applyFilters(2, 5,Utils.getBitmapFromAsset(context,"multiply.jpg","filter"),Utils.getBitmapFromAsset(context,"softlight.jpg","filter")));


            // Lookup filter built from filter2.png, whereas getFIlters uses s4.png for this slot.
            GPUImageLookupFilter test=new GPUImageLookupFilter();
            test.setBitmap(Utils.getBitmapFromAsset(context,"filter2.png","filter"));

            gpuImageFilters.add(test);


            Log.e("filters lv",gpuImageFilters.size()+"...");
        }
    }
    /**
     * Recycles only a non-null bitmap not already recycled, so repeated calls on the same bitmap
     * do nothing.
     */
    public static void recycleBitmap(Bitmap bitmap){
		if(null != bitmap && !bitmap.isRecycled()){
			bitmap.recycle();
		}
	}

	/**
	 * True only for a non-null collection with at least one element.
	 */
	public static boolean collectionNotEmpty(Collection<?> c) {
		return c != null && c.size() > 0;
	}

}
