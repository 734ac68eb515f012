/*
 * Holds the photo being edited in the static sourceBitmap and shows it. Tool buttons go through
 * myClickHandler, which either starts a tool activity or fills the horizontal list with frames or
 * effects. Frames and effects replace sourceBitmap through setSource, which first pushes the old
 * bitmap on Glob's undo stack, and the undo button pops it back. onResume shows sourceBitmap
 * again, so changes a tool activity made appear on return. Save opens the share screen with
 * request code 1000, and result code 2 from it closes this screen.
 */
package mirodor.camera.pixel.editor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.adapter.EffectAdapter;
import mirodor.camera.pixel.editor.adapter.FrameAdapter;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.data.FrameUtils;
import mirodor.camera.pixel.editor.draw.DrawingActivity;
import mirodor.camera.pixel.editor.drip.DripArtActivity;
import mirodor.camera.pixel.editor.neon.SpiralEditPhotoActivity;
import mirodor.camera.pixel.editor.share.ShareMainActivity;
import mirodor.camera.pixel.editor.sticker.StickerActivity;
import mirodor.camera.pixel.editor.sticker.command.CommandsPreset;
import mirodor.camera.pixel.editor.utils.ImageExportTask;
import mirodor.camera.pixel.editor.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor hub: loads the picked photo ("imagePath") into sourceBitmap, which every tool screen
 * reads and replaces (pushing the old one on Glob's undo stack first). "isEditOptionWith" 1, 2 or
 * 3 opens the neon, portrait or drip screen at once. Save writes a PNG and opens the share screen.
 */
public class EditorActivity extends AppCompatActivity {
    /**
     * Static, so tool activities in the same process read and replace it without an Intent; it
     * outlives this activity.
     */
    public static Bitmap sourceBitmap;
    public ImageView imageView;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        imageView = findViewById(R.id.imageView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Cleared before the new photo loads, so undo never brings back an image from an earlier
        // session.
        Glob.getInstance(this).clearUndoArray();
        sourceBitmap = ImageUtils.getResampleImageBitmap(getIntent().getStringExtra("imagePath"), this);
        imageView.setImageBitmap(sourceBitmap);

        // 0, the default when the extra is absent, opens no tool, and so does any value other than
        // 1, 2 or 3.
        int option = getIntent().getIntExtra("isEditOptionWith", 0);
        if (option == 1) {
            // Started after this screen is set up, so going back lands here and onResume shows the
            // tool's result.
            startActivity(new Intent(this, SpiralEditPhotoActivity.class));
        } else if (option == 2) {
            startActivity(new Intent(this, PotraitActivity.class));
        } else if (option == 3) {
            startActivity(new Intent(this, DripArtActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // every tool screen leaves its result in sourceBitmap
        imageView.setImageBitmap(sourceBitmap);
    }

    public void myClickHandler(View view) {
        int id = view.getId();
        // Hidden on every click, so the list stays up only for frame and effect, which show it
        // again.
        recyclerView.setVisibility(View.GONE);
        if (id == R.id.orientation_tool) {
            startActivity(new Intent(this, OrientationActivity.class));
        } else if (id == R.id.draw_tool) {
            startActivity(new Intent(this, DrawingActivity.class));
        } else if (id == R.id.sticker_tool) {
            startActivity(new Intent(this, StickerActivity.class));
        } else if (id == R.id.neon_tool) {
            startActivity(new Intent(this, SpiralEditPhotoActivity.class));
        } else if (id == R.id.portrait_tool) {
            startActivity(new Intent(this, PotraitActivity.class));
        } else if (id == R.id.drip_tool) {
            startActivity(new Intent(this, DripArtActivity.class));
        } else if (id == R.id.frame_tool) {
            // Thumbnails and frames are matched by index: the tapped position picks the frame at
            // the same place in this list.
            final List<String> frames = FrameUtils.getFrame();
            recyclerView.setAdapter(new FrameAdapter(this, FrameUtils.getFrameThumbs(), new FrameAdapter.Callback() {
                @Override
                public void onClick(int position) {
                    // If the asset loads as null, applyFrame returns without changing anything.
                    applyFrame(ImageUtils.getBitmapFromAsset(EditorActivity.this, frames.get(position)));
                }
            }));
            recyclerView.setVisibility(View.VISIBLE);
        } else if (id == R.id.effect_tool) {
            recyclerView.setAdapter(new EffectAdapter(effectPreviews(), new EffectAdapter.Callback() {
                @Override
                public void onClick(int position) {
                    // The previews were built from Preset in the same order, so position names the
                    // same filter, here run on the full-size image.
                    setSource(CommandsPreset.Preset.get(position).process(sourceBitmap));
                }
            }));
            recyclerView.setVisibility(View.VISIBLE);
        } else if (id == R.id.undo_tool) {
            // Null when nothing is left to undo, and the image then stays as it is; undo pushes
            // nothing, so there is no redo.
            Bitmap previous = Glob.getInstance(this).removeUndoArray();
            if (previous != null) {
                sourceBitmap = previous;
                imageView.setImageBitmap(sourceBitmap);
            }
        } else if (id == R.id.save_tool) {
            String path = save(sourceBitmap);
            if (path != null) {
                Intent intent = new Intent(this, ShareMainActivity.class);
                intent.putExtra("imagePath", path);
                // 1000 is the code onActivityResult checks.
                startActivityForResult(intent, 1000);
            } else {
                Toast.makeText(this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Pushes the current image for undo, then shows the new one. */
    private void setSource(Bitmap bitmap) {
        // Push first: if the assignment came first, the new image would be stacked and the old one
        // lost.
        Glob.getInstance(this).addUndoArray(sourceBitmap);
        sourceBitmap = bitmap;
        imageView.setImageBitmap(sourceBitmap);
    }

    /** The frame is stretched over the photo and multiplied in, so its white shows the photo. */
    private void applyFrame(final Bitmap frame) {
        if (frame == null) {
            return;
        }
        new ImageExportTask(this) {
            @Override
            public void drawOnCanvas(Canvas c, Matrix transform) {
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                // MULTIPLY scales each channel by the frame's: a photo value of 200 under frame
                // 128 becomes about 100, under 255 it stays 200, and under 0 it turns black.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                // A null source rect with a canvas-sized destination stretches the whole frame to
                // the canvas, ignoring aspect ratio.
                c.drawBitmap(frame, null, new Rect(0, 0, c.getWidth(), c.getHeight()), paint);
            }

            @Override
            public void deliverResult(Bitmap result) {
                setSource(result);
            }
        }.execute(sourceBitmap);
    }

    /** Each CPU filter of CommandsPreset over a small copy of the photo, with its name. */
    private List<Bitmaps> effectPreviews() {
        // Previews run on a 150 by 150 copy; the full image is processed only when a preview is
        // tapped.
        Bitmap thumb = ImageUtils.getBitmapResize(this, sourceBitmap, 150, 150);
        List<Bitmaps> previews = new ArrayList<>();
        for (int i = 0; i < CommandsPreset.Preset.size(); i++) {
            // Names is read at the same index, so it needs at least as many entries as Preset.
            previews.add(new Bitmaps(CommandsPreset.Preset.get(i).process(thumb), CommandsPreset.Names.get(i)));
        }
        return previews;
    }

    /** Writes Pictures/<app_name>/Editor_<millis>.png; returns its path, or null when it fails. */
    private String save(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        // If the folder cannot be made, opening the stream throws FileNotFoundException, an
        // IOException, and save returns null.
        dir.mkdirs();
        // The milliseconds in the name give each save its own file.
        File file = new File(dir, "Editor_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the share screen's Home button
        if (requestCode == 1000 && resultCode == 2) {
            // Only request 1000 with result code 2 closes the editor; any other result keeps it
            // open.
            finish();
        }
    }
}
