package mirodor.camera.pixel.comic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.activity.TemplateEditorActivity;
import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.egls.EglCore;
import mirodor.camera.pixel.comic.egls.EglSurfaceBase;
import mirodor.camera.pixel.comic.filter.BaseFilter;
import mirodor.camera.pixel.comic.filter.FilterPanel;
import mirodor.camera.pixel.comic.imageprocessing.bitmap.BitmapProcessor;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;
import mirodor.camera.pixel.comic.render.ComicGlRenderer;
import mirodor.camera.pixel.comic.render.ImageSaveRenderer;

/**
 * The comic screen. The photo comes as "path" (+ "orientation" in degrees), or with "isEdit" from
 * BitmapCache, or with "isTemplate" from TemplateEditorActivity.editBitmap. The FilterPanel strip
 * picks a filter; its chain is drawn off screen (EGL pbuffer) on a GL thread and the result is
 * shown. Background hands the current result to LayerActivty and takes its composite back as the
 * photo. Save returns RESULT_OK with the result where the photo came from: BitmapCache, the
 * template's editBitmap, or a new JPEG (rendered by ImageSaveRenderer) whose path is the "path"
 * extra of the result.
 */
public class ImageviewActivity extends AppCompatActivity implements FilterPanel.FilterListener {
    private static final int MAX_SIZE = 2048;
    private static final int REQUEST_LAYER = 1;

    private ImageViewTarget image;
    private LinearLayout effectSettings;
    private FilterPanel filterPanel;
    private boolean isEdit;
    private boolean isTemplate;
    private Bitmap sourceBitmap;
    private volatile Bitmap resultBitmap;

    private HandlerThread glThread;
    private Handler glHandler;
    private EglCore eglCore;
    private EglSurfaceBase eglSurface;
    private ComicGlRenderer renderer;
    private BitmapProcessor preview;
    private BaseEffect handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        image = findViewById(R.id.image);
        effectSettings = findViewById(R.id.effect_settings);
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        isTemplate = intent.getBooleanExtra("isTemplate", false);
        if (isEdit) {
            sourceBitmap = BitmapCache.getInstance().getBitmap();
        } else if (isTemplate) {
            sourceBitmap = TemplateEditorActivity.editBitmap;
        } else {
            sourceBitmap = loadBitmap(intent.getStringExtra("path"), intent.getIntExtra("orientation", 0));
        }
        if (sourceBitmap == null) {
            finish();
            return;
        }
        resultBitmap = sourceBitmap;
        image.setImageBitmap(sourceBitmap);
        filterPanel = new FilterPanel(this, false);
        filterPanel.populateFilters((LinearLayout) findViewById(R.id.effects_menu));
        startGl();
    }

    /** Decodes the file at most MAX_SIZE on its longer side and turns it upright. */
    static Bitmap loadBitmap(String path, int orientation) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void startGl() {
        glThread = new HandlerThread("comic-gl");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
        final Bitmap bitmap = sourceBitmap;
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                eglCore = new EglCore();
                eglSurface = new EglSurfaceBase(eglCore);
                eglSurface.createOffscreenSurface(1, 1);
                eglSurface.makeCurrent();
                renderer = new ComicGlRenderer();
                renderer.onSurfaceCreated(null, null);
                renderer.setBitmap(bitmap);
                preview = new BitmapProcessor(new BitmapProcessor.BitmapListener() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        resultBitmap = bitmap;
                        image.onBitmapReady(bitmap);
                    }
                });
                renderer.addTarget(preview);
            }
        });
    }

    @Override
    public void onFilterSelected(BaseFilter baseFilter) {
        final BaseEffect newHandler = baseFilter.obtainHandler(this);
        effectSettings.removeAllViews();
        baseFilter.addControls(effectSettings, this);
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    renderer.removeTarget(handler);
                    handler.removeTarget(preview);
                    handler.release();
                }
                handler = newHandler;
                renderer.removeTarget(preview);
                renderer.addTarget(handler);
                handler.addTarget(preview);
                renderer.markDirty();
                renderer.drawFrame();
            }
        });
    }

    /** Draws the chain again after a slider moved. */
    public void refreshPreview() {
        glHandler.post(new Runnable() {
            @Override
            public void run() {
                renderer.markDirty();
                renderer.drawFrame();
            }
        });
    }

    public void buttonClicked(View view) {
        if (view.getId() == R.id.save) {
            save();
        } else if (view.getId() == R.id.layer) {
            BitmapCache.getInstance().setBitmap(resultBitmap);
            startActivityForResult(new Intent(this, LayerActivty.class), REQUEST_LAYER);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LAYER && resultCode == RESULT_OK) {
            sourceBitmap = BitmapCache.getInstance().getBitmap();
            resultBitmap = sourceBitmap;
            final Bitmap bitmap = sourceBitmap;
            glHandler.post(new Runnable() {
                @Override
                public void run() {
                    renderer.setBitmap(bitmap);
                    renderer.markDirty();
                    renderer.drawFrame();
                }
            });
            image.setImageBitmap(bitmap);
        }
    }

    private void save() {
        if (isEdit) {
            BitmapCache.getInstance().setBitmap(resultBitmap);
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (isTemplate) {
            TemplateEditorActivity.editBitmap = resultBitmap;
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            final String outputPath = ComicStorage.getComicFile("comic_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
            glHandler.post(new Runnable() {
                @Override
                public void run() {
                    RenderTarget last = handler != null ? handler : renderer;
                    ImageSaveRenderer saver = new ImageSaveRenderer(ImageviewActivity.this, true, outputPath, false);
                    last.addTarget(saver);
                    renderer.addFrameRenderListener(saver);
                    renderer.markDirty();
                    renderer.drawFrame();
                    renderer.removeFrameRenderListener(saver);
                    last.removeTarget(saver);
                    saver.release();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK, new Intent().putExtra("path", outputPath));
                            finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (glThread != null) {
            glHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (renderer != null) {
                        if (handler != null) {
                            handler.release();
                        }
                        preview.release();
                        renderer.release();
                    }
                    eglSurface.releaseEglSurface();
                    eglCore.release();
                }
            });
            glThread.quitSafely();
        }
    }
}
