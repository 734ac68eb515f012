/*
 * Lets the user decorate the editor's current photo with spiral/neon layers and swap the backdrop
 * behind a cut-out person. onCreate shows EditorActivity.sourceBitmap, and half a second later
 * cutmask runs person segmentation on a worker thread. It then builds a foreground mask and, back
 * on the UI thread, applies the current neon item through setSpiral, which loads its back and
 * front images from assets into frameBack and frameFront. Two tool tabs swap between neon lists
 * and background lists; pro entries stay locked until a TinyDb flag keyed by their asset path is
 * set through a reward-ad dialog. Done pushes the old bitmap onto the undo stack and replaces
 * sourceBitmap with a render of frameMain.
 */
package mirodor.camera.pixel.editor.neon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.xpro.camera.lite.utils.ModelAssetUtils;
import com.xpro.camera.lite.utils.NcnnModel;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.data.NeonUtils;
import mirodor.camera.pixel.editor.imagescale.CollageView;
import mirodor.camera.pixel.editor.imagescale.CustomFrameLayout;
import mirodor.camera.pixel.editor.imagescale.MultiTouchListener;
import mirodor.camera.pixel.editor.neon.model.NeonBackground;
import mirodor.camera.pixel.editor.neon.model.NeonBackgroundCategory;
import mirodor.camera.pixel.editor.neon.model.NeonCategory;
import mirodor.camera.pixel.editor.neon.model.NeonItem;
import mirodor.camera.pixel.editor.utils.ImageUtils;

public final class SpiralEditPhotoActivity extends AppCompatActivity {
    private TextView txtNeon;
    private TextView txtBackground;
    private ImageView ivNeon;
    private ImageView ivBackground;

    private ConstraintLayout nestedScrollView;
    private CustomFrameLayout frameMain;
    private ImageView imgpost;
    private ImageView imgMask;
    private CollageView frameFront;
    private RelativeLayout layoutviewmenu;

    private RecyclerView recyclerViewCategory;
    private RecyclerView recyclerViewBAckgroundCategory;
    private LinearLayout neonTool;
    private LinearLayout backgroundTool;

    private RecyclerView recyclerView;
    private RecyclerView recyclerViewBg;
    private ImageView ivCLose;
    private Button ivDone;
    private ImageView btnComic;
    private ImageView btnUnlock;
    private ImageView btnUnlockStart;
    /**
     * Last background chosen through setBackground; stays null until one is picked, which
     * setSpiral checks before reading it.
     */
    NeonBackground neonBackground;
    /**
     * Current neon selection, read by cutmask's UI callback through setSpiral once segmentation
     * finishes.
     */
    NeonItem neonItem;
    /**
     * Foreground mask written on the worker thread in cutmask and read on the UI thread
     * afterwards; setBackground position 0 puts it back into imgMask.
     */
    Bitmap bitmapFore;
    private NeonItemAdapter neonItemAdapter;
    private NeonBackgrondAdapter neonBackgrondAdapter;
    RewardAdUtil rewardAdUtil;
    /**
     * Photo being edited; set from EditorActivity.sourceBitmap and replaced by the comic screen's
     * result before segmentation is re-run.
     */
    Bitmap bitmap;
    private AdView mAdView;

    public static final Companion Companion = new Companion();
    /**
     * Assigned in initView on every onCreate, so getStickerBack returns the back layer of the most
     * recently created instance.
     */
    public static CollageView frameBack;

    public static final class Companion {
        private Companion() {
        }

        public final CollageView getStickerBack() {
            return SpiralEditPhotoActivity.frameBack;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.spiral_activity_edit_photo);

        rewardAdUtil = new RewardAdUtil(this);

        // Defaults to the second item of the first category; the item click handler in setAdapter
        // treats position 0 as clearing both layers rather than as a spiral.
        neonItem = (NeonItem) ((NeonCategory) NeonUtils.getStickers().get(0)).getNeonItems().get(1);
        this.initView();

        // Read after initView and before the delayed cutmask, which uses this field on its worker
        // thread.
        bitmap = EditorActivity.sourceBitmap;



