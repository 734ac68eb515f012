/*
 * Builds a poster from a photo: the picture named by the "path" extra is resampled, shrunk, cut
 * out with a person-segmentation model, and combined with a template chosen from a horizontal list
 * read from the bundled filterdata.json. Picking a template (setDownload) gates pro items behind a
 * reward-ad unlock, then setData gathers the template's tone-curve, lookup, background and
 * foreground files through getImage, which downloads any that are missing into the files dir
 * before calling back. The callback filters the cutout, reapplies its alpha and hands the result
 * and the item to ImagePosterView. The cutout in bitmapForeTemp is shared state that every render
 * starts from, and it is replaced when the mask editor returns; the share button saves the
 * rendered result and opens the editor.
 */
package mirodor.camera.pixel.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.xpro.camera.lite.utils.ModelAssetUtils;
import com.xpro.camera.lite.utils.NcnnModel;

import mirodor.camera.pixel.ApplicationLoader;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.comic.activity.ComicStorage;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.utils.ImageUtils;
import mirodor.camera.pixel.poster.data.BackgroundData;
import mirodor.camera.pixel.poster.data.ForegroundLayersItem;
import mirodor.camera.pixel.poster.data.ItemsItem;
import mirodor.camera.pixel.poster.data.ResponsePoster;
import mirodor.camera.pixel.poster.utils.ImagePosterView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

public class ImagePosterActivity extends AppCompatActivity {


