/*
 * Shows the bitmap taken from BitmapCache at screen width, cuts a person foreground out of it on a
 * worker thread, and places that foreground as a movable layer in a MotionView over a background
 * picked from asset thumbnails or a cropped image. Background choices go to CropImage with the
 * original's aspect ratio, and the crop result comes back through onActivityResult to be decoded
 * at reduced size and shown. The foreground layer needs both motionView, set by the first crop
 * result, and maskBitmap, set by the segmentation callback; both run on the UI thread, and
 * whichever of the two comes second adds the layer. Save renders the frame into a bitmap, puts it
 * back in BitmapCache and finishes with RESULT_OK.
 */
package mirodor.camera.pixel.comic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.xpro.camera.lite.utils.AssetCopyUtils;
import com.xpro.camera.lite.utils.NcnnModel;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.motion.ImageEntity;
import mirodor.camera.pixel.comic.motion.Layer;
import mirodor.camera.pixel.comic.motion.MotionEntity;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.editor.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LayerActivty extends AppCompatActivity {
    private FrameLayout layoutFilter;
    private ConstraintLayout constraintFrame;

    private FrameLayout squareView;
    /**
     * Shows the original bitmap first and later the cropped background; its laid-out width and
     * height also size each ImageEntity.
     */
    private ImageViewTarget image;
    private ProgressBar loading;
    private LinearLayout menuIcons;
    private ImageView flip, newbg;
    private ImageView save;
    private HorizontalScrollView effectsScroll;
    private LinearLayout effectsMenu, effectSettings;
    /**
     * Stays null until the first crop result arrives, and that null check decides whether the mask
     * layer can be added yet.
     */
    protected MotionView motionView;
    private MotionView mainMotionView;
    /**
     * Latest background from a crop, replaced by its mirrored copy on each flip.
     */
    Bitmap croppedBitmap;
    /**
     * Source for segmentation, for the image height in fitImageToScreen, and for the width:height
     * ratio that every crop is locked to.
     */
    Bitmap originalBitmap;
    ImageView selectedView;
    private LayoutInflater inflater;
    private Bitmap maskBitmap;
    boolean keepResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layer_layout);
        initView();
    }

    private void initView() {
        layoutFilter = findViewById(R.id.layout_filter);
        constraintFrame = findViewById(R.id.constraint_frame);
        squareView = findViewById(R.id.square_view);
        image = findViewById(R.id.image);
        loading = findViewById(R.id.loading);
        menuIcons = findViewById(R.id.menu_icons);
        flip = findViewById(R.id.flip);
        newbg = findViewById(R.id.newbg);
        save = findViewById(R.id.save);
        effectsScroll = findViewById(R.id.effects_scroll);
        effectsMenu = findViewById(R.id.effects_menu);
        effectSettings = findViewById(R.id.effect_settings);
        mainMotionView = findViewById(R.id.main_motion_view);
        // originalBitmap has to be read before fitImageToScreen, because that method sizes views
        // from it and starts cutMask, which reads it on another thread.
        loadBackgrounds(effectsMenu);
        originalBitmap = BitmapCache.getInstance().getBitmap();
        fitImageToScreen(originalBitmap);
    }

    public void loadBackgrounds(LinearLayout destinationTable) {
        String[] backgroundList = null;
        try {
            // list returns bare names inside the folder, so each one gets the "backgrounds/"
            // prefix back before it is opened.
            backgroundList = getAssets().list("backgrounds");
        } catch (IOException e) {
        }

        for (int i = 0; i < backgroundList.length; i++) {
            addBackgroundOption(destinationTable, "backgrounds/" + backgroundList[i]);
        }
    }

    public void addBackgroundOption(LinearLayout destinationTable, final String filename) {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the option only joins the menu through the addView call
        // at the end of the try block.
        final View containerView = inflater.inflate(R.layout.action_layout, destinationTable, false);
        final ImageView physicalImageView = containerView.findViewById(R.id.menuImage);
        TextView proImage = containerView.findViewById(R.id.proImage);
        proImage.setVisibility(View.GONE);
        AssetManager assetManager = getAssets();
        InputStream input;
        try {
            input = assetManager.open(filename);
            Bitmap bg = BitmapFactory.decodeStream(input);
            input.close();
            // Squashed to 256x256 whatever the asset's shape, and this thumbnail, not the full
            // asset, is what later gets written out and cropped.
            final Bitmap bitmap = Bitmap.createScaledBitmap(bg, 256, 256, false);
            physicalImageView.setImageBitmap(bitmap);
            ImageView pro = containerView.findViewById(R.id.selected);
            pro.setClickable(true);
            physicalImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old highlight is cleared first; tapping the highlighted thumbnail again
                    // only deselects it, without opening the cropper.
                    if (selectedView != null) selectedView.setBackgroundColor(0);
                    if (selectedView == v) {
                        selectedView = null;
                        return;
                    }
                    try {
                        try {
                            // The same cache file name is reused and overwritten on every tap,
                            // written as JPEG at quality 100.
                            File cache = new File(getCacheDir(), "temp.jpg");
                            FileOutputStream out = new FileOutputStream(cache);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            // Locking the crop to the original's width:height keeps the background
                            // the same shape as the frame; the result returns with
                            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                            CropImage.activity(Uri.fromFile(cache)).setAspectRatio(originalBitmap.getWidth(), originalBitmap.getHeight()).start(LayerActivty.this);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // The thumbnail is highlighted even when writing the file failed and no
                    // cropper opened.
                    selectedView = (ImageView) v;
                    v.setBackgroundResource(R.drawable.selected);
                }
            });
            TextView filterTextView = containerView.findViewById(R.id.textfilter);
            filterTextView.setVisibility(View.GONE);
            destinationTable.addView(containerView, destinationTable.getChildCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code, so backing out of the
        // cropper leaves the current background unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Codes 9 and 33 pass the returned Intent on to this activity's caller and close; any
        // unknown code falls through to onBackPressed.
        if (requestCode == 1) {
            Uri selectedImageUri = data.getData();
        } else if (requestCode == 9) {
            if (keepResult) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == 33) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The crop result is capped at 1024 on its shorter side before it replaces the
                    // shown background.
                    Bitmap bitmap = decodeScaledBitmap(this, result.getUriContent(), 1024);
                    applyCroppedBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }

        } else {
            onBackPressed();
        }
    }

    /**
     * Decodes a content Uri in two passes: a bounds-only read gives the size, power-of-two
     * sampling cuts the decode cost, and a final matrix scale brings the shorter side down to
     * maxXAndY.
     */
    public Bitmap decodeScaledBitmap(final Context context, final Uri uri,
                                     final float maxXAndY) throws IOException {

        // First, decode just the boundaries
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, o);
        inputStream.close();

        // The orientation is queried but not applied
        Cursor cursor = getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor != null) cursor.close();

        // Take the smaller of width and height
        int smaller = Math.min(o.outWidth, o.outHeight);

        // Reopen to restart
        inputStream = context.getContentResolver().openInputStream(uri);

        int inSampleSize = 1;
        // Halving stops once the shorter side is at most twice maxXAndY. For a 4000x3000 image and
        // 1024, 3000 becomes 1500 with inSampleSize 2, so the decode is 2000x1500.
        while (smaller > maxXAndY * 2) {
            smaller /= 2;
            inSampleSize *= 2;
        }

        // Decode bitmap with inSampleSize set
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = inSampleSize;
        Bitmap scaledBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
        inputStream.close();

        // Calculate scale to the right maximum size
        float scale = Math.max(maxXAndY / scaledBitmap.getHeight(),
                maxXAndY / scaledBitmap.getWidth());

        // Scale down only, never up
        Matrix matrix = new Matrix();
        // When the sampled image is already within the limit, the matrix stays identity and the
        // sampled size is kept.
        if (scale < 1f)
            matrix.preScale(scale, scale);

        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                scaledBitmap.getHeight(), matrix, true);

    }

    /**
     * Dispatches on the clicked view's id among save, flip and newbg.
     */
    public void buttonClicked(View v) {
        if (v.getId() == R.id.save) {
            // Renders constraintFrame at its current laid-out size into an ARGB_8888 bitmap; the
            // caller gets an empty Intent and must read the image from BitmapCache.
            Bitmap toSaveImage = Bitmap.createBitmap(constraintFrame.getWidth(), constraintFrame.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(toSaveImage);
            constraintFrame.draw(c);
            BitmapCache.getInstance().setBitmap(toSaveImage);
            setResult(RESULT_OK, new Intent());
            finish();

        } else if (v.getId() == R.id.flip) {
            flipImage();
        } else if (v.getId() == R.id.newbg) {
            // Given no source Uri, the cropper picks the image itself; the same aspect lock
            // applies, and the result takes the same crop path as a thumbnail.
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(originalBitmap.getWidth(), originalBitmap.getHeight())
                    .start(LayerActivty.this);
        }
    }

    private void flipImage() {
        Matrix flip = new Matrix();
        // A -1 x scale mirrors left to right; before the first crop there is no background to
        // flip, so nothing happens.
        flip.preScale(-1f, 1f);
        if (croppedBitmap != null) {
            croppedBitmap = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(),
                    croppedBitmap.getHeight(), flip, true);
            image.setImageBitmap(croppedBitmap);
        }
    }

    /**
     * Each crop replaces the shown background, but motionView is only looked up and given its
     * callback on the first call.
     */
    public void applyCroppedBitmap(Bitmap cropped) {
        croppedBitmap = cropped;
        if (croppedBitmap != null) {
            image.setImageBitmap(croppedBitmap);
        }

        if (motionView == null) {
            motionView = findViewById(R.id.main_motion_view);
            motionView.setMotionViewCallback(new MotionView.MotionViewCallback() {
                @Override
                public void onEntitySelected(@Nullable MotionEntity entity) {

                }

                @Override
                public void onEntityDoubleTap(@NonNull MotionEntity entity) {

                }
            });
            // cutMask sets maskBitmap on the UI thread only after segmentation has finished with a
            // non-null result; if it is not set yet, cutMask adds the mask layer then.
            if (maskBitmap != null) addLayerEntity(maskBitmap);
        }
    }

    private void addLayerEntity(Bitmap bitmap) {
        // Posting defers the entity creation to a later turn of the UI thread's queue, where
        // LayerEntityTask reads image's current size.
        motionView.post(new LayerEntityTask(bitmap));
    }

    public class LayerEntityTask implements Runnable {
        final Bitmap bitmap;

        LayerEntityTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            Layer layer = new Layer();
            // The entity gets the image view's size, which fitImageToScreen set to screen width
            // and a proportional height.
            ImageEntity entity = new ImageEntity(layer, bitmap, image.getWidth(), image.getHeight());
            motionView.addEntity(entity);
        }
    }

    public void cutMask() {
        // Segmentation runs off the UI thread; only the final hand-off touches views or fields
        // shared with applyCroppedBitmap.
        Thread cutMask = new Thread(new Runnable() {
            @Override
            public void run() {
                NcnnModel ncnnModel = initNcnnModel();
                // The rectangle passed to the model covers the whole image.
                int[] mRect = new int[]{0, 0, originalBitmap.getWidth(), originalBitmap.getHeight()};

                int mImageWidth = originalBitmap.getWidth();
                int mImageHeight = originalBitmap.getHeight();

                int[] bitmapIntArray = new int[mImageWidth * mImageHeight];
                originalBitmap.getPixels(bitmapIntArray, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

                // One int per pixel; the model fills it and it becomes the ARGB pixels of bitmap1,
                // row by row with stride mImageWidth.
                int[] bodyContour = new int[bitmapIntArray.length];
                ncnnModel.GetPersonRectRefineContour(originalBitmap, mRect, bodyContour);
                Bitmap bitmap1 = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
                bitmap1.setPixels(bodyContour, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

                // A null result from getMask means no layer is added and the loading spinner stays
                // visible.
                Bitmap bitmapFore = ImageUtils.getMask(LayerActivty.this, originalBitmap, bitmap1, mImageWidth, mImageHeight);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // maskBitmap is written here on the UI thread, so it and motionView are
                        // only touched from one thread.
                        if (bitmapFore != null) {
                            maskBitmap = bitmapFore;
                            if (motionView != null) addLayerEntity(maskBitmap);
                            findViewById(R.id.loading).setVisibility(View.GONE);

                        }
                    }
                });
            }
        });
        cutMask.start();
    }

    public NcnnModel initNcnnModel() {
        NcnnModel ncnnModel = new NcnnModel();
        // Copies the two model files from the "modle" asset folder into a directory and returns
        // its path, then loads the proto and the bin from there.
        String path = AssetCopyUtils.copyAssetsToDir(this, "modle", new String[]{"person.bin", "person.proto"});
        Boolean pbObject = Boolean.valueOf(ncnnModel.InitPerson(path + "/" + "person.proto", path + "/" + "person.bin"));
        return ncnnModel;
    }

    private void fitImageToScreen(Bitmap originalBitmap) {

        // Get display size through Display Object of Window Service.
        Display display = ((WindowManager) image.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Calculate the scaled image size for our imageview.
        int width = (int) size.x;
        // Height keeps the bitmap's proportions at screen width; for a 1080-pixel screen and a
        // 2000x1500 bitmap, 1080*1500/2000 gives 810.
        int height = (int) ((float) width * originalBitmap.getHeight() / originalBitmap.getWidth());

        // Size the image and its frame to the screen width.
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = width;
        params.height = height;
        image.setImageBitmap(originalBitmap);
        image.setLayoutParams(params);
        // The frame gets the same size as the image, so the snapshot taken on save matches the
        // shown picture.
        ViewGroup.LayoutParams params1 = constraintFrame.getLayoutParams();
        params1.width = params.width;
        params1.height = params.height;
        constraintFrame.setLayoutParams(params1);
        // The spinner stays up until cutMask's UI callback gets a non-null mask and hides it.
        loading.setVisibility(View.VISIBLE);
        cutMask();
    }

}
