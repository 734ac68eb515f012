/*
 * Scales the photo from the "path" extra, cuts the person out with the native person model and
 * gives both bitmaps to EraserView. It then wires the erase and restore toggles and the brush-size
 * bar. On Done it stores EraserView's edited copy in a static field on ImagePosterActivity before
 * finishing, so the result travels there and not in the intent.
 */
package mirodor.camera.pixel.poster;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xpro.camera.lite.utils.ModelAssetUtils;
import com.xpro.camera.lite.utils.NcnnModel;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.utils.ImageUtils;
import mirodor.camera.pixel.poster.utils.EraserView;

/**
 * Refines the poster's cut-out of the photo at "path": the person is cut out as the poster screen
 * does it, then strokes erase it or restore the photo. Done returns RESULT_OK with the result in
 * ImagePosterActivity.saveBitmap; back returns RESULT_CANCELED.
 */
public class EraserPosterActivity extends AppCompatActivity {
    private EraserView eraserView;
    private TextView btnErase;
    private TextView btnRestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser_poster);
        eraserView = findViewById(R.id.eraserView);
        btnErase = findViewById(R.id.btnErase);
        btnRestore = findViewById(R.id.btnRestore);
        SeekBar seekBarBrushSize = findViewById(R.id.seekBarBrushSize);

        // The same photo size and cut as ImagePosterActivity, so the result fits its layers.
        Bitmap bitmap = ImageUtils.getResampleImageBitmap(getIntent().getStringExtra("path"), this);
        // The ratio drops below 1 only when both sides exceed 1200, and the shorter side then
        // becomes 1200. Example: 4000x3000 gives max(0.4, 0.3) = 0.4, so the photo becomes
        // 1600x1200.
        float ratio = Math.max(1200.0F / bitmap.getHeight(), 1200.0F / bitmap.getWidth());
        if (ratio < 1) {
            Matrix matrix = new Matrix();
            matrix.preScale(ratio, ratio);
            // Passing true filters the pixels while scaling, so the downsized photo is smoothed
            // rather than sampled.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // cutmask runs synchronously inside onCreate, so the screen shows only after segmentation
        // has finished.
        eraserView.setBitmaps(bitmap, cutmask(bitmap));

        btnErase.setOnClickListener(v -> setRestore(false));
        btnRestore.setOnClickListener(v -> setRestore(true));
        // Starts in erase mode with the Erase button shown as selected.
        setRestore(false);
        seekBarBrushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The minimum brush is 10 view pixels, even at progress 0.
                eraserView.setBrushSize(10 + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bar's starting progress is not delivered to the listener, so it is applied here by
        // hand.
        eraserView.setBrushSize(10 + seekBarBrushSize.getProgress());

        findViewById(R.id.imageViewBack).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.imageViewDone).setOnClickListener(v -> {
            // Written before finish so the value is in place when this activity returns RESULT_OK.
            ImagePosterActivity.saveBitmap = eraserView.getResult();
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Keeps the view's mode and the two buttons' selected states in step.
     */
    private void setRestore(boolean restore) {
        eraserView.setRestore(restore);
        btnErase.setSelected(!restore);
        btnRestore.setSelected(restore);
    }

    // Person segmentation with the "modle" assets, as in ImagePosterActivity.
    private Bitmap cutmask(Bitmap image) {
        NcnnModel personModel = new NcnnModel();
        // Copies the two model files from the "modle" assets into a directory and returns its
        // path, which InitPerson then joins with each file name.
        String targetFile = ModelAssetUtils.copyAssetsToDir(this, "modle", new String[]{"person.bin", "person.proto"});
        personModel.InitPerson(targetFile + "/person.proto", targetFile + "/person.bin");
        int[] rect = new int[]{0, 0, image.getWidth(), image.getHeight()};
        // The native call fills one int per pixel. setPixels reads them row by row with a stride
        // equal to the width.
        int[] result = new int[image.getWidth() * image.getHeight()];
        personModel.GetPersonRectRefineContour(image, rect, result);
        Bitmap resultMask = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        resultMask.setPixels(result, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Returns whatever ImageUtils.getMask builds from the photo and the model's mask.
        return ImageUtils.getMask(this, image, resultMask, image.getWidth(), image.getHeight());
    }
}
