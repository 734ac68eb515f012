/*
 * Shows the device's photos in a three-column grid, with an optional folder list and a camera
 * button. onCreate reads the extras and wires the two adapters. loadImages asks FileFilter for
 * folders through a callback, puts an all-photos folder built from their files in front, and shows
 * the folder viewed last again. The selection lives in ImagePickAdapter, and its count updates the
 * Done label. The camera path first inserts a MediaStore row and keeps its Uri across recreation.
 * On success it reloads the list and selects the new row by id; on cancel or failure it deletes
 * the row. finishPick either returns the selection or starts the template editor with the paths.
 */
package mirodor.camera.pixel.imgePicker.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.activity.TemplateEditorActivity;
import mirodor.camera.pixel.imgePicker.ToastUtil;
import mirodor.camera.pixel.imgePicker.adapter.FolderListAdapter;
import mirodor.camera.pixel.imgePicker.adapter.ImagePickAdapter;
import mirodor.camera.pixel.imgePicker.filter.FileFilter;
import mirodor.camera.pixel.imgePicker.filter.entity.Directory;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;

/**
 * Photo picker. Extras in: MaxNumber (how many may be chosen), isNeedFolderList (the title opens
 * the list of photo folders), IsTakenAutoSelected (a photo taken with the camera button is
 * selected), isTemplate and path (the template's json: the picker opens the template editor
 * itself). Result: RESULT_OK with "ResultPickImage", the chosen ImageFiles in the order chosen.
 */
public class ImagePickActivity extends AppCompatActivity {
    public static final String MAX_NUMBER = "MaxNumber";
    public static final String IS_NEED_FOLDER_LIST = "isNeedFolderList";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    public static final String RESULT_PICK_IMAGE = "ResultPickImage";
    /**
     * Lets onActivityResult recognise results from the camera.
     */
    private static final int REQUEST_CODE_TAKE_IMAGE = 257;

    private int mMaxNumber;
    private boolean isNeedFolderList;
    private boolean isTakenAutoSelected;
    private boolean isTemplate;
    private String templatePath;

