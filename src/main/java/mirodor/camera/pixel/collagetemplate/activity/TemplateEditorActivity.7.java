package mirodor.camera.pixel.collagetemplate.activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.adapter.RecyclerViewFilterAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.RecyclerViewSubFilterAdapter;
import mirodor.camera.pixel.collagetemplate.collageUtils.TemplateView_new;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.collagetemplate.gpu.model.FilterEffect;
import mirodor.camera.pixel.collagetemplate.gpu.utils.DataHandler;
import mirodor.camera.pixel.collagetemplate.gpu.utils.GPUImageFilterTools;
import mirodor.camera.pixel.collagetemplate.utils.ItemKnown;
import mirodor.camera.pixel.comic.motion.FontProvider;
import mirodor.camera.pixel.comic.motion.ImageEntity;
import mirodor.camera.pixel.comic.motion.MotionEntity;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.comic.motion.TextEntity;
import mirodor.camera.pixel.comic.motion.TextLayer;
import mirodor.camera.pixel.db.FilterCategory;
import mirodor.camera.pixel.db.FilterCategory_Table;
import mirodor.camera.pixel.db.SubFilterCategory;
import mirodor.camera.pixel.db.SubFilterCategory_Table;
import mirodor.camera.pixel.editor.adapter.BubbleFontAdapter;
import mirodor.camera.pixel.editor.bubble.TextSourceItem;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;
import mirodor.camera.pixel.editor.widget.text.config.TextConfig;
import mirodor.camera.pixel.editor.widget.text.config.TextFontConfig;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class TemplateEditorActivity extends AppCompatActivity implements ColorPickerDialogListener,
        View.OnClickListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback {
    RecyclerViewFilterAdapter recyclerViewFilterAdapter;
    RecyclerViewSubFilterAdapter recyclerViewSubFilterAdapter;
    int screenWidth;
    int screenHeight;
    public FontProvider fontProvider;
    public SeekBar seekBar;
    ArrayList<ItemKnown> itemKnowns;
    FilterEffect effect;
    FilterEffect effect2;
    protected MotionView motionView;
    GPUImageFilterGroup gpuImageFilterGroup;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private GPUImage gpuImage;
    ArrayList<Mylist> list = new ArrayList<>();
    private TemplateView_new templateView;
    private RecyclerView ipCategories;
    private RecyclerView listTools;


    public void intt_my() {

        ipCategories = findViewById(R.id.ip_categories);
        SnappyLinearLayoutManager mLayoutManager = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setSnapType(SnapType.CENTER);
        mLayoutManager.setSnapPadding(60);
        mLayoutManager.setSnapInterpolator(new OvershootInterpolator());
        ipCategories.setLayoutManager(mLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listTools.setLayoutManager(linearLayoutManager);

        itemKnowns = new ArrayList<>();
        itemKnowns.add(new ItemKnown(1, "NONE",
                null, null));
        itemKnowns.add(new ItemKnown(4, "Favourite",
                null, null));
        List<FilterCategory> filterCategories =
                SQLite.select()
                        .from(FilterCategory.class)
                        .where(FilterCategory_Table.complete.eq(1))
                        .queryList();
        Log.e("filterCategories", filterCategories.size() + "...");
        for (int i = 0; i < filterCategories.size(); i++) {
            itemKnowns.add(new ItemKnown(3,
                    filterCategories.get(i).getCat_name(), filterCategories.get(i),

                    null));
        }


        recyclerViewFilterAdapter = new RecyclerViewFilterAdapter(this, itemKnowns);
        ipCategories.setAdapter(recyclerViewFilterAdapter);
        // The category strip starts hidden and the sub-filter list visible, showing the first
        // category.
        ipCategories.setVisibility(View.GONE);
        listTools.setVisibility(View.VISIBLE);
        List<SubFilterCategory> subFilterCategories = SQLite.select()
                .from(SubFilterCategory.class).
                        where(SubFilterCategory_Table.cat_key.eq(itemKnowns.get(2).getFilterCategory().getCat_key())).queryList();
        recyclerViewSubFilterAdapter = new RecyclerViewSubFilterAdapter(this,
                subFilterCategories, aVoid(subFilterCategories));
        listTools.setAdapter(recyclerViewSubFilterAdapter);

        // The initial list holds a category (type 3), so long clicks reload that category.
        recyclerClick(itemKnowns.get(2).getItemType());

        recyclerViewFilterAdapter.setMylisterner(new RecyclerViewFilterAdapter.MyListener() {

            @Override
            public void callback(ItemKnown result) {
                Log.e("result", "" + result.getItemType());
                // Type 0 does nothing, 1 resets to the identity filter, 4 shows favourites, 3
                // shows one category's sub-filters, and 2 applies a single sub-filter.
                if (result.getItemType() == 0) {
                } else if (result.getItemType() == 1) {
                    setfilter(new GPUImageFilter());
                } else if (result.getItemType() == 4) {

                    showFramesAndHideCategories();
                    recyclerViewFilterAdapter.notifyDataSetChanged();
                    seekBar.setVisibility(View.GONE);

                    List<SubFilterCategory> subFilterCategories =
                            SQLite.select().
                                    from(SubFilterCategory.class).
                                    where(SubFilterCategory_Table.fav.eq(1),
                                            SubFilterCategory_Table.complete.eq(1)).queryList();

                    // With no favourites, a toast is shown and the list hidden, but an adapter
                    // over the empty list is still installed.
                    if (subFilterCategories.size() == 0) {
                        Toast.makeText(TemplateEditorActivity.this, "No Favourite Available..", Toast.LENGTH_SHORT).show();
                        listTools.setVisibility(View.GONE);
                    }
                    recyclerViewSubFilterAdapter = new RecyclerViewSubFilterAdapter(TemplateEditorActivity.this,
                            subFilterCategories, aVoid(subFilterCategories));
                    listTools.setAdapter(recyclerViewSubFilterAdapter);
                    // The listener is re-attached with the new type so that long clicks reload
                    // favourites rather than a category.
                    recyclerClick(result.getItemType());
                } else if (result.getItemType() == 3) {
                    showFramesAndHideCategories();
                    List<SubFilterCategory> subFilterCategories =
                            SQLite.select()
                                    .from(SubFilterCategory.class)
                                    .where(SubFilterCategory_Table.cat_key.eq(result.getFilterCategory().getCat_key()))
                                    .queryList();
                    recyclerViewSubFilterAdapter = new RecyclerViewSubFilterAdapter(TemplateEditorActivity.this,
                            subFilterCategories, aVoid(subFilterCategories));
                    listTools.setAdapter(recyclerViewSubFilterAdapter);
                    recyclerClick(result.getItemType());

                } else if (result.getItemType() == 2) {
                    SubFilterCategory subFilterCategory = result.getSubFilterCategory();
                    // A twins value of 0 means one effect and one image, while any other value
                    // combines two.
                    if (result.getSubFilterCategory().getTwins() == 0) {
                        applyFilter_nottwin(subFilterCategory.getEffect1(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()));
                    } else {
                        applyFilters(subFilterCategory.getEffect1(), subFilterCategory.getEffect2(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath2()));
                    }
                    listTools.invalidate();
                }


            }

            // Clears the favourite flag and then rebuilds both lists and adapters from scratch.
            @Override
            public void longCLick(ItemKnown result) {
                SQLite.update(SubFilterCategory.class)
                        .set(SubFilterCategory_Table.fav.eq(0))
                        .where(SubFilterCategory_Table.image_name.eq(result.getSubFilterCategory().getImage_name()))
                        .async()
                        .execute();
                intt_my();
            }
        });
    }


    /**
     * The listener belongs to the current sub-filter adapter, so this must be called again after
     * each new adapter is set. The captured type decides how a long click reloads the list: 4
     * reloads favourites, anything else reloads the clicked item's category.
     */
    synchronized void recyclerClick(int type) {
        recyclerViewSubFilterAdapter.setMylisterner(new RecyclerViewSubFilterAdapter.ClickListener() {

            @Override
            public void callback(SubFilterCategory subFilterCategory) {

                // A null item resets the image to the identity filter.
                if (subFilterCategory == null) {
                    setfilter(new GPUImageFilter());
                    return;
                }

                if (subFilterCategory.getId() == 8) {
                    return;
                } else {
                    if (subFilterCategory.getTwins() == 0) {
                        applyFilter_nottwin(subFilterCategory.getEffect1(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()));
                    } else {
                        applyFilters(subFilterCategory.getEffect1(), subFilterCategory.getEffect2(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath2()));
                    }

                }

            }

            @Override
            public void longCLick(SubFilterCategory subFilterCategory) {
                // Toggles the favourite flag, so 0 becomes 1 and any other value becomes 0.
                int value = subFilterCategory.getFav();
                int nn = 0;
                if (value == 0) {
                    nn = 1;
                } else {
                    nn = 0;
                }
                SQLite.update(SubFilterCategory.class)
                        .set(SubFilterCategory_Table.fav.eq(nn))
                        .where(SubFilterCategory_Table.image_name.eq(subFilterCategory.getImage_name()))
                        .async()
                        .execute();

                if (type == 4) {
                    List<SubFilterCategory> subFilterCategories = SQLite.select()
                            .from(SubFilterCategory.class)
                            .where(SubFilterCategory_Table.fav.eq(1),
                                    SubFilterCategory_Table.complete.eq(1)).queryList();
                    // When the last favourite is removed, the list is hidden, but it is still
                    // given the empty data.
                    if (subFilterCategories.size() == 0) {
                        Toast.makeText(TemplateEditorActivity.this, "No Favourite Available..", Toast.LENGTH_SHORT).show();
                        listTools.setVisibility(View.GONE);
                    }
                    recyclerViewSubFilterAdapter.setData(subFilterCategories);
                } else {
                    List<SubFilterCategory> subFilterCategories =
                            SQLite.select()
                                    .from(SubFilterCategory.class).
                                            where(SubFilterCategory_Table.cat_key.eq(subFilterCategory.getCat_key()))
                                    .queryList();

                    recyclerViewSubFilterAdapter.setData(subFilterCategories);

                }
                Log.e("longCLick: ", subFilterCategory.getCat_key());
            }
        });
    }


    private void showFramesAndHideCategories() {
        listTools.setVisibility(View.VISIBLE);
    }

    synchronized void applyFilters(int i, int i2, Bitmap bitmap, Bitmap bitmap2) {
        // Effect numbers are 1-based and must lie in 1..5, because only the first five entries of
        // DataHandler.filters are reachable. A value of 0 or above 5 throws
        // IndexOutOfBoundsException, and subList itself throws if filters holds fewer than five
        // entries.
        List<FilterEffect> filterEffectList = DataHandler.filters.subList(0, 5);
        this.effect = filterEffectList.get(i - 1);
        this.effect2 = filterEffectList.get(i2 - 1);
        // Both effects go into one group and run in order: effect1's filter first, then effect2's.
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap));
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect2.getType(), 0.0f, bitmap2));
        setfilter(filterGroup);
    }

    synchronized void applyFilter_nottwin(int i, Bitmap bitmap) {
        this.effect = (FilterEffect) DataHandler.filters.subList(0, 5).get(i - 1);
        this.gpuImage.setFilter(new GPUImageFilter());
        setfilter(GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap));
    }

    public void setfilter(GPUImageFilter gPUImageFilter) {
        this.gpuImageFilterGroup = new GPUImageFilterGroup();
        // This uses the activity as its lock, the same monitor held by the synchronized apply
        // methods, so a filter change and the template update happen as one step.
        synchronized (this) {
            this.gpuImage.setFilter(new GPUImageFilter());
            this.gpuImage.setFilter(gPUImageFilter);
            this.templateView.effect_apply(gPUImageFilter);
        }
    }

    @Override
    public void onDialogDismissed(int type) {

    }

    /**
     * Decodes at half size in RGB_565, which is 2 bytes per pixel, so a 1080x1920 resource becomes
     * 540x960, about 1 MB. Returns null if decoding throws.
     */
    private static Bitmap getBitmapFromResources(Resources resources, int i) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        options.inSampleSize = 2;
        try {
            Bitmap decodeResource = BitmapFactory.decodeResource(resources, i, options);
            return decodeResource;
        } catch (Exception e) {
            return null;
        }
    }

    // Renders a 100x100 preview of each sub-filter applied to the selected (or default) image.
    public Bitmap[] aVoid(List<SubFilterCategory> subFilterCategory) {
        Bitmap smallbitmap = null;
        if (templateView != null) {
            if (templateView.getSelBitmap() == null) {
                // This falls back to the bundled background when no template cell image is
                // selected or no template view exists yet.
                smallbitmap = getResizedBitmap(getBitmapFromResources(getResources(), R.drawable.ic_main_bg4), 100, 100);
            } else {
                smallbitmap = getResizedBitmap(templateView.getSelBitmap(), 100, 100);
            }
        } else {
            smallbitmap = getResizedBitmap(getBitmapFromResources(getResources(), R.drawable.ic_main_bg4), 100, 100);
        }


        Bitmap[] bitmapsArray = new Bitmap[subFilterCategory.size()];

        for (int i = 0; i < subFilterCategory.size(); i++) {
            SubFilterCategory subFilterCategory1 = subFilterCategory.get(i);
            GPUImageFilter preViewFilter = null;
            if (subFilterCategory1.getTwins() == 0) {

                preViewFilter = applyFilter_nottwinthumb(subFilterCategory1.getEffect1(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory1.getPath1()));
            } else {

                preViewFilter = applyFiltersthumb(subFilterCategory1.getEffect1(), subFilterCategory1.getEffect2(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory1.getPath1()), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory1.getPath2()));

            }
            // Every preview is rendered through the shared gpuImage, one filter at a time, onto
            // the same 100x100 source.
            gpuImage.setFilter(preViewFilter);
            bitmapsArray[i] = gpuImage.getBitmapWithFilterApplied(smallbitmap);
        }
        return bitmapsArray;
    }

    /**
     * Like applyFilter_nottwin, but returns the filter instead of applying it to the template. It
     * still overwrites the effect field.
     */
    synchronized GPUImageFilter applyFilter_nottwinthumb(int i, Bitmap bitmap) {
        this.effect = (FilterEffect) DataHandler.filters.subList(0, 5).get(i - 1);
        this.gpuImage.setFilter(new GPUImageFilter());
        return GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap);
    }

    synchronized GPUImageFilter applyFiltersthumb(int i, int i2, Bitmap bitmap, Bitmap bitmap2) {
        List<FilterEffect> filterEffectList = DataHandler.filters.subList(0, 5);
        this.effect = filterEffectList.get(i - 1);
        this.effect2 = filterEffectList.get(i2 - 1);
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap));
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect2.getType(), 0.0f, bitmap2));
        return filterGroup;
    }

    /**
     * Width and height are scaled independently, so the aspect ratio is not kept. A 400x200 image
     * gets scales 0.25 and 0.5 and comes out 100x100. image must not be null.
     */
    public Bitmap getResizedBitmap(Bitmap image, int newWidth, int newHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }


    /**
     * Copies every style field of a TextSourceItem into a new TextEntity and adds it to
     * motionView. Since it changes views, run it on the UI thread.
     */
    class TextEntityLoader implements Runnable {
        final TextSourceItem source;

        TextEntityLoader(TextSourceItem textSourceItem) {
            this.source = textSourceItem;
        }

        @Override
        public void run() {
            // stickerId is always "1", so every entity gets the id "b1".
            String stickerId = String.valueOf(1);
            TextConfig textLayerConfig = new TextConfig();
            textLayerConfig.setBubbleColor(this.source.getBubbleColor());
            textLayerConfig.setBubbleAlpha(this.source.getBubbleAlpha());
            textLayerConfig.setBubbleStyle(this.source.getBubbleStyle());
            textLayerConfig.setText(this.source.getText());
            textLayerConfig.setGravity(this.source.getGravity());
            textLayerConfig.setTextWidth(this.source.getTextWidth());
            textLayerConfig.setTextHeight(this.source.getTextHeight());
            textLayerConfig.setTextLeft(this.source.getTextLeft());
            textLayerConfig.setTextTop(this.source.getTextTop());
            textLayerConfig.setRotation(this.source.getRotation());
            textLayerConfig.setScale(this.source.getScale());
            TextFontConfig textFontConfig = textLayerConfig.getFont();
            textFontConfig.setColor(this.source.getFontColor());
            textFontConfig.setSize(this.source.getFontSize());
            textFontConfig.setStrokeColor(this.source.getStrokeColor());
            textFontConfig.setStrokeWidth(this.source.getStrokeWidth());
            textFontConfig.setShadowColor(this.source.getShadowColor());
            textFontConfig.setTypeface(TemplateEditorActivity.this.validateFontName(this.source.getFontName()));
            textFontConfig.setShadowRadius(this.source.getShadowRadius());
            textLayerConfig.setFont(textFontConfig);
            // Sized to motionView, so the view must already be laid out. With a width or height of
            // 0 the float division yields Infinity, and Math.round turns that into
            // Integer.MAX_VALUE as the sample size.
            Bitmap sampledBitmap = TemplateEditorActivity.this.loadSampledBitmap(Uri.parse(this.source.getImageUri()), TemplateEditorActivity.this.motionView.getWidth(), TemplateEditorActivity.this.motionView.getHeight());
            textLayerConfig.setId("b" + stickerId);
            TextEntity textEntity = new TextEntity(new TextLayer(), textLayerConfig, TemplateEditorActivity.this.screenWidth, TemplateEditorActivity.this.screenHeight, TemplateEditorActivity.this.fontProvider, sampledBitmap);
            textEntity.setBorder(true);
            TemplateEditorActivity.this.motionView.addEntityAndPosition(textEntity);
            TemplateEditorActivity.this.motionView.invalidate();
        }
    }

    // When image is true, text holds a resource id that is turned into a resource URI.
    public void startTextTask(String imagePath, boolean image, float x, float y, float width, float height, String text) {
        String name;
        String color;
        float shadow;
        if (!image) {
            // This assumes the selection is a text entity or nothing. If an ImageEntity is
            // selected, the cast throws ClassCastException.
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                name = textEntity.getLayerConfig().getText();
                shadow = textEntity.getLayerConfig().getFont().getShadowRadius();
            } else {
                name = "";
                shadow = 0.0f;
            }
            color = text;
        } else {
            // When image is true, text must be a numeric resource id. Otherwise Integer.valueOf
            // throws NumberFormatException, and an unknown id makes getResourceUri throw.
            color = getResourceUri(this, Integer.valueOf(text));
            name = ".";
            shadow = 0.0f;
        }
        new Updater(imagePath, name, image, shadow, color, x, y, width, height);
    }


    public MotionEntity getSelectedTextOrImage() {
        MotionView motionView2 = this.motionView;
        if (motionView2 == null) {
            return null;
        }
        // Only text and image entities count as a selection; any other selected entity gives null.
        if (!(motionView2.getSelectedEntity() instanceof TextEntity)
                && !(this.motionView.getSelectedEntity() instanceof ImageEntity)) {
            return null;
        }
        return this.motionView.getSelectedEntity();
    }

    public void setSelectedText(String str) {
        MotionEntity selectedTextOrImage = getSelectedTextOrImage();
        if (selectedTextOrImage instanceof TextEntity) {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                textEntity.getTextConfig().setText(str);
                textEntity.updateEntity();
                this.motionView.invalidate();
            }
        }
    }

    /**
     * A new FontProvider replaces the field on every call. An unknown or null name falls back to
     * the default font name.
     */
    public String validateFontName(String name) {
        this.fontProvider = new FontProvider(getResources());
        for (String equals : this.fontProvider.getFontNames()) {
            if (equals.equals(name)) {
                return name;
            }
        }
        return this.fontProvider.getDefaultFontName();
    }

    public Bitmap loadSampledBitmap(Uri uri, int w, int h) {
        try {
            // The stream is opened twice because the bounds pass consumes the first one. Any
            // failure, including an unreadable URI, returns null.
            InputStream stream = getContentResolver().openInputStream(uri);
            InputStream stream2 = getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, opts);
            opts.inSampleSize = calculateInSampleSize(opts, w, h);
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(stream2, null, opts);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks a divisor from the longer side only, measured against that side's own target. For
     * example, 4000x3000 into 1000x1000 gives 4, and 3000x4000 into 1000x800 gives 5.
     * BitmapFactory rounds a non-power-of-two down, so 5 decodes as 4. Returns 1 when the image
     * already fits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= i2 && width <= i) {
            return 1;
        }
        if (width > height) {
            return Math.round(((float) width) / ((float) i));
        }
        return Math.round(((float) height) / ((float) i2));
    }

    public static String getResourceUri(Context context, int i) {
        Resources resources = context.getResources();
        return "android.resource://" + resources.getResourcePackageName(i) + '/' + resources.getResourceTypeName(i) + '/' + resources.getResourceEntryName(i);
    }

    private void showFontPickerDialog() {
        final ListView listView = new ListView(this);
        FontProvider fontProvider2 = new FontProvider(getResources());
        listView.setAdapter(new BubbleFontAdapter(this, false, fontProvider2.getFontNames()));
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(listView);
        final android.app.AlertDialog create = builder.create();
        create.requestWindowFeature(1);
        create.show();
        final FontProvider fontProvider = fontProvider2;
        final android.app.AlertDialog alertDialog = create;
        // Applies the chosen font to the selected text entity, if there is one. The dialog closes
        // either way.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                textEntity.getLayerConfig().getFont().setTypeface((String) fontProvider.getFontNames().get(position));
                textEntity.updateEntity();
                motionView.invalidate();
            }
            alertDialog.dismiss();
        });
    }
}