    private ImagePosterView imagePosterView;
    /**
     * Photo after resampling and resizing in onCreate; the source of the first cutout.
     */
    public Bitmap bitmap;
    private RecyclerView maskSelectionView;
    private PosterAdapter posterAdapter;
    private AppCompatImageView imageViewMaskEdit;
    private ImageView share;
    /**
     * Static hand-off: read as the new cutout when the mask editor activity returns RESULT_OK.
     */
    public static Bitmap saveBitmap;
    /**
     * Current person cutout that every template render starts from; set in onCreate and replaced
     * after mask editing.
     */
    private Bitmap bitmapForeTemp;
    private AppBarLayout appBarLayout;
    private RelativeLayout layoutAppBarActions;
    private AppCompatImageView imageViewBack;
    private AppCompatTextView toolbarTitle;
    private LinearLayout layoutMainLoading;
    /**
     * Item of the latest setData call; download callbacks for any other item are dropped, so a
     * slow earlier download cannot overwrite a newer choice.
     */
    private ItemsItem currentFont;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires. On RESULT_OK the template currently shown by the view is rendered again
     * on the new cutout.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        bitmapForeTemp = saveBitmap;
                        setData(imagePosterView.getFont());
                    }
                }
            });
    private ImageView btnUnlock;
    private ImageView btnUnlockStart;
    private GPUImage gpuImage;
    private TinyDb tinyDb;
    /**
     * Replaced by a fresh instance after each reward ad closes or fails, so every unlock attempt
     * uses a new one.
     */
    private RewardAdUtil rewardAdUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iamge_poster);
        tinyDb = new TinyDb(this);
        rewardAdUtil = new RewardAdUtil(this);
        // Order matters: the cutout must exist before initView, because initView renders the first
        // template from bitmapForeTemp.
        bitmap = ImageUtils.getResampleImageBitmap(getIntent().getStringExtra("path"), this);
        bitmap = resizeBitmap(bitmap, 1200.0F);
        bitmapForeTemp = cutmask(bitmap);
        initView();
    }

    /**
     * Scales down only when both sides exceed maxResolution, so that the shorter side becomes
     * maxResolution; e.g. 3000x2000 gives ratios 0.4 and 0.6, the larger 0.6 wins and the result
     * is 1800x1200. A 3000x1000 image gives 1.2, which is not below 1, so the same bitmap comes
     * back. Any exception yields null.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, float maxResolution) {
        try {
            float ratio = Math.max(
                    maxResolution / (float) bitmap.getHeight(),
                    maxResolution / (float) bitmap.getWidth());
            Matrix matrix = new Matrix();
            if (ratio < 1) {
                matrix.preScale(ratio, ratio);
            }
            return ratio < 1 ? Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true) : bitmap;
        } catch (Exception e) {
            return null;
        }

    }

    private void initView() {
        appBarLayout = findViewById(R.id.appBarLayout);
        layoutAppBarActions = findViewById(R.id.layoutAppBarActions);
        imageViewBack = findViewById(R.id.imageViewBack);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        imagePosterView = findViewById(R.id.imagePosterView);
        imageViewMaskEdit = findViewById(R.id.imageViewMaskEdit);
        maskSelectionView = findViewById(R.id.maskSelectionView);
        layoutMainLoading = findViewById(R.id.layoutMainLoading);
        share = findViewById(R.id.share);
        btnUnlock = findViewById(R.id.btnUnlock);
        btnUnlockStart = findViewById(R.id.btnUnlockStart);
        imageViewBack.setOnClickListener(v -> onBackPressed());

        gpuImage = new GPUImage(this);
        Gson gson = new Gson();
        // Whole template catalog from the bundled asset; its first item is rendered at start,
        // matching the adapter's initial selection of index 0.
        ResponsePoster data = gson.fromJson(loadJSONFromAsset(), ResponsePoster.class);
        maskSelectionView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        posterAdapter = new PosterAdapter(this, data.getItems());
        maskSelectionView.setAdapter(posterAdapter);
        setDownload(data.getItems().get(0));
        // The listener is set after the first item is started, so the initial render does not go
        // through the adapter.
        posterAdapter.setOnFontPickerClickListener(this::setDownload);
        share.setOnClickListener(v -> {
            try {
                // getResult may be null before any template has rendered; the tap then does
                // nothing.
                if (imagePosterView.getResult() != null) {
                    String name = ComicStorage.getTempComicFile(this).getAbsolutePath();
                    // Writes a JPEG to the temp comic file, which EditorActivity then opens by
                    // path.
                    File h = savebitmap(imagePosterView.getResult(), new File(name));
                    Intent intent = new Intent(this, EditorActivity.class);
                    intent.putExtra("imagePath", h.getPath());
                    intent.putExtra("isEditOptionWith", 0);
                    startActivity(intent);
                }

            } catch (Exception e) {
                Log.e("TAG", "initView: " + e.getMessage());
            }
        });

        imageViewMaskEdit.setOnClickListener(v -> {
            Intent startAdvanceEditorActivity = new Intent(ImagePosterActivity.this, EraserPosterActivity.class);
            // Passes the original photo path, not the resized bitmap, so the eraser works from the
            // source file.
            startAdvanceEditorActivity.putExtra("path", getIntent().getStringExtra("path"));
            someActivityResultLauncher.launch(startAdvanceEditorActivity);
        });
    }


    /**
     * Shows the unlock dialog with the item's icon; choosing yes plays a reward ad. On close the
     * outcome is stored in TinyDb under the item id, the adapter rebinds so the pro badge reflects
     * it, and only an unlocked item is rendered again, now with its unlock buttons hidden.
     */
    public void setPoster(ItemsItem itemsItem) {
        new UnLockDialog().createRateDialog(ImagePosterActivity.this, itemsItem.getIconUrl()).setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {
                rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean isOpen) {
                        // Stores false too when the ad closes without unlocking, which keeps the
                        // item locked.
                        tinyDb.putBoolean(itemsItem.getItemId(), isOpen);
                        posterAdapter.notifyDataSetChanged();
                        if (isOpen) {
                            setDownload(itemsItem);
                        }
                        rewardAdUtil = new RewardAdUtil(ImagePosterActivity.this);
                    }

                    @Override
                    public void OnFailed() {
                        rewardAdUtil = new RewardAdUtil(ImagePosterActivity.this);
                    }
                });
            }

            @Override
            public void noClicked() {

            }

        }).show();
    }

    /**
     * Encodes the whole image into memory as JPEG at quality 60 before creating or overwriting the
     * file; JPEG carries no alpha channel. The stream is closed even when the write throws, and
     * the IOException reaches the caller.
     */
    public File savebitmap(Bitmap bmp, File name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
        name.createNewFile();
        FileOutputStream fo = new FileOutputStream(name);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            fo.close();
        }
        return name;
    }

    /**
     * Reads the asset in a single read into a buffer sized by available() and decodes it as UTF-8;
     * returns null when the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = ApplicationLoader.applicationContext.getAssets().open("filterdata.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    // Runs person segmentation and returns the image cut out by the resulting mask.
    public Bitmap cutmask(Bitmap image) {
        // A new model is initialized, with its files copied from assets, on every call.
        NcnnModel personSegModel = initNcnnModel();
        // Region handed to the model spans the whole image, from the origin to the full width and
        // height.
        int[] rect = new int[4];
        rect[0] = 0;
        rect[1] = 0;
        rect[2] = image.getWidth();
        rect[3] = image.getHeight();
        int[] mapSrc = new int[image.getWidth() * image.getHeight()];
        image.getPixels(mapSrc, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Filled by the model with one ARGB pixel per image pixel; these pixels become the mask
        // bitmap below.
        int[] result = new int[image.getWidth() * image.getHeight()];
        personSegModel.GetPersonRectRefineContour(image, rect, result);
        Bitmap resultMask = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        resultMask.setPixels(result, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return ImageUtils.getMask(this, image, resultMask, image.getWidth(), image.getHeight());
    }

    /**
     * Copies the two model files into the named asset directory and loads them, passing the .proto
     * path first and the .bin path second.
     */
    public NcnnModel initNcnnModel() {
        NcnnModel personModel = new NcnnModel();
        String person_param = "person.proto";
        String person_bin = "person.bin";
        String[] modeles = new String[]{person_bin, person_param};
        String targetFile = ModelAssetUtils.copyAssetsToDir(this, "modle", modeles);
        personModel.InitPerson(targetFile + "/" + person_param, targetFile + "/" + person_bin);
        return personModel;
    }

    /**
     * Pro items not yet unlocked in TinyDb show both unlock buttons, and the template is still
     * rendered behind them. The loading overlay stays up until setData's download callback
     * finishes or a download fails.
     */
    public void setDownload(ItemsItem font) {

        // Both unlock buttons call setPoster for this item; a free item, or one already unlocked,
        // hides them.
        if (font.getAvailableType().equalsIgnoreCase("pro") && !tinyDb.getBoolean(font.getItemId())) {
            btnUnlock.setVisibility(View.VISIBLE);
            btnUnlockStart.setVisibility(View.VISIBLE);
            btnUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPoster(font);
                }
            });

            btnUnlockStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPoster(font);
                }
            });
        } else {
            btnUnlock.setVisibility(View.GONE);
            btnUnlockStart.setVisibility(View.GONE);
        }
        // The overlay is hidden again only by setData's callback or by a download error.
        layoutMainLoading.setVisibility(View.VISIBLE);
        setData(font);
    }

    /**
     * Collects URLs in a fixed order: the optional tone-curve file, the optional lookup image, the
     * background and every foreground layer, so getImage can wait for all of them. An item with
     * both filters and two foreground layers gives five entries.
     */
    public void setData(ItemsItem font) {
        currentFont = font;
        BackgroundData backgroundData = font.getData().getBackgroundData();
        ArrayList<String> urlList = new ArrayList<>();
        if (font.getData().getAcvFilePath() != null) {
            urlList.add(font.getData().getAcvFilePath());
        }

        if (font.getData().getLutFilePath() != null) {
            urlList.add(font.getData().getLutFilePath());
        }

        urlList.add(backgroundData.getUrl());
        for (ForegroundLayersItem item : font.getData().getForegroundLayers()) {
            urlList.add(item.getUrl());

        }
        getImage(urlList, new OnSuccess() {
            @Override
            public void onDone() {
                Log.e("TAG", "onDone: ");
                if (font != currentFont) {
                    return;
                }
                // The unfiltered cutout is used when the item has neither filter.
                Bitmap finalBitmap = bitmapForeTemp;
                if (font.getData().getAcvFilePath() != null) {
                    GPUImageToneCurveFilter curveFilter = new GPUImageToneCurveFilter();
                    // Files are looked up by the last URL segment, the same name getImage saved
                    // them under.
                    File acvFile = new File(getFilesDir() + File.separator + getName(font.getData().getAcvFilePath()));
                    try {
                        curveFilter.setFromCurveFileInputStream(new FileInputStream(acvFile.getAbsolutePath()));
                        gpuImage.setFilter(curveFilter);
                        // The filter output is masked by the cutout again, so only the person area
                        // stays visible.
                        finalBitmap = ProcessingBitmap(gpuImage.getBitmapWithFilterApplied(bitmapForeTemp), bitmapForeTemp);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }


                if (font.getData().getLutFilePath() != null) {
                    File lutFile = new File(getFilesDir() + File.separator + getName(font.getData().getLutFilePath()));

                    GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                    lookupFilter.setBitmap(BitmapFactory.decodeFile(lutFile.getAbsolutePath()));
                    gpuImage.setFilter(lookupFilter);
                    // Starts from bitmapForeTemp, not from the tone-curve result, so when both
                    // filters are set the lookup output replaces the curve output.
                    finalBitmap = ProcessingBitmap(gpuImage.getBitmapWithFilterApplied(bitmapForeTemp), bitmapForeTemp);
                }
                imagePosterView.setEditedSegmentedBitmap(finalBitmap);
                imagePosterView.setData(font);
                layoutMainLoading.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Returns the text after the last '/': ".../bg/sky.png" gives "sky.png"; a string without '/'
     * comes back whole because lastIndexOf returns -1. URLs sharing a last segment map to the same
     * local file.
     */
    public String getName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    // Keeps the filtered image only where the second bitmap is opaque.
    private Bitmap ProcessingBitmap(Bitmap iViewBitamp, Bitmap bitmap) {
        // The canvas takes the larger width and height of the two, so neither bitmap is cropped;
        // both are drawn at the origin.
        int width = iViewBitamp.getWidth() >= bitmap.getWidth() ?
                iViewBitamp.getWidth() : bitmap.getWidth();
        int height = iViewBitamp.getHeight() >= bitmap.getHeight() ?
                iViewBitamp.getHeight() : bitmap.getHeight();
        Bitmap.Config config = iViewBitamp.getConfig();
        if (config == null) {
            config = android.graphics.Bitmap.Config.ARGB_8888;
        }
        Bitmap bmOverlay = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(iViewBitamp, 0, 0, null);
        Paint paint = new Paint();
        // DST_IN keeps the filtered pixels only where the mask is opaque, scaled by its alpha, and
        // clears them where it is transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bmOverlay;
    }

    // Downloads files missing from the files dir; calls back once every file is present.
    public void getImage(ArrayList<String> list, OnSuccess onSuccess) {
        // Holds one path per file that exists or has finished downloading; onDone fires when its
        // size reaches the URL count, so while downloads are pending the last completion triggers
        // it.
        ArrayList<String> arr = new ArrayList<>();
        for (String url : list) {
            File path = new File(getFilesDir(), getName(url));
            // When every file is already present, onDone runs synchronously inside this loop.
            if (path.exists()) {
                arr.add(new File(getFilesDir().getAbsolutePath(), getName(url)).getAbsolutePath());
                if (arr.size() == list.size()) {
                    onSuccess.onDone();
                }
            } else {
                // Saved under the files dir with the URL's last segment, the name the existence
                // check above uses.
                PRDownloader.download(url, getFilesDir().getAbsolutePath(), getName(url))
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {

                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {

                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                Log.e("TAG", "onDownloadComplete: " + arr.size() + " : " + list.size() + "  " + getName(url));
                                arr.add(new File(getFilesDir().getAbsolutePath(), getName(url)).getAbsolutePath());
                                if (arr.size() == list.size()) {
                                    onSuccess.onDone();
                                }

                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                // A failed download only hides the overlay; arr then never reaches
                                // the list size, so onDone is not called for this request.
                                layoutMainLoading.setVisibility(View.INVISIBLE);

                            }
                        });

            }

        }

    }

    /**
     * Callback that getImage fires once all requested files are on disk.
     */
    public interface OnSuccess {
        void onDone();
    }
}