    private ImagePickAdapter mAdapter;
    private FolderListAdapter mFolderAdapter;
    private RecyclerView rvFolderList;
    private TextView tvFolder;
    private TextView tvDone;
    private TextView tvEmpty;
    /**
     * Kept so that a reload after a photo is taken shows the same folder again.
     */
    private String currentFolderId;
    /**
     * The MediaStore row the camera writes into. It is set while a capture is pending and cleared
     * once the result has been handled or the row deleted.
     */
    private Uri takenImageUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pick);
        // Defaults are up to 9 photos, no folder list, and auto-selection of a photo just taken.
        mMaxNumber = getIntent().getIntExtra(MAX_NUMBER, 9);
        isNeedFolderList = getIntent().getBooleanExtra(IS_NEED_FOLDER_LIST, false);
        isTakenAutoSelected = getIntent().getBooleanExtra(IS_TAKEN_AUTO_SELECTED, true);
        isTemplate = getIntent().getBooleanExtra("isTemplate", false);
        templatePath = getIntent().getStringExtra("path");
        if (savedInstanceState != null) {
            // The activity may be recreated while the camera app is in front, so the pending Uri
            // is restored here.
            takenImageUri = savedInstanceState.getParcelable("takenImageUri");
        }

        RecyclerView rvImagePick = findViewById(R.id.rvImagePick);
        rvFolderList = findViewById(R.id.rvFolderList);
        tvFolder = findViewById(R.id.tvFolder);
        tvDone = findViewById(R.id.tvDone);
        tvEmpty = findViewById(R.id.tvEmpty);

        // The adapter owns the selection and enforces the maximum count.
        mAdapter = new ImagePickAdapter(this, mMaxNumber);
        // Every selection change rewrites the Done label with the new count.
        mAdapter.setOnSelectStateListener(this::updateDone);
        rvImagePick.setLayoutManager(new GridLayoutManager(this, 3));
        rvImagePick.setAdapter(mAdapter);

        mFolderAdapter = new FolderListAdapter(this);
        mFolderAdapter.setOnFolderClickListener(folder -> {
            rvFolderList.setVisibility(View.GONE);
            showFolder(folder);
        });
        rvFolderList.setLayoutManager(new LinearLayoutManager(this));
        rvFolderList.setAdapter(mFolderAdapter);

        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ivCamera).setOnClickListener(v -> takePhoto());
        findViewById(R.id.llFolder).setOnClickListener(v -> {
            if (isNeedFolderList) {
                // The title toggles the folder list, but only when the list is allowed.
                rvFolderList.setVisibility(rvFolderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.ivFolderArrow).setVisibility(isNeedFolderList ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(v -> finishPick());
        // Shows 0 of the maximum before anything is loaded.
        updateDone(0);
        // -1 means no photo has just been taken.
        loadImages(-1);
    }

    /**
     * Lists the photos again; takenId, when not -1, is the row of a photo just taken, which is
     * selected when IsTakenAutoSelected.
     */
    private void loadImages(long takenId) {
        // The callback may run after the activity has started finishing, so the UI is left alone
        // in that case.
        FileFilter.getImages(this, directories -> {
            if (isFinishing()) {
                return;
            }
            // The all-photos folder is a new Directory holding every file of every folder in
            // folder order. For example, folders of 3 and 5 photos give 8.
            Directory<ImageFile> all = new Directory<>();
            all.setName(getString(R.string.picker_all_photos));
            for (Directory<ImageFile> directory : directories) {
                for (ImageFile file : directory.getFiles()) {
                    all.addFile(file);
                }
            }
            List<Directory<ImageFile>> folders = new ArrayList<>();
            folders.add(all);
            folders.addAll(directories);
            mFolderAdapter.setFolders(folders);

            Directory<ImageFile> current = all;
            // Falls back to the all-photos folder when no directory id equals currentFolderId.
            for (Directory<ImageFile> directory : directories) {
                if (directory.getId() != null && directory.getId().equals(currentFolderId)) {
                    current = directory;
                }
            }
            showFolder(current);

            // The new photo is matched by its MediaStore row id, taken from the inserted Uri.
            // toggle still applies the limit, so at the maximum the photo only gets the adapter's
            // toast.
            if (takenId != -1 && isTakenAutoSelected) {
                for (ImageFile file : all.getFiles()) {
                    if (file.getId() == takenId) {
                        mAdapter.toggle(file);
                    }
                }
            }
        });
    }

    private void showFolder(Directory<ImageFile> folder) {
        // Remembered so the next loadImages can pick the same folder again.
        currentFolderId = folder.getId();
        tvFolder.setText(folder.getName());
        mAdapter.setFiles(folder.getFiles());
        // The empty-state text appears only when the shown folder has no photos.
        tvEmpty.setVisibility(folder.getFiles().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateDone(int selectedCount) {
        // The string is formatted with the selected count and the maximum, for example 2 and 9.
        tvDone.setText(getString(R.string.picker_done, selectedCount, mMaxNumber));
    }

    private void finishPick() {
        // This is the adapter's own list, in the order the photos were chosen.
        ArrayList<ImageFile> selected = mAdapter.getSelected();
        // At least one photo is required; otherwise a toast is shown and the picker stays open.
        if (selected.isEmpty()) {
            ToastUtil.getInstance(this).showToast(R.string.picker_select_one);
            return;
        }
        // In template mode the paths, in selection order, go straight to the template editor and
        // no result is set.
        if (isTemplate) {
            ArrayList<String> paths = new ArrayList<>();
            for (ImageFile file : selected) {
                paths.add(file.getPath());
            }
            Intent intent = new Intent(this, TemplateEditorActivity.class);
            intent.putExtra("path", templatePath);
            intent.putStringArrayListExtra("photo_id_list", paths);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            // putParcelableArrayListExtra requires ImageFile to be Parcelable.
            intent.putParcelableArrayListExtra(RESULT_PICK_IMAGE, selected);
            setResult(RESULT_OK, intent);
        }
        // The picker closes in both modes.
        finish();
    }

    /**
     * The camera writes into a new MediaStore row, which is dropped again when nothing is taken.
     */
    private void takePhoto() {
        ContentValues values = new ContentValues();
        // The display name comes from the current time in milliseconds.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is created before the camera starts, so the camera app has a Uri to write into.
        takenImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takenImageUri);
        try {
            startActivityForResult(intent, REQUEST_CODE_TAKE_IMAGE);
        } catch (ActivityNotFoundException e) {
            // Without a camera app the empty row is removed again.
            dropTakenImage();
            ToastUtil.getInstance(this).showToast(R.string.picker_no_camera);
        }
    }

    private void dropTakenImage() {
        if (takenImageUri != null) {
            getContentResolver().delete(takenImageUri, null, null);
            takenImageUri = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a capture in progress survives recreation; see onCreate.
        outState.putParcelable("takenImageUri", takenImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TAKE_IMAGE) {
            if (resultCode == RESULT_OK && takenImageUri != null) {
                // parseId reads the row id from the end of the Uri, so the reload can select that
                // photo.
                loadImages(ContentUris.parseId(takenImageUri));
                // Cleared so a later failure path cannot delete the row that now holds the photo.
                takenImageUri = null;
            } else {
                // On cancel or error the row the camera did not fill is deleted.
                dropTakenImage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open folder list first, and leaves the picker only when the list is
        // hidden.
        if (rvFolderList.getVisibility() == View.VISIBLE) {
            rvFolderList.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