        imgpost.setImageBitmap(bitmap);
        // cutmask is posted to the main thread's handler 500 ms after onCreate; the segmentation
        // work itself then runs on its own thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                cutmask();
            }
        }, 500);
        // Only the front layer gets this touch listener here; frameBack gets none in this class.
        frameFront.setOnTouchListenerCustom(new MultiTouchListener());
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    // Segments the person off the UI thread and shows the resulting foreground mask
    public void cutmask() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A new model is built and loaded from extracted assets on every call, including
                // each re-run after the comic screen returns.
                NcnnModel m = initNcnnModel();

                // The rectangle spans the whole image, e.g. {0, 0, 1080, 1440} for a 1080×1440
                // photo, so the model searches the full frame.
                int[] rect = new int[]{0, 0, bitmap.getWidth(),bitmap.getHeight()};
                int mWidth = bitmap.getWidth();
                int mHeight = bitmap.getHeight();

                int[] arrayOfInt1 = new int[mWidth * mHeight];
                bitmap.getPixels(arrayOfInt1, 0, mWidth, 0, 0, mWidth, mHeight);

                // One int per pixel (1,555,200 for 1080×1440) filled by the model, then packed row
                // by row into an ARGB_8888 bitmap of the same size.
                int[] result = new int[mWidth * mHeight];
                m.GetPersonRectRefineContour(bitmap, rect, result);
                Bitmap bitmap2 = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                bitmap2.setPixels(result, 0, mWidth, 0, 0, mWidth, mHeight);
                // Combines the source photo with the model output into the foreground bitmap; it
                // is stored in the field so setBackground can restore it later.
                bitmapFore = ImageUtils.getMask(SpiralEditPhotoActivity.this,bitmap,bitmap2, mWidth, mHeight);

                // View updates are posted back to the UI thread because this code runs on the
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left while the model ran takes no load.
                        if (isDestroyed()) {
                            return;
                        }
                        imgMask.setImageBitmap(bitmapFore);
                        imgpost.setImageBitmap(bitmap);
                        setSpiral(neonItem);

                        // The progress bar is hidden only here, after the mask and spiral are in
                        // place.
                        findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Extracts person.bin and person.proto from the "modle" asset folder into a directory and
     * passes the proto path first, then the bin path, to InitPerson.
     */
    public NcnnModel initNcnnModel() {
        NcnnModel m = new NcnnModel();

        //Load Model
        String modelPath = ModelAssetUtils.extractModels(this, "modle", new String[]{"person.bin", "person.proto"});
        m.InitPerson(modelPath+"/person.proto",modelPath+"/person.bin");

        return m;

    }

    // initialize the view
    private void initView() {
        this.nestedScrollView = (ConstraintLayout)this.findViewById(R.id.nestedScrollView);
        this.frameMain = (CustomFrameLayout)this.findViewById(R.id.frameMain);
        this.imgpost = (ImageView)this.findViewById(R.id.imgpost);
        frameBack = (CollageView)this.findViewById(R.id.frameBack);
        imgMask = (ImageView)this.findViewById(R.id.imgMask);
        this.frameFront = (CollageView)this.findViewById(R.id.frameFront);
        this.layoutviewmenu = (RelativeLayout)this.findViewById(R.id.layoutviewmenu);
        this.recyclerViewCategory = (RecyclerView)this.findViewById(R.id.recyclerViewCategory);
        this.recyclerViewBAckgroundCategory = (RecyclerView)this.findViewById(R.id.recyclerViewBAckgroundCategory);

        this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        this.recyclerViewBg = (RecyclerView)this.findViewById(R.id.recyclerViewBg);

        // All four lists scroll horizontally: item and category rows for neon, and the same pair
        // for backgrounds.
        this.recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)));
        this.recyclerViewCategory.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)));

        this.recyclerViewBg.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)));
        this.recyclerViewBAckgroundCategory.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)));
        this.ivCLose = (ImageView)this.findViewById(R.id.ivCLose);
        this.ivDone = (Button) this.findViewById(R.id.ivDone);

        this.neonTool = this.findViewById(R.id.neon_tool);
        this.ivNeon = this.findViewById(R.id.ivNeon);
        this.txtNeon = this.findViewById(R.id.txtNeon);

        this.backgroundTool = this.findViewById(R.id.background_tool);
        this.ivBackground = this.findViewById(R.id.ivBackground);
        this.txtBackground = this.findViewById(R.id.txtBackground);

        this.btnUnlock = findViewById(R.id.btnUnlock);
        this.btnUnlockStart = findViewById(R.id.btnUnlockStart);
        this.btnComic = findViewById(R.id.btnComic);
        // Renders the current frameMain composite into the BitmapCache singleton, then opens
        // ImageviewActivity in edit mode with an empty path; its result arrives in
        // someActivityResultLauncher.
        btnComic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {
                BitmapCache.getInstance().setBitmap(frameMain.createBitmap());
                Intent intent = new Intent(SpiralEditPhotoActivity.this.getApplicationContext(), ImageviewActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("path", "");
                someActivityResultLauncher.launch(intent);
            }
        });
        this.recyclerViewCategory.setAdapter(new NeonCategoryAdapter(new NeonCategoryAdapter.INeonItemClick() {
            public void onclick(NeonCategory neonItem) {
                setAdapter(neonItem);
            }
        },this,NeonUtils.getStickers()));
        // The first category's items are shown at start, matching the default neonItem taken from
        // the same category.
        setAdapter((NeonCategory) NeonUtils.getStickers().get(0));

        this.recyclerViewBAckgroundCategory.setAdapter(new NeonBackgroundCategoryAdapter(new NeonBackgroundCategoryAdapter.INeonItemClick() {
            public void onclick(NeonBackgroundCategory neonItem) {
                setBackgroundAdapter(neonItem);
            }
        },this,NeonUtils.getBackgrounds()));
        setBackgroundAdapter((NeonBackgroundCategory) NeonUtils.getBackgrounds().get(0));

        // Closing leaves EditorActivity.sourceBitmap untouched, so nothing from this screen is
        // kept.
        this.ivCLose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View it) {


                SpiralEditPhotoActivity.this.finish();
            }
        });


        this.ivDone.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public void onClick(View it) {



                // Order matters: the previous source bitmap goes onto the undo stack before it is
                // replaced by the composite of frameMain.
                Glob.getInstance(SpiralEditPhotoActivity.this).addUndoArray(EditorActivity.sourceBitmap);
                EditorActivity.sourceBitmap = frameMain.createBitmap();
                SpiralEditPhotoActivity.this.finish();
            }
        }));


        // The neon tab starts highlighted.
        resetBottom(ivNeon,txtNeon);
        neonTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tab shows its own item and category lists and hides the other pair.
                resetBottom(ivNeon,txtNeon);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewCategory.setVisibility(View.VISIBLE);
                recyclerViewBg.setVisibility(View.GONE);
                recyclerViewBAckgroundCategory.setVisibility(View.GONE);
            }
        });
        backgroundTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetBottom(ivBackground,txtBackground);
                recyclerView.setVisibility(View.GONE);
                recyclerViewCategory.setVisibility(View.GONE);
                recyclerViewBg.setVisibility(View.VISIBLE);
                recyclerViewBAckgroundCategory.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Resets both tab icons and labels to iconBlueColor, then tints only the given pair with
     * tintColor, so exactly one tab ends up highlighted.
     */
    public void resetBottom(ImageView imageView, TextView textView){
        txtNeon.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtBackground.setTextColor(getResources().getColor(R.color.iconBlueColor));

        ivNeon.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivBackground.setColorFilter(getResources().getColor(R.color.iconBlueColor));

        imageView.setColorFilter(getResources().getColor(R.color.tintColor));
        textView.setTextColor(getResources().getColor(R.color.tintColor));


    }

    /**
     * Replaces the item adapter with one for the chosen category. A click at position 0 clears
     * both layers; any other click applies the spiral at once and shows the unlock buttons when
     * the item is pro and its iconFilePath flag is not set in TinyDb.
     */
    public void setAdapter(NeonCategory neonCategory){
        neonItemAdapter = new NeonItemAdapter(new NeonItemAdapter.INeonItemClick() {
            public void onclick(NeonItem neonItem, int pos) {
                if(pos == 0){
                    frameBack.setImageBitmap(null);
                    frameFront.setImageBitmap(null);
                }else {
                    setSpiral(neonItem);
                    // The locked item is already applied above, so it previews; both unlock
                    // buttons are rewired to this item and position on every such click.
                    if(neonItem.isPro() && !(new TinyDb(SpiralEditPhotoActivity.this)).getBoolean(neonItem.iconFilePath)){
                        btnUnlock.setVisibility(View.VISIBLE);
                        btnUnlockStart.setVisibility(View.VISIBLE);
                        btnUnlock.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setNEon(neonItem,pos);
                            }
                        });
                        btnUnlockStart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setNEon(neonItem,pos);
                            }
                        });
                    }else{
                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                    }
                }

            }
        },this,neonCategory.getNeonItems());
        recyclerView.setAdapter(neonItemAdapter);
    }
    /**
     * Shows the unlock dialog with the item's icon; accepting plays a reward ad. On close or
     * failure the unlock buttons are hidden and a new RewardAdUtil is created for the next
     * attempt.
     */
    public void setNEon(NeonItem neonItem, int pos){
        UnLockDialog unLockDialog =  new UnLockDialog();

        unLockDialog.createRateDialog(this, neonItem.getIconBitmap(this)).setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {
                rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean isOpen) {
                        (new TinyDb(SpiralEditPhotoActivity.this)).putBoolean(neonItem.iconFilePath,isOpen);
                        neonItemAdapter.notifyItemChanged(pos);
                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        rewardAdUtil = new RewardAdUtil(SpiralEditPhotoActivity.this);
                    }

                    @Override
                    public void OnFailed() {
                        rewardAdUtil = new RewardAdUtil(SpiralEditPhotoActivity.this);
                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        Toast.makeText(SpiralEditPhotoActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void noClicked() {

            }
        }).show();
    }

    /**
     * Same unlock flow as setNEon, but it uses the background thumbnail and stores the flag under
     * getIvBackground(). The background is not applied here; a later tap reaches setBackground
     * once the flag is true.
     */
    public void setNEonBg(NeonBackground neonItem, int pos){
        UnLockDialog unLockDialog =  new UnLockDialog();

        unLockDialog.createRateDialog(this, neonItem.getBitmapFromAsset(this,neonItem.getThumb())).setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {
                rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean isOpen) {
                        (new TinyDb(SpiralEditPhotoActivity.this)).putBoolean(neonItem.getIvBackground(),isOpen);
                        neonBackgrondAdapter.notifyItemChanged(pos);
                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        rewardAdUtil = new RewardAdUtil(SpiralEditPhotoActivity.this);
                    }

                    @Override
                    public void OnFailed() {
                        rewardAdUtil = new RewardAdUtil(SpiralEditPhotoActivity.this);
                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        Toast.makeText(SpiralEditPhotoActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void noClicked() {

            }
        }).show();
    }

    /**
     * Unlike neon items, a locked pro background is not previewed: the click opens the unlock
     * dialog instead of calling setBackground.
     */
    public void setBackgroundAdapter(NeonBackgroundCategory neonBackgroundCategory){

        neonBackgrondAdapter = new NeonBackgrondAdapter(new NeonBackgrondAdapter.INeonItemClick() {
            public void onclick(NeonBackground neonItem, int pos) {
                if(neonItem.isPro() && !(new TinyDb(SpiralEditPhotoActivity.this)).getBoolean(neonItem.getIvBackground())){
                    setNEonBg(neonItem,pos);
                }else {
                    setBackground(neonItem,pos);
                }
            }
        },this, neonBackgroundCategory.neonBackgrounds());
        recyclerViewBg.setAdapter(neonBackgrondAdapter);
    }
    public final void setSpiral(NeonItem it) {
        neonItem = it;
        if(neonBackground!= null){
            if(neonBackground.isPro() && !(new TinyDb(SpiralEditPhotoActivity.this)).getBoolean(neonBackground.getIvBackground())){
                btnUnlock.setVisibility(View.VISIBLE);
                btnUnlockStart.setVisibility(View.VISIBLE);
            }
        }

        Glide.with(this).load("file:///android_asset/"+neonItem.backFilePath).into(frameBack);
        Glide.with(this).load("file:///android_asset/"+neonItem.frontFilePath).into(frameFront);
    }

    /**
     * Position 0 restores the original photo and the segmented mask. Any other position loads the
     * background asset into imgpost in place of the photo, while imgMask keeps the cut-out person.
     */
    public final void setBackground(NeonBackground it,int pos) {
        neonBackground = it;
        if(neonItem!= null && neonItem.isPro()){
            (new TinyDb(SpiralEditPhotoActivity.this)).getBoolean(neonItem.iconFilePath);
        }
        if(pos==0){
            imgMask.setImageBitmap(bitmapFore);
            imgpost.setImageBitmap(bitmap);
        }else{
            Glide.with(this).load("file:///android_asset/"+it.getIvBackground()).into(imgpost);
        }

    }
    /**
     * Registered as a field initializer, so registration happens when the activity is constructed,
     * before it starts, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only an OK result replaces the photo; it is taken from BitmapCache and
                    // segmentation runs again on it.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        bitmap = BitmapCache.getInstance().getBitmap();
                        cutmask();
                    }
                }
            });
    /**
     * Back behaves like the close button: the activity finishes without saving.
     */
    @Override
    public void onBackPressed() {
        this.backdialog();
    }


    public final void backdialog() {
        finish();
    }


}
