package mirodor.camera.pixel.collagetemplate.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.Utils;
import mirodor.camera.pixel.collagetemplate.WB.StickerItem;
import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.WB.TemplateRes;
import mirodor.camera.pixel.collagetemplate.WB.TextItem;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImageAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImagePatternAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.ColorPickerAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.MyRecylceAdapterBase;
import mirodor.camera.pixel.collagetemplate.collageUtils.TemplateView_new;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.collagetemplate.manager.TemplateManager;
import mirodor.camera.pixel.collagetemplate.utils.ScreenInfoUtil;
import mirodor.camera.pixel.db.BgCollage;
import mirodor.camera.pixel.db.BgCollage_Table;
import mirodor.camera.pixel.editor.stickers.BitmapSticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker1;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;
import mirodor.camera.pixel.editor.utils.Bubble;
import mirodor.camera.pixel.view.loadpopup;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Editor for collage templates: lays out the template view, background patterns, image, text and
 * bitmap stickers, and handles reward-based unlocking of bubbles.
 */
public class TemplateEditorActivity extends AppCompatActivity
		implements View.OnClickListener,
		HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback, ColorPickerDialogListener
{

	private TemplateView_new templateView;
	private StickerView stickerView;
	private TemplateModel templateModel, templateModelNew;
	private TemplateManager mtlManager;
	private int containerWidth, containerHeight;
	private List<Bitmap> bitmaps = new ArrayList<>();
	public float mulX, mulY;
	float screenscale;

	private LinearLayout collageContextMenu;

	RewardAdUtil rewardAdUtil;
	private ImageView ivCloseMenu, ivCloseMenuBubble;
	private ImageButton fBorrar;

	private LinearLayout collageContextContainer;
	private Button buttonSwap, buttonDelete, buttonCrop12, buttonReplace, buttonMENU,
			buttonCenter, buttonFit, button_collage_context_comic;
	private ImageView buttonCollageContextFilter;
	private LinearLayout filterLayout;
	private SeekBar seekBarfilter;
	private RecyclerView ipCategories, listTools;
	RecyclerView recyclerViewColor;
	private ImageView ipShowCategories;
	private LinearLayout mainMotionBubbleEditPanel, layoutBubbleSelectMode;

	int screenWidth, screenHeight;
	Bubble bubble;
	ArrayList<MyRecylceAdapterBase> patternAdapterList = new ArrayList<>();
	CollageImagePatternAdapter collageImagePatternAdapter;
	MyRecylceAdapterBase myRecylceAdapterBase;
	int patterncatPositi = 0;
	private SeekBar seekBarColorPicker;

	private int color = Color.BLACK;
	private int[] mColors = new int[]{Color.BLACK, Color.WHITE};
	private String[] fontpath;
	Button btnUnlock, btnUnlockStart;
	ArrayList<Mylist> list = new ArrayList<>();


	public void setUnlock() {
		new UnLockDialog().createRateDialog(this, this.bubble.getDrawableRes()).setButtonListner(new DialogClicker() {
			@Override
			public void yesClicked() {
				TemplateEditorActivity.this.rewardAdUtil.showReward(new RewardAdUtil.Callback() {
					@Override
					public void OnClose(boolean z) {
						// A new RewardAdUtil is created after every close or failure so the next
						// unlock attempt has a new instance.
						rewardAdUtil = new RewardAdUtil(TemplateEditorActivity.this);
						if (z) {
							// The unlock is stored under the bubble's drawable resource id.
							// Clearing bubble afterwards means setUnlock must not run again until
							// a bubble is set.
							new TinyDb(TemplateEditorActivity.this).putBoolean(String.valueOf(bubble.getDrawableRes()), true);
							btnUnlock.setVisibility(View.GONE);
							btnUnlockStart.setVisibility(View.GONE);
							bubble = null;
						}
					}

					@Override
					public void OnFailed() {
						rewardAdUtil = new RewardAdUtil(TemplateEditorActivity.this);
					}
				});
			}

			@Override
			public void noClicked() {
			}
		}).show();
	}

public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }





	private void createAdapterList(int color,int color_dark) {
		int length = Utils.patternResIdList2.length;
		patternAdapterList.clear();
		// Slot 0 is always the color picker, so pattern category i sits at index i+1 in
		// patternAdapterList.
		patternAdapterList.add(new ColorPickerAdapter(new CollageImageAdapter.CurrentCollageIndexChangedListener() {
			@Override
			public void onIndexChanged(int index) {
			}

			@Override
			public void LongClick(int pos) {
			}
		}, color,color_dark));
		for (int i = 0; i < length; i++) {
			List<Integer> favIds = new ArrayList<>();
			// Each BgCollage row's bg_id indexes into this category's resource array, so a bg_id
			// outside that array throws ArrayIndexOutOfBoundsException.
			final List<BgCollage> bgCollages = SQLite.select().from(BgCollage.class).where(BgCollage_Table.cat_id.eq(i)).queryList();
			if (bgCollages.size() > 0) {
				int[] resIds = Utils.patternResIdList2[i];
				for (BgCollage bgCollage : bgCollages) {
					favIds.add(resIds[bgCollage.getBg_id()]);
				}
			}
			final int finalI = i;
			collageImagePatternAdapter = new CollageImagePatternAdapter(
					bgCollages,favIds,
					Utils.patternResIdList2[i], new CollageImagePatternAdapter.CurrentCollageIndexChangedListener() {
				@Override
				public void onIndexChanged(int index, int Postition) {

					recyclerViewColor.smoothScrollToPosition(Postition);

					if (patterncatPositi == 1) {
						templateView.setBackgroundImageBitmap(mirodor.camera.pixel.Utils.Encrypt_drawble(index));
					} else {
						Bitmap bitmap = mirodor.camera.pixel.Utils.Encrypt_drawble(index);
						templateView.setBackgroundImageBitmap(bitmap, true);
					}

				}

				@Override
				public void LongClick(int pos) {


					int size = SQLite.select().from(BgCollage.class).
							where(BgCollage_Table.cat_id.eq(finalI),
									BgCollage_Table.bg_id.eq(pos))
							.queryList().size();


					// Deletes only when exactly one matching row exists. Otherwise a new row is
					// saved, so with no rows the background becomes a favourite.
					if (size == 1) {

						SQLite.delete().from(BgCollage.class).
								where(BgCollage_Table.cat_id.eq(finalI),
										BgCollage_Table.bg_id.eq(pos)).execute();

					} else {
						int index = finalI;
						new BgCollage(index, pos).save();

					}


					List<Integer> favIds = new ArrayList<>();
					List<BgCollage> listFav = SQLite.select().from(BgCollage.class).
							where(BgCollage_Table.cat_id.eq(finalI)).queryList();
					if (listFav.size() > 0) {
						int[] resIds = Utils.patternResIdList2[finalI];
						for (BgCollage bgCollage : listFav) {
							favIds.add(resIds[bgCollage.getBg_id()]);
						}
					}
					int color = getResources().getColor(R.color.themeColor);
					int color_dark = getResources().getColor(R.color.themeDarkColor);
					// Rebuilds every adapter so the favourites just read from the database are
					// shown. The current category's new adapter is the one at finalI+1.
					createAdapterList(color,color_dark);
					patternAdapterList.get(finalI).setDataPattern(listFav, favIds);
					patternAdapterList.get(finalI).notifyDataSetChanged();
					myRecylceAdapterBase = patternAdapterList.get(finalI+1);
					recyclerViewColor.setAdapter(myRecylceAdapterBase);


				}


			},color,color_dark,true,true,false);
			patternAdapterList.add(collageImagePatternAdapter);
		}
	}

	@Override
	public void onColorSelected(int dialogId, int color) {
		Log.e("TAG", "onColorSelected: "+color );
		templateView.setBackgroundColor(color);
	}


	public void dialog (){
		// A custom color picker with an alpha slider and no presets. The chosen color comes back
		// through onColorSelected as the template background.
		ColorPickerDialog.Builder dlgBuilder =
				ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM)
						.setAllowPresets(false)
						.setDialogId(0)
						.setColor(Color.BLACK)
						.setShowAlphaSlider(true);

		dlgBuilder.show(this);
	}



	public Bitmap getBitmapFromView(View view) {

			{


				//Define a bitmap with the same size as the view
				Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				//Bind a canvas to it
				Canvas canvas = new Canvas(returnedBitmap);
				//Get the view's background
				Drawable bgDrawable = view.getBackground();
				// Without a background drawable the capture gets a white backdrop instead of
				// transparency. The result is then fitted to the template size.
				if (bgDrawable != null)
					//has background drawable, then draw it on the canvas
					bgDrawable.draw(canvas);
				else
					//does not have background drawable, then draw white background on the canvas
					canvas.drawColor(Color.WHITE);
				// draw the view on the canvas
				view.draw(canvas);
				//return the bitmap
				returnedBitmap=resize(returnedBitmap,templateModel.getWidth(),templateModel.getHeight());
				return returnedBitmap;
			}

	}

	// Reads the available bytes of the stream into a String
	public static String inputStreamToString(InputStream inputStream) {
		try {
			byte[] bytes = new byte[inputStream.available()];
			inputStream.read(bytes, 0, bytes.length);
			String json = new String(bytes);
			return json;
		} catch (IOException e) {
			return null;
		}
	}

		private void initView() {
			collageContextMenu = findViewById(R.id.collage_context_menu);
			ivCloseMenu = findViewById(R.id.ivCloseMenu);
			ivCloseMenuBubble = findViewById(R.id.ivCloseMenuBubble);

			collageContextContainer = findViewById(R.id.collage_context_container);
			buttonSwap = findViewById(R.id.buttonSwap);
			buttonDelete = findViewById(R.id.buttonDelete);
			buttonCrop12 = findViewById(R.id.buttonCrop12);
			buttonReplace = findViewById(R.id.buttonReplace);
			buttonMENU = findViewById(R.id.buttonMENU);
			buttonCenter = findViewById(R.id.buttonCenter);
			buttonFit = findViewById(R.id.buttonFit);
			button_collage_context_comic = findViewById(R.id.button_collage_context_comic);

			buttonCollageContextFilter = findViewById(R.id.button_collage_context_filter);


			buttonSwap.setOnClickListener(this);
			buttonDelete.setOnClickListener(this);
			buttonCrop12.setOnClickListener(this);
			buttonReplace.setOnClickListener(this);
			buttonMENU.setOnClickListener(this);
			buttonCenter.setOnClickListener(this);
			buttonFit.setOnClickListener(this);
			buttonCollageContextFilter.setOnClickListener(this);
			button_collage_context_comic.setOnClickListener(this);


			filterLayout = findViewById(R.id.filterLayout);
			seekBarfilter = findViewById(R.id.seek_barfilter);

			ipCategories = findViewById(R.id.ip_categories);
			listTools = findViewById(R.id.list_tools);
			ipShowCategories = findViewById(R.id.ip_show_categories);

			ivCloseMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					collageContextMenu.setVisibility(View.INVISIBLE);
				}
			});

			ivCloseMenuBubble.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mainMotionBubbleEditPanel.setVisibility(View.GONE);
					layoutBubbleSelectMode.setVisibility(View.GONE);
					fBorrar.setVisibility(View.GONE);
				}
			});


			intt_my();
		}

	@Override
	public void onMethodCallback(int pos) {
		// With no sticker selected a toast is shown. Only TextSticker1 stickers take the font, and
		// pos indexes fontpath under assets/fonts/.
		if (stickerView.getCurrentSticker()==null){
			showAToast();
		}else {
			if (stickerView.getCurrentSticker() instanceof TextSticker1) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontpath[pos]);
				TextSticker1 sticker = (TextSticker1) stickerView.getCurrentSticker();
				sticker.setTypeface(tf);
				sticker.resizeText();
				stickerView.invalidate();
			}
		}

	}

	@Override
	public void oncolorCallback(int pos) {
		color = loadpopup.COLORS[pos];
		// mColors[1] stays white, so the seek bar gradient runs from the picked color to white,
		// and progress restarts at 0.
		mColors[0] = loadpopup.COLORS[pos];
		seekBarColorPicker.setProgress(0);
		updateResultData(mColors[0]);
		setGradients();
	}

	private void setGradients() {
		// Requires the progress drawable to be a LayerDrawable whose first layer is a
		// GradientDrawable; anything else throws ClassCastException.
		LayerDrawable drawable = ((LayerDrawable) seekBarColorPicker.getProgressDrawable());
		GradientDrawable gd = ((GradientDrawable) drawable.getDrawable(0));
		gd.setColors(mColors);
		seekBarColorPicker.setProgressDrawable(drawable);
	}

		private void initTemplateView() {

			System.gc();
			// mulX holds the template height and mulY the width, so mulX > mulY means a portrait
			// template and mulX / mulY is the height-to-width scale passed to changeScale.
			mulX = templateModel.getHeight();
			mulY = templateModel.getWidth();



			// frame
		if (templateModel.getFrameUrl() != null) {
			// The source bitmap is recycled once the scaled copy has been made, and only the copy
			// is kept.
			Bitmap bit = getBitmapFromAsset(this,templateModel.getFrameUrl());
			Bitmap bitOverlay =Bitmap.createScaledBitmap(bit, (int)(templateModel.getWidth()/1),(int)(templateModel.getHeight()/1), false);
			if (bit !=null ){bit.recycle(); }

			templateView.setFrameImageBitmap(bitOverlay,false);
			// The background color is parsed only when a frame is present. Color.parseColor throws
			// IllegalArgumentException on an unparsable string.
			templateView.setBackgroundColor(Color.parseColor(templateModel.getBgUrl()));
		}



		if ( mulX > mulY )
		{

			// Portrait templates scale the screen size by the template size against 2560x1440. For
			// example, a 1920 px high screen with a 1280 px high template gives 1920*1280/2560 =
			// 960. The multiplication comes before the division so the integer result is not
			// truncated to zero.
			screenHeight = ScreenInfoUtil.screenHeight(this)*templateModel.getHeight()/2560;


			screenWidth = ScreenInfoUtil.screenWidth(this)*templateModel.getWidth()/1440;

		}else
		{
			// Multiplying and then dividing by the same template size leaves the screen size
			// unchanged. A zero template size throws ArithmeticException here.
			screenHeight = ScreenInfoUtil.screenHeight(this)*templateModel.getHeight()/templateModel.getHeight();
			screenWidth = ScreenInfoUtil.screenWidth(this)*templateModel.getWidth()/templateModel.getWidth();
		}

			mtlManager = new TemplateManager(this, templateModelNew);
			TemplateRes template = mtlManager.getRes(0);
			double scale = mulX / mulY;
		// Must run before the sticker view is sized, because it sets containerWidth and
		// containerHeight.
		changeScale((float) scale);

		stickerView.getLayoutParams().width = containerWidth;
		stickerView.getLayoutParams().height = containerHeight;
		stickerView.requestLayout();
		templateView.setCollageStyle(template, containerHeight, containerWidth,templateModel.getWidth(), templateModel.getHeight());

		if (template != null && bitmaps.size() > 0) {
			templateView.imagecount = templateModel.getImageItem().size();
			templateView.setBitmapList(bitmaps);
			templateView.setCollageImages(bitmaps, true);
		}

		for (int x = 0; x < templateModel.getStickerItems().size(); x++) {


			int temp;
			int temp1;
			// temp1 is always screenWidth for portrait templates and temp is screenWidth times
			// width/height. For landscape or square templates temp is screenWidth and temp1 is
			// screenWidth times height/width. Sticker sizes are fractions of these. For example,
			// with screenWidth 1000 and a 1440x2560 template, temp is 562, so a sticker width of
			// 0.5 gives a 500 px wide box.
			if (mulX > mulY){
				temp1 = screenWidth;
				temp = (int) (temp1 * (mulY / mulX));
			}else {
				temp = screenWidth;
				temp1 = (int) (temp * (mulX / mulY));
			}


			Bitmap bitmap_asset = getBitmapFromAsset(this, ((StickerItem) templateModel.getStickerItems().get(x)).getName());
			Bitmap res= resize(bitmap_asset,(int)(temp1*((StickerItem) templateModel.getStickerItems().get(x)).getWidth()),(int)(temp*((StickerItem) templateModel.getStickerItems().get(x)).getHeight()));

			addStickerFromTemplate(res, null, "file:///android_asset/" + "" + ((StickerItem) templateModel.getStickerItems().get(x)).getName(), temp1, temp, 0, 0, ((StickerItem) templateModel.getStickerItems().get(x)).getXpos(), ((StickerItem) templateModel.getStickerItems().get(x)).getYpos(), (int) 0);

		}

		List<TextItem> value = templateModel.getTextItems();

			for (int strickr = 0; strickr < value.size(); strickr++) {
				TextItem sticker = value.get(strickr);
				int tempNew1;
				int tempNew;
				if (mulX > mulY){
					tempNew1 = screenWidth;
					tempNew = (int) (tempNew1 * (mulY / mulX));
				}else {
					tempNew = screenWidth;
					tempNew1 = (int) (tempNew * (mulX / mulY));
				}





			// An empty bitmap the size of the text box serves as the sticker's drawable and fixes
			// its bounds.
			Bitmap b2 = Bitmap.createBitmap((int) (tempNew1 * (sticker.getWidth() * 1)), (int) (tempNew * (sticker.getHeight() * 1)), Bitmap.Config.ARGB_8888);
			TextSticker1 textSticker = new TextSticker1(this, new BitmapDrawable(b2));
			textSticker.setText(sticker.getText());
			textSticker.setTextColor(Color.parseColor(sticker.getTextColor()), Color.WHITE);

			// The typeface path is used as given, without the fonts/ prefix that onMethodCallback
			// adds.
			Typeface tf = Typeface.createFromAsset(getAssets(), sticker.getTypeFace());
			textSticker.setTypeface(tf);
			textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
			textSticker.resizeText();
			stickerView.addSticker(textSticker, tempNew1, tempNew, 0, 0, sticker.getXpos(), sticker.getYpos(), (int) 0);
			initStickerView(textSticker);






		}




	}
	/**
	 * Scales image to the largest size that fits within maxWidth by maxHeight while keeping its
	 * aspect ratio, and it can scale up as well as down. For example, 400x200 into 300x300 gives
	 * 300x150. A bound of zero or less returns the image unchanged.
	 */
	public Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
		if (maxHeight > 0 && maxWidth > 0)
		{
			int width = image.getWidth();
			int height = image.getHeight();
			float ratioBitmap = (float) width / (float) height;
			float ratioMax = (float) maxWidth / (float) maxHeight;

			int finalWidth = maxWidth;
			int finalHeight = maxHeight;
			if (ratioMax > ratioBitmap) {
				finalWidth = (int) ((float)maxHeight * ratioBitmap);
			} else {
				finalHeight = (int) ((float)maxWidth / ratioBitmap);
			}
			image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
			return image;
		} else
		{
			return image;
		}
	}





	public void addStickerFromTemplate(Bitmap bitmap, Drawable drawable, String uri, int tempWidth, int tempHeight, int posi, int i2, float xPos, float yPos, float angle) {

			BitmapSticker sticker = new BitmapSticker(this, getResources(), bitmap, null);
		   stickerView.addSticker(sticker, tempWidth, tempHeight, posi, i2, xPos, yPos, angle);
		   stickerView.invalidate();
			initStickerView(sticker);




	}



	/**
	 * Fits the template's aspect ratio (sc is height over width) inside screenWidth by
	 * screenHeight and stores the result as the container size. For example, with 1080x1920 and sc
	 * 1.5, 1080*1.5 = 1620 is under 1920, so the container becomes 1080x1620. Any exception is
	 * only logged, and containerWidth and containerHeight keep their previous values.
	 */
	public void changeScale(float sc) {
		try {
			screenscale = sc;

			if (screenHeight > (int) ((screenWidth * screenscale) + 0.5f)) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();

				params.width = screenWidth;
				params.height = (int) (screenWidth * screenscale + 0.5f);
				containerWidth = params.width;
				containerHeight = params.height;

			} else {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
				params.width = (int) ((screenHeight / screenscale) + 0.5f);
				params.height = screenHeight;
				containerWidth = params.width;
				containerHeight = params.height;

			}
			Log.e("changeScale", containerWidth + " " + containerHeight);
			templateView.setCollageStyle(null, containerHeight, containerWidth,templateModel.getWidth(), templateModel.getHeight());
			templateView.setRotationDegree(templateView.getRotaitonDegree());
		} catch (Exception e) {
			Log.e("changeScale", e.toString());
		}


	}

}
