/*
 * Lets the user rotate and mirror the image held in EditorActivity.sourceBitmap, then writes the
 * result back. bitmapSource is the base image, rotation is the angle applied to it, and bitmap
 * holds what is currently shown. Choosing Next pushes the old shared bitmap onto the undo list in
 * Glob before replacing it. Leaving by Back or Up keeps the shared bitmap unchanged.
 */
package mirodor.camera.pixel.editor.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.constants.Glob;

public class OrientationActivity extends AppCompatActivity {

    private ImageView orientationImage;
    /**
     * Builds a new bitmap from the whole source through a rotation matrix with filtering on. At 90
     * or 270 degrees the width and height swap, so a 400x300 image becomes 300x400.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    public static Bitmap FlipBitmap_hori(Bitmap source) {
        Matrix matrix = new Matrix();
        // Scales x by -1, so columns are mirrored left to right.
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    public static Bitmap FlipBitmap_vertical(Bitmap source) {
        Matrix matrix = new Matrix();
        // Scales y by -1, so rows are mirrored top to bottom.
        matrix.postScale(1, -1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private FrameLayout imageDisplay;
    private LinearLayout bottomBar;

    private LinearLayout leftRotate;
    private LinearLayout rightRotate;
    private LinearLayout flipHorizontal;
    private LinearLayout flipVertical;

    private Toolbar toolbar;

    // current rotation of bitmapSource in degrees
    int rotation = 0;
    /**
     * bitmap stays null until the first edit. Each rotation is computed from bitmapSource, not
     * from bitmap.
     */
    Bitmap bitmap, bitmapSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        setContentView(R.layout.activity_orientation);
        initView();

        toolbar.setTitle("Orientation");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(this.getResources().getColor(R.color.iconColor), PorterDuff.Mode.SRC_ATOP);

        // The shared static bitmap is read once, so later changes to it do not reach this screen.
        bitmapSource = EditorActivity.sourceBitmap;
        orientationImage.setImageBitmap(bitmapSource);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            // Pressing Next without any edit commits the unchanged source.
            if(bitmap == null) bitmap = bitmapSource;

            // The previous bitmap must go onto the undo list before the field is overwritten, or
            // it would be lost.
            Glob.getInstance(this).addUndoArray(EditorActivity.sourceBitmap);
            EditorActivity.sourceBitmap = bitmap;
            // Closes the screen through the inherited back handling, skipping this class's
            // override.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void myClickHandler(View view) {

        int id = view.getId();

        // Each press rotates the untouched bitmapSource by rotation+90, so repeated turns never
        // resample an already rotated image. For example, from 180 it renders 270 and stores 270;
        // from 270 it renders 360, which looks like the source, and stores 0.
        if ( id == R.id.left_rotate) {
            if(rotation == 0) {
                bitmap = RotateBitmap(bitmapSource, rotation+90);
                orientationImage.setImageBitmap(bitmap);
                rotation = 90;
            }else
            if(rotation == 90){
                bitmap = RotateBitmap(bitmapSource, rotation+90);
                orientationImage.setImageBitmap(bitmap);
                rotation = 180;
            }else
            if(rotation == 180){
                bitmap = RotateBitmap(bitmapSource, rotation+90);
                orientationImage.setImageBitmap(bitmap);
                rotation = 270;
            }else
            if(rotation == 270){
                bitmap = RotateBitmap(bitmapSource, rotation+90);
                orientationImage.setImageBitmap(bitmap);
                rotation = 0;
            }
        }

        // Steps back by 90 through the absolute angles 270, 180, 90 and 0. From 0 it renders 270;
        // from 90 it renders 0.
        if ( id == R.id.right_rotate) {
            if(rotation == 0) {
                bitmap = RotateBitmap(bitmapSource, 270);
                orientationImage.setImageBitmap(bitmap);
                rotation = 270;
            }else
            if(rotation == 270){
                bitmap = RotateBitmap(bitmapSource, 180);
                orientationImage.setImageBitmap(bitmap);
                rotation = 180;
            }else
            if(rotation == 180){
                bitmap = RotateBitmap(bitmapSource, 90);
                orientationImage.setImageBitmap(bitmap);
                rotation = 90;
            }else
            if(rotation == 90){
                bitmap = RotateBitmap(bitmapSource, 0);
                orientationImage.setImageBitmap(bitmap);
                rotation = 0;
            }
        }

        if ( id == R.id.flip_horizontal) {

            // A flip starts from the shown bitmap, which already carries the current rotation, or
            // from the source if nothing has been edited yet.
            if(bitmap == null) bitmap = bitmapSource;

            bitmap = FlipBitmap_hori(bitmap);
            orientationImage.setImageBitmap(bitmap);
            // The flipped image becomes the new base and rotation resets to 0. This way later
            // rotations start from the flipped view instead of undoing the flip.
            bitmapSource = bitmap;
            rotation = 0;
        }

        if ( id == R.id.flip_vertical) {

            if(bitmap == null) bitmap = bitmapSource;

            bitmap = FlipBitmap_vertical(bitmap);
            orientationImage.setImageBitmap(bitmap);
            bitmapSource = bitmap;
            rotation = 0;
        }

    }

    /**
     * Must run after setContentView, since each lookup searches the inflated layout.
     */
    private void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageDisplay = (FrameLayout) findViewById(R.id.image_display);
        orientationImage = (ImageView) findViewById(R.id.orientation_image);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        leftRotate = (LinearLayout) findViewById(R.id.left_rotate);
        rightRotate = (LinearLayout) findViewById(R.id.right_rotate);
        flipHorizontal = (LinearLayout) findViewById(R.id.flip_horizontal);
        flipVertical = (LinearLayout) findViewById(R.id.flip_vertical);

    }

    @Override
    public void onBackPressed() {

        openDiscardDilog();
    }

    private void openDiscardDilog() {

        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow follows the same path as Back.
        onBackPressed();
        return true;
    }
}
