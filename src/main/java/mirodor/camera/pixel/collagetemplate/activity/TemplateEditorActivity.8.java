package mirodor.camera.pixel.collagetemplate.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.commit451.nativestackblur.NativeStackBlur;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.Utility;
import mirodor.camera.pixel.collagetemplate.ClickLisetnerView;
import mirodor.camera.pixel.collagetemplate.FontAdapter;
import mirodor.camera.pixel.collagetemplate.Utils;
import mirodor.camera.pixel.collagetemplate.WB.ImageItem;
import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.WB.TextItem;
import mirodor.camera.pixel.collagetemplate.adapter.BlurImageAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.CustomPagerAdapter;
import mirodor.camera.pixel.collagetemplate.collageUtils.TemplateView_new;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.db.RecentSticker;
import mirodor.camera.pixel.editor.bubble.TextSourceItem;
import mirodor.camera.pixel.editor.stickers.BitmapSticker;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.StickerIconEvent;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TemplateEditorActivity extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback {
    public static List<Bitmap> mSrcBitmapsCopy;
    /**
     * Entry 0 is the color wheel image name, not a color. The remaining entries must be strings
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public static String mcolors[] = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    static ImageView showCategoryGallery;
    static RecyclerView galleryCategories;
    Toast toast;
    Bitmap blurBitmap;
    RecyclerView recyclerImages;
    SeekBar seekbarBlur;
    RelativeLayout layout_text;
    CustomPagerAdapter customPagerAdapter;
    FontAdapter fOntaAdapter;
    Bitmap[] bitmapList;
    ArrayList<String> selectedImageList;
    private BlurImageAdapter blurImageAdapter;
    private TemplateView_new templateView;
    protected MotionView motionView;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private TemplateModel templateModel;
    BitmapSticker sticko;
    public SeekBar seekBar;
    public LinearLayout liner_seekbar;
    String[] shadow_functiontext = {"Color", "Position"};
    int defaultTextColor = Color.BLACK;
    public String TAG = "action";
    boolean isScrapBook = false;
    private TextView txtDone;
    private LinearLayout layout_mainTextborder;
    private LinearLayout bottomtextfunction;
    private FrameLayout fg_editor_text_control_rl;
    private EditText edtText;
    private StickerView stickerView;
    String currentFontName;
    private ViewPager viewPager;
    ArrayList<String> All_sticker = new ArrayList<>();
    ArrayList<Mylist> abcList = new ArrayList<>();
    ArrayList<Mylist> emojiList = new ArrayList<>();
    ArrayList<Mylist> list = new ArrayList<>();

    // Applies edited text: as a new bubble entity, or to the currently selected text field.
    class TextUpdater {

        final String text;
        final String originalText;
        final float textSize;
        final String fontName;
        final float bubbleWidth, bubbleHeight, bubbleX, bubbleY;
        final boolean useBubble;

        TextUpdater(String text, final String originalText, final boolean useBubble, final float textSize, String fontName, final float bubbleWidth, final float bubbleHeight, final float bubbleX, final float bubbleY) {
            this.text = text;
            this.originalText = originalText;
            this.useBubble = useBubble;
            this.textSize = textSize;
            this.fontName = fontName;
            this.bubbleWidth = bubbleWidth;
            this.bubbleHeight = bubbleHeight;
            this.bubbleX = bubbleX;
            this.bubbleY = bubbleY;
            final String text1 = text.toString();

            // Nothing happens when originalText is null or equals the new text. With useBubble, a
            // new text entity is posted to motionView; otherwise the selected text is replaced.
            if (originalText != null && !originalText.equals(text1)) {
                if (useBubble) {
                    TextSourceItem textSrc = new TextSourceItem(-1, text1, 0, 0.4f, 0, 0.f, currentFontName, 0.24f, textSize, defaultTextColor, defaultTextColor,
                            false, false, false, fontName, bubbleWidth, bubbleHeight, bubbleX, bubbleY, false, false);
                    motionView.post(new TextEntityLoader(textSrc));
                } else {
                    setSelectedText(text1);
                }
            }
        }

        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    /**
     * Shows the opacity bar when the icon is released, seeded with sticko's alpha, so sticko must
     * already be set.
     */
    public class OpicityIconEvent implements StickerIconEvent {
        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            liner_seekbar.setVisibility(View.VISIBLE);
            seekBar.setProgress(sticko.getAlpha());
        }
    }

    /**
     * When released over a text sticker, opens the text editor filled with that sticker's text.
     * Other sticker types are ignored.
     */
    public class HelloIconEvent implements StickerIconEvent {
        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionUp(final StickerView stickerView, MotionEvent event) {
            final Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                final String text1 = ((TextSticker) sticker).getText();
                Log.e("srttrtrt", text1 + "...");
                layout_text.setVisibility(View.VISIBLE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(text1);
                templateView.replace(edtText.getText().toString());
                // The Done and font listeners are set again on every tap, replacing the earlier
                // ones. Done edits the sticker captured at this tap.
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard(TemplateEditorActivity.this);
                        // The layout is restored 200 ms after the keyboard is asked to hide.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                layout_text.setVisibility(View.GONE);
                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_mainTextborder.setVisibility(View.VISIBLE);
                                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                // stickerView here is the event's parameter, not the field.
                                if (stickerView != null) {
                                    ((TextSticker) sticker).setText(edtText.getText().toString());
                                    ((TextSticker) sticker).resizeText();
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                } else {
                                    TextItem textItem = new TextItem(edtText.getText().toString());
                                    Bitmap textBitmap = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);

                                    final TextSticker text = new TextSticker(TemplateEditorActivity.this, new BitmapDrawable(getResources(), textBitmap));
                                    text.setText(textItem.getText());
                                    text.resizeText();
                                    initStickerView(text);
                                    stickerView.addSticker(text);
                                }
                            }
                        }, 200);

                    }
                });
                fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
                    @Override
                    public void onClick(int position) {

                        // Empty names in style1 are skipped. The font goes to whichever sticker is
                        // current when it is picked, and with none selected the click does
                        // nothing.
                        if (!style1[position].equals("")) {
                            Typeface type = Typeface.createFromAsset(getAssets(), style1[position]);
                            Sticker sticker = stickerView.getCurrentSticker();
                            if (sticker == null) {
                                return;
                            }
                            TextSticker text = (TextSticker) sticker;

                            text.setTypeface(type);
                            text.resizeText();
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the sticker lists off the main thread, then builds the sticker pager with the recent
     * stickers listed first.
     */
    private class AsyncTaskRunnerSticker extends AsyncTask<String, String, String> {
        private String resp;
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            File f = new File(getFilesDir() + File.separator + "Stickers");
            // Builds All_sticker in a fixed order: 152 rage files at indices 0 to 151, then the
            // emoji files, then the image files. RecentSticker ids are looked up by index in this
            // list, so the loops must keep their order and counts.
            for (int i = 0; i < 152; i++) {
                String file_name1 = "rage_" + (i + 1) + ".png";
                All_sticker.add(f.getAbsolutePath() + File.separator + file_name1);
            }
            Log.e(TAG, "initsticker: " + All_sticker.size());
            // Runs for i from 1 to 874, adding emoji_2.png through emoji_875.png. The sticker id i
            // + 151 equals the file's index in All_sticker. For example, i = 1 gives id 152 at
            // index 152.
            for (int i = 1; i < 875; i++) {
                Mylist mylist = new Mylist();
                mylist.setStickerid(i + 151);
                String file_name1 = "emoji_" + (i + 1) + ".png";
                mylist.setPath(f.getAbsolutePath() + File.separator + file_name1);
                emojiList.add(mylist);
                All_sticker.add(f.getAbsolutePath() + File.separator + file_name1);
            }
            // Runs for i from 1 to 39, adding image_2.png through image_40.png. The id i + 1025
            // again equals the index, because the list already holds 152 + 874 = 1026 entries. The
            // last id is 1064.
            for (int i = 1; i < 40; i++) {
                Mylist mylist = new Mylist();
                mylist.setStickerid(i + 1025);
                String file_name1 = "image_" + (i + 1) + ".png";
                mylist.setPath(f.getAbsolutePath() + File.separator + file_name1);
                abcList.add(mylist);
                All_sticker.add(f.getAbsolutePath() + File.separator + file_name1);
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            ArrayList<Mylist> list = new ArrayList<>();

            // most recently used stickers first
            List<RecentSticker> recentStickers = SQLite.select().from(RecentSticker.class).queryList();
            Collections.reverse(recentStickers);
            for (RecentSticker sticker : recentStickers) {
                Mylist mylist = new Mylist();
                // The stored id is used directly as an index, so it must lie in 0 to 1064. Any
                // larger id throws IndexOutOfBoundsException.
                mylist.setPath(All_sticker.get(sticker.getStickerId()));
                list.add(mylist);
            }
            customPagerAdapter = new CustomPagerAdapter(All_sticker, getSupportFragmentManager(), list, abcList, emojiList);
            viewPager.setAdapter(customPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pages map to category rows shifted by four, so page 0 selects category 4 and
                    // page 2 selects category 6. The scroll and the selection must use the same
                    // offset.
                    galleryCategories.smoothScrollToPosition(position + 4);
                    galleryCategoriesSelected(position + 4);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            getcat_thumb();
            showCategoryGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCategoriesAndHideGallery();
                }
            });
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Decodes the picked images in the background behind a non-cancelable progress dialog, then
     * hands them to the template view and the blur adapter.
     */
    class BitmapWorkerTask extends AsyncTask<Bundle, Void, Void> {

        int arraySize;
        ProgressDialog progressDialog;
        Bundle data;
        BitmapWorkerTask(Bundle lData) {
            data = lData;
            // This is read in the constructor, so selectedImageList is set on the thread that
            // creates the task, before doInBackground runs.
            selectedImageList = data.getStringArrayList("photo_id_list");
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(TemplateEditorActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("loading images!");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Bundle... params) {
            arraySize = 0;
            if (selectedImageList != null) {
                arraySize = selectedImageList.size();
                bitmapList=new Bitmap[arraySize];
                // The size passed on is never below 3, so one or two images get the same limit as
                // three. Four images pass 4.
                int requestSize = arraySize >= 3 ? arraySize : 3;
                int maxSize = Utility.maxSizeForDimension(TemplateEditorActivity.this, requestSize, 2048.0f);
                int invalidImageCount = 0;
                for (int i = 0; i < arraySize; i++) {
                    Bitmap bitmap = Utils.getScaledBitmapFromId(TemplateEditorActivity.this, selectedImageList.get(i), 0, maxSize, isScrapBook);
                    if (bitmap != null) {
                        bitmapList[i] = bitmap;
                    } else {
                        invalidImageCount++;
                    }
                }

                // drop the images that could not be decoded
                if (invalidImageCount > 0) {
                    // Keeps the decoded images in their original order. Five picks where the
                    // second and fourth fail leave a three-element array of the first, third and
                    // fifth.
                    Bitmap[] dest = new Bitmap[arraySize - invalidImageCount];
                    int index = 0;
                    for (int i = 0; i < arraySize; i++) {
                        if (bitmapList[i] != null) {
                            dest[index] = bitmapList[i];
                            index++;
                        }
                    }
                    // From here arraySize counts only decoded images. When it is zero,
                    // onPostExecute finishes the activity.
                    arraySize = arraySize - invalidImageCount;
                    bitmapList = dest;
                }
            } else {
                // Used only when no photo_id_list was passed. This path loads a single image.
                String selectedImagePath = data.getString("selected_image_path");

                if (selectedImagePath != null) {
                    arraySize = 1;
                    bitmapList = new Bitmap[1];
                    int requestSize = arraySize >= 3 ? arraySize : 3;
                    int maxSize = Utility.maxSizeForDimension(TemplateEditorActivity.this, requestSize, 2048.0f);
                    bitmapList[0] = Utils.decodeFile(selectedImagePath, maxSize, isScrapBook);
                }
            }

            bitmaps = new ArrayList<>(Arrays.asList(bitmapList));
            mSrcBitmapsCopy = new ArrayList<>();
            for (int i = 0; i < bitmaps.size(); i++) {
                // Each copy is mutable and keeps the source's config. The static list is replaced
                // on every run of this task.
                mSrcBitmapsCopy.add(bitmaps.get(i).copy(bitmaps.get(i).getConfig(), true));
            }
            if (bitmaps == null || bitmaps.size() < 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TemplateEditorActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // Zero means nothing decoded, so the user sees a toast and the activity closes instead
            // of showing the editor.
            if (arraySize <= 0) {
                Toast toast = Toast.makeText(TemplateEditorActivity.this, "Couldn't load images!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
                finish();
                return;
            }
            progressDialog.dismiss();
            if (templateModel != null && bitmaps.size() > 0) {
                // The view takes its image count from the template's slots, not from how many
                // bitmaps loaded.
                templateView.imagecount = templateModel.getImageItem().size();
                templateView.setBitmapList(bitmaps);
                templateView.setCollageImages(bitmaps, true);
                // Every slot is handled once. Slots with a blend image get that asset together
                // with their mask image, and the rest have blending hidden.
                for (int i = 0; i < templateModel.getImageItem().size(); i++) {
                    if (((ImageItem) templateModel.getImageItem().get(i)).getBlendImage()!=null) {
                        templateView.Blend(i, getBitmapFromAsset(TemplateEditorActivity.this, ((ImageItem) templateModel.getImageItem().get(i)).getBlendImage()), getBitmapFromAsset(TemplateEditorActivity.this, ((ImageItem) templateModel.getImageItem().get(i)).getMaskimage()));
                    }
                    else {
                        templateView.BlendHide(i);
                    }
                }
            }
            blurImageAdapter = new BlurImageAdapter(TemplateEditorActivity.this, bitmapList ,new BlurImageAdapter.CurrentCollageIndexChangedListenerBlur() {
                @Override
                public void onIndexChanged(Bitmap bitmap, int position) {
                    // first item picks a custom background image from the gallery
                    if (position == 0) {
                        Intent intentPick = new Intent();
                        intentPick.setType("image/*");
                        intentPick.setAction(Intent.ACTION_GET_CONTENT);
                        // Request code 711 identifies this pick when the result comes back to the
                        // activity.
                        startActivityForResult(Intent.createChooser(intentPick, "Select Picture"), 711);

                    } else {
                        // The blur radius is read from the seek bar at the moment of the pick.
                        blurBitmap = NativeStackBlur.process(bitmap, seekbarBlur.getProgress());
                        templateView.setBackgroundImageBitmap(blurBitmap, false);
                    }
                }
            });
            recyclerImages.setAdapter(blurImageAdapter);
        }
    }

    /**
     * Shows one row per entry in shadow_functiontext. getItem always returns null.
     */
    public class ImageBackgroundAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return shadow_functiontext.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.item_text, null);
            TextView tv = (TextView) rowView.findViewById(R.id.textview_function);
            tv.setText(shadow_functiontext[i]);
            return rowView;
        }
    }

    /**
     * Shows one swatch per entry in mcolors.
     */
    public class GalleryImageAdapterEffect extends BaseAdapter {

        @Override
        public int getCount() {
            return mcolors.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.item_color, null);
            CircularImageView imageView = (CircularImageView) rowView.findViewById(R.id.iv_color);
            // the first entry is the color wheel, the rest are plain colors
            if (i == 0) {
                imageView.setImageResource(R.drawable.ic_color_wheel);
            } else {
                imageView.setBackgroundColor(Color.parseColor(mcolors[i]));
            }
            return rowView;
        }
    }
}
