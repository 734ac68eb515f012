/*
 * Home screen that routes each feature tile to the next screen. Most tiles check storage
 * permission, open the image picker and record in isEdit which tool was chosen; onActivityResult
 * then reads the picked paths and, by request code and isEdit, starts the collage, comic, poster
 * or editor screen. On creation it also preloads a native ad that is reused in the exit sheet,
 * counts launches in TinyDb, and starts a background task that copies poster assets and writes
 * sticker and emoji PNGs under the app's files directory.
 */
package mirodor.camera.pixel.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.Utils;
import mirodor.camera.pixel.ads.AdmobNative;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collage.activity.CollageActivity;
import mirodor.camera.pixel.collagetemplate.activity.TemplateListActivity;
import mirodor.camera.pixel.collagetemplate.utils.Filter;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.imgePicker.activity.ImagePickActivity;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;
import mirodor.camera.pixel.poster.ImagePosterActivity;
import mirodor.camera.pixel.rate.FiveStarsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private ImageView ivNeon, ivPortrait, ivCollage, ivEdit, ivComic, ivDrip, ivTemplate,ivSquareTemplate,ivPosterTemplate;
    /**
     * Tool chosen by the last single-image tile: 0 from ivEdit, 1 ivNeon, 2 ivPortrait, 3 ivDrip,
     * 4 ivComic, 5 ivPosterTemplate. It must be set before startActivityForResult with code 100,
     * because onActivityResult reads it to pick the destination.
     */
    int isEdit = 0;
    /**
     * Last preloaded native ad, or null if loading failed or hasn't finished; onBackPressed hands
     * it to showPreload.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The result is ignored here; permission is requested only when a tile is tapped.
        checkPermission();

        // Preloads one native ad; when it arrives it is shown in the home adContainer and kept for
        // the exit sheet.
        AdmobNative.preload(MainActivity.this, new AdmobNative.NativeListener2() {
            @Override
            public void onAdLoaded(NativeAd nativeAd1) {
                nativeAd = nativeAd1;
                AdmobNative.showPreload(MainActivity.this, (RelativeLayout) findViewById(R.id.adContainer), nativeAd);
            }

            @Override
            public void onAdFailed() {
                nativeAd = null;

            }
        });

        Filter.data(MainActivity.this);

        // Copies assets and extracts stickers off the main thread on every onCreate; savebitmap
        // skips stickers already on disk, while poster assets are copied again.
        new AsyncTaskRunnerSticker().execute();

        initView();

        // Rating prompt set up with showAfter(3); its negative and review listeners do nothing.
        new FiveStarsDialog(this, "")
                .setRateText("Rate Us")
                .setTitle("Your custom title")
                .setForceMode(false)
                .setStarColor(Color.parseColor("#FFDE1F"))
                .setUpperBound(4)
                .setNegativeReviewListener(i -> {
                })
                .setReviewListener(i -> {
                })
                .showAfter(3);

        Log.e("TAG", "onCreate:caa " + new TinyDb(this).getInt("appCount"));

        // Launch counter cycles 0, 1, 2, 3, 0: a stored 3 resets to 0 and any other value is
        // incremented, e.g. 1 becomes 2.
        if (new TinyDb(this).getInt("appCount") == 3) {
            new TinyDb(this).putInt("appCount", 0);
        } else {
            new TinyDb(this).putInt("appCount", new TinyDb(this).getInt("appCount") + 1);
        }
    }

    /**
     * Binds the feature tiles. Each single-image tile sets isEdit and opens the picker with
     * MaxNumber 1 and request code 100; the collage tile allows up to 9 images with code 124;
     * template tiles skip the picker. Without both storage permissions a tap only requests them.
     */
    private void initView() {
        ivNeon = findViewById(R.id.ivNeon);
        ivPortrait = findViewById(R.id.ivPortrait);
        ivCollage = findViewById(R.id.ivCollage);
        ivEdit = findViewById(R.id.ivEdit);
        ivComic = findViewById(R.id.ivComic);
        ivDrip = findViewById(R.id.ivDrip);
        ivTemplate = findViewById(R.id.ivTemplate);
        ivSquareTemplate = findViewById(R.id.ivSquareTemplate);
        ivPosterTemplate = findViewById(R.id.ivPosterTemplate);

        // Code 124 routes the picked images to CollageActivity in onActivityResult.
        ivCollage.setOnClickListener(view -> {

            if (checkPermission()) {
                Intent intent = new Intent(MainActivity.this, ImagePickActivity.class);
                intent.putExtra("IsTakenAutoSelected", true);
                intent.putExtra("MaxNumber", 9);
                intent.putExtra("isNeedFolderList", true);
                intent.putExtra("isTemplate", false);
                startActivityForResult(intent, 124);
            } else {
                requestPermission();
            }
        });

        ivEdit.setOnClickListener(view -> {
            if (checkPermission()) {
                isEdit = 0;
                Intent intent1 = new Intent(MainActivity.this, ImagePickActivity.class);
                intent1.putExtra("IsTakenAutoSelected", true);
                intent1.putExtra("MaxNumber", 1);
                intent1.putExtra("isNeedFolderList", true);
                intent1.putExtra("isTemplate", false);
                startActivityForResult(intent1, 100);
            } else {
                requestPermission();
            }

        });

        ivNeon.setOnClickListener(view -> {
            if (checkPermission()) {
                isEdit = 1;
                Intent intent3 = new Intent(MainActivity.this, ImagePickActivity.class);
                intent3.putExtra("IsTakenAutoSelected", true);
                intent3.putExtra("MaxNumber", 1);
                intent3.putExtra("isNeedFolderList", true);
                intent3.putExtra("isTemplate", false);
                startActivityForResult(intent3, 100);
            } else {
                requestPermission();
            }
        });
        ivPortrait.setOnClickListener(view -> {
            if (checkPermission()) {
                isEdit = 2;
                Intent intent4 = new Intent(MainActivity.this, ImagePickActivity.class);
                intent4.putExtra("IsTakenAutoSelected", true);
                intent4.putExtra("MaxNumber", 1);
                intent4.putExtra("isNeedFolderList", true);
                intent4.putExtra("isTemplate", false);
                startActivityForResult(intent4, 100);
            } else {
                requestPermission();
            }
        });

        ivDrip.setOnClickListener(view -> {
            if (checkPermission()) {
                isEdit = 3;
                Intent intent5 = new Intent(MainActivity.this, ImagePickActivity.class);
                intent5.putExtra("IsTakenAutoSelected", true);
                intent5.putExtra("MaxNumber", 1);
                intent5.putExtra("isNeedFolderList", true);
                intent5.putExtra("isTemplate", false);
                startActivityForResult(intent5, 100);
            } else {
                requestPermission();
            }
        });

        ivComic.setOnClickListener(view -> {
            if (checkPermission()) {
                isEdit = 4;
                Intent intent6 = new Intent(MainActivity.this, ImagePickActivity.class);
                intent6.putExtra("IsTakenAutoSelected", true);
                intent6.putExtra("MaxNumber", 1);
                intent6.putExtra("isNeedFolderList", true);
                intent6.putExtra("isTemplate", false);
                startActivityForResult(intent6, 100);
            } else {
                requestPermission();
            }
        });

        // Opens the template list directly with isWhich 1; the square tile passes 0.
        ivTemplate.setOnClickListener(view -> {
            if (checkPermission()) {
                Intent intent = new Intent(MainActivity.this, TemplateListActivity.class);
                intent.putExtra("isWhich",1);
                startActivity(intent);
            } else {
                requestPermission();
            }
        });
        ivSquareTemplate.setOnClickListener(view -> {
            if (checkPermission()) {
                Intent intent = new Intent(MainActivity.this, TemplateListActivity.class);
                intent.putExtra("isWhich",0);
                startActivity(intent);
            } else {
                requestPermission();
            }
        });
        // Uses the same single-image pick as the editing tiles; isEdit 5 sends the result to
        // ImagePosterActivity.
        ivPosterTemplate.setOnClickListener(view -> {
            if (checkPermission()) {

                isEdit = 5;
                Intent intent = new Intent(MainActivity.this, ImagePickActivity.class);
                intent.putExtra("IsTakenAutoSelected", true);
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("isNeedFolderList", true);
                intent.putExtra("isTemplate", false);
                startActivityForResult(intent, 100);
            } else {
                requestPermission();
            }
        });

    }

    /**
     * True only when both read and write external storage are granted; if either is missing it
     * returns false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both read and write access are requested.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 1002);
    }

    /**
     * Background job: copies poster assets, then writes 132 decrypted rage stickers and the plain
     * emoji and image assets as PNGs into files/Stickers. The String result is unused.
     */
    private class AsyncTaskRunnerSticker extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            copyAssets();

            String str;

            // The mkdir result is ignored; it is false when the folder already exists, and the
            // loops then only add missing files.
            File imagePath = new File(getFilesDir() + File.separator + "Stickers");
            imagePath.mkdir();
            // i from 0 to 131 gives rage_1.png.e through rage_132.png.e, decrypted from
            // assets/sticker and saved without the .e suffix, e.g. i=0 reads sticker/rage_1.png.e
            // and writes rage_1.png.
            for (int i = 0; i < 132; i++) {
                String stringBuilder = "rage_" + (i + 1) + ".png" +
                        "" +
                        ".e";
                str = stringBuilder;
                Bitmap d = Utils.Encrypt(MainActivity.this, str, "sticker");
                try {
                    savebitmap(d, "rage_" + (i + 1) + ".png", imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Starts at 1 with a strict bound, so emoji_1 through emoji_874 are copied at full
            // resolution.
            for (int i = 1; i < 875; i++) {
                String stringBuilder = "emojis/emoji_" + (i) + ".png";
                str = stringBuilder;
                Bitmap d = getBitmapFromAsset(MainActivity.this, str);
                try {
                    savebitmap(d, "emoji_" + (i) + ".png", imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Likewise image_1 through image_39; they share the Stickers folder with the emojis,
            // and the name prefixes keep them apart.
            for (int i = 1; i < 40; i++) {
                String stringBuilder = "emojis/image_" + (i) + ".png";
                str = stringBuilder;
                Bitmap d = getBitmapFromAsset(MainActivity.this, str);
                try {
                    savebitmap(d, "image_" + (i) + ".png", imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 124 is the collage pick; the picker returns ImageFile objects under ResultPickImage,
        // which are reduced to their paths.
        if (requestCode == 124) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<ImageFile> imageFileArrayList = data.getParcelableArrayListExtra("ResultPickImage");

                ArrayList<String> listImages = new ArrayList<>(imageFileArrayList.size());
                for (int i = 0; i < imageFileArrayList.size(); i++) {
                    listImages.add(imageFileArrayList.get(i).getPath());
                }

                Intent intent = new Intent(this, CollageActivity.class);
                intent.putStringArrayListExtra("uris", listImages);
                startActivity(intent);
            }
        }

        // 100 is a single-image pick, so only the first path is forwarded, and isEdit decides
        // where it goes.
        if (requestCode == 100){
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<ImageFile> imageFileArrayList = data.getParcelableArrayListExtra("ResultPickImage");

                ArrayList<String> listImages = new ArrayList<>(imageFileArrayList.size());
                for (int i = 0; i < imageFileArrayList.size(); i++) {
                    listImages.add(imageFileArrayList.get(i).getPath());
                }
                // Comic and poster start with request code 9, which this method doesn't handle, so
                // their results are ignored; any other isEdit goes to EditorActivity with the mode
                // passed as isEditOptionWith.
                if (isEdit == 4) {
                    Intent intent1 = new Intent(getApplicationContext(), ImageviewActivity.class);
                    intent1.putExtra("path", listImages.get(0));
                    intent1.putExtra("orientation", 0);
                    startActivityForResult(intent1, 9);
                } else if (isEdit == 5) {
                    Intent intent1 = new Intent(getApplicationContext(), ImagePosterActivity.class);
                    intent1.putExtra("path", listImages.get(0));
                    intent1.putExtra("orientation", 0);
                    startActivityForResult(intent1, 9);
                }else {
                    Intent intent2 = new Intent(MainActivity.this, EditorActivity.class);
                    intent2.putExtra("imagePath", listImages.get(0));
                    intent2.putExtra("isEditOptionWith", isEdit);
                    startActivity(intent2);
                }


            }
        }
    }

    /**
     * Writes bitmap as PNG to file2/str unless that file already exists, and returns the File
     * either way. The PNG is encoded fully in memory before the file is created; the quality
     * argument has no effect because PNG is lossless.
     */
    public File savebitmap(Bitmap bitmap, String str, File file2) throws IOException {
        File file = new File(file2.getAbsolutePath() + File.separator + str);
        if (!file.exists()) {
            Log.e("Save", "savebitmap: " + file.exists() + " " + file.getAbsolutePath());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
        }
        return file;
    }

    /**
     * Unlike Utils.getBitmapFromAsset, takes a path relative to the assets root and decodes at
     * full size; returns null when the asset can't be opened.
     */
    public Bitmap getBitmapFromAsset(Context context, String str) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream open = assetManager.open(str);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            bitmap = BitmapFactory.decodeStream(open, null, options);
            open.close();
            return bitmap;
        } catch (IOException unused) {

        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {

        // Exit confirmation: shows the preloaded ad, possibly null, in the sheet's own
        // adContainer; okay finishes the activity and cancel only dismisses, so back never exits
        // without confirming.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(MainActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_discard_back, null);
        mBottomSheetDialog.setContentView(sheetView);

        final Button okaybtn = (Button) sheetView.findViewById(R.id.okaybtn);
        final Button cancelbtn = (Button) sheetView.findViewById(R.id.cancelbtn);

        RelativeLayout relativeLayout = sheetView.findViewById(R.id.adContainer);
        AdmobNative.showPreload(MainActivity.this, relativeLayout, nativeAd);

        okaybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // Transparent window background, so only the inflated layout's own background is visible.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.show();


    }

    /**
     * Copies every file listed under assets/poster flat into the files directory root, overwriting
     * existing copies. A failure on one file is logged and the loop moves on; if listing fails,
     * files stays null and nothing is copied.
     */
    private void copyAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            files = assetManager.list("poster");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        if (files != null) for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open("poster/" + filename);
                File outFile = new File(getFilesDir(), filename);
                out = new FileOutputStream(outFile);
                copyFile(in, out);
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            } finally {
                // Each stream is closed on its own, so a failed open or copy still releases the
                // other; close errors are ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1, writing only the bytes actually read; neither
     * stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
