package mirodor.camera.pixel.collagetemplate.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.devsmart.android.ui.HorizontalListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.WB.TextItem;
import mirodor.camera.pixel.collagetemplate.collageUtils.TemplateView_new;
import mirodor.camera.pixel.collagetemplate.utils.Constant;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.stickers.TextSticker1;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;
import mirodor.camera.pixel.editor.view.DottedSeekbar;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Collage template editor screen. It dispatches every button tap through one onClick, handles the
 * text-sticker shadow, alignment and color tabs, and takes back images from the gallery and from
 * ImageviewActivity.
 */
public class TemplateEditorActivity extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback {

    /**
     * Static hand-off slot for ImageviewActivity. It is set to the selected image before request 9
     * starts, and the edited result is read back from it rather than from the result Intent.
     */
    public static Bitmap editBitmap;
    private RecyclerView RvFontlist;
    private List<Bitmap> bitmaps = new ArrayList<>();
    private SeekBar seekBarColorPicker;
    float alpha = 0.4f;
    private TemplateModel templateModel;
    private TemplateView_new templateView;
    HorizontalListView gridBackground;
    private HorizontalListView picker;
    private LinearLayout bottomtextfunction, arrowLayout, filterLayout,
            layout_mainTextborder,textfullscreen;
    private StickerView stickerView;
    private EditText edtText;

    private ImageView imgdown;
    private Button ic_downarrow;
    private Button ic_uparrow;
    private Button ic_rightarrow;
    private Button ic_leftarrow;
    private Button iv_opacity;
    private LinearLayout FrameColor;
    private LinearLayout framelinecolorpicker;
    private FrameLayout fg_editor_text_control_rl;


    private LinearLayout llback, llAddText, llCahngeText, llTextstyle, llTextColor,
            llTextbackground, llTextshadow, llborder, lltextureshader, llTextalign;

    private FrameLayout frameFunction;
    private LinearLayout Llcolor;

    FloatingActionButton reset_shadow;
    private LinearLayout linear_seekbar;
    RelativeLayout layout_text;
    private LinearLayout llBackBubble;
    private TextView txtDone;


    private Button buttonSwap;
    private Button buttonReplace;
    private Button buttonFit;
    private Button buttonCenter;
    private Button buttonMENU;
    private Button buttonBubbleAdd;
    private Button button_collage_context_comic;

    private SeekBar borderSeekbar;
    private SeekBar seekbar_opacity;
    private AppCompatSeekBar seekbartextpadding;

    private DottedSeekbar seekBarshadowcolor;

    public String TAG = "action";

    /**
     * Kept index-aligned with bitmaps. Every set or add on bitmaps in onActivityResult repeats the
     * same change here at the same index.
     */
    public static List<Bitmap> mSrcBitmapsCopy;

    RecyclerView gridFont;


    /**
     * setseekbarview and hideallview run before the switch, so each case starts from their reset
     * state. The current sticker is read once up front, so the shadow cases act on whatever is
     * selected at tap time.
     */
    @Override
    public void onClick(View v) {
        setseekbarview();
        hideallview(v);
        Sticker sticker = stickerView.getCurrentSticker();
        switch (v.getId()) {

            case R.id.buttonSwap:
                if(templateView != null){
                    if(TemplateView_new.mResourceBmp != null)
                    {
                        templateView.CustomeClick(Constant.selected);
                        TemplateView_new.editedBitmap = null;
                        // The mutable copy of mResourceBmp is taken between CustomeClick and
                        // CustomeLongClick, so the long-click step sees a fresh editedBitmap.
                        TemplateView_new.editedBitmap = TemplateView_new.mResourceBmp.copy(TemplateView_new.mResourceBmp.getConfig(), true);
                        Log.e("Selected:",Constant.selected+"");
                        templateView.CustomeLongClick(Constant.selected);
                    }

                }

                break;
            case R.id.buttonReplace:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent1.setType("image/*");
                Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent1});
                // Request code 12345 is what routes the picked image to the replace branch of
                // onActivityResult.
                startActivityForResult(chooserIntent, 12345);
                break;
            case R.id.buttonFit:
                templateView.setcenter();
                break;
            case R.id.buttonCenter:
                templateView.setfit();
                break;
            case R.id.buttonMENU:
                // Each tap adds another 90 degrees to the rotation.
                templateView.doRotation(90f);


                break;
            case R.id.buttonBubbleAdd:
                myClickHandler(v);
                break;
            case R.id.llBackBubble:
                myClickHandler(v);
                break;


            // The shadow cases cast the current sticker to TextSticker, so they need a selected
            // TextSticker. Radius, dx and color are carried over unchanged and only dy moves: dy 8
            // becomes 10.
            case R.id.ic_uparrow:

                float dx = ((TextSticker) sticker).getDx();
                float dy = ((TextSticker) sticker).getDy() + 2;
                float radius = ((TextSticker) sticker).getRadius();
                int color = ((TextSticker) sticker).getColor();

                ((TextSticker) sticker).setShadow(radius, dx, dy, color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;

            case R.id.ic_downarrow:

                float new_dx = ((TextSticker) sticker).getDx();
                // Down lowers dy by 2, so it undoes one up tap: dy 10 becomes 8.
                float new_dy = ((TextSticker) sticker).getDy() - 2;
                float new_radius = ((TextSticker) sticker).getRadius();
                int new_color = ((TextSticker) sticker).getColor();
                ((TextSticker) sticker).setShadow(new_radius, new_dx, new_dy, new_color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;

            case R.id.iv_opacity:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.VISIBLE);
                FrameColor.setVisibility(View.GONE);

                reset_shadow.hide();
                // falls through to the left shift of the shadow

            case R.id.ic_leftarrow:
                // Left raises dx by 2 and right lowers it by 2, e.g. dx 8 becomes 10 and then 8
                // again. The iv_opacity case lands here too, so opening it also moves dx by 2.
                float l_dx = ((TextSticker) sticker).getDx() + 2;
                float l_dy = ((TextSticker) sticker).getDy();
                float l_radius = ((TextSticker) sticker).getRadius();
                int l_color = ((TextSticker) sticker).getColor();

                ((TextSticker) sticker).setShadow(l_radius, l_dx, l_dy, l_color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;


            case R.id.ic_rightarrow:

                float r_dx = ((TextSticker) sticker).getDx() - 2;
                float r_dy = ((TextSticker) sticker).getDy();
                float r_radius = ((TextSticker) sticker).getRadius();
                int r_color = ((TextSticker) sticker).getColor();

                ((TextSticker) sticker).setShadow(r_radius, r_dx, r_dy, r_color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;

            case R.id.button_collage_context_filter:


                filterLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.button_collage_context_comic:
                // editBitmap must be set before the launch, because ImageviewActivity and the
                // request-9 branch both go through this static.
                editBitmap = templateView.getSelBitmap();

                Intent intent2 = new Intent(TemplateEditorActivity.this, ImageviewActivity.class);
                intent2.putExtra("isTemplate", true);
                startActivityForResult(intent2, 9);

                break;
            case R.id.iv_font:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.VISIBLE);
                gridBackground.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            case R.id.iv_color:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                FrameColor.setVisibility(View.VISIBLE);
                break;

            // Picking the pattern tab also applies a preset shadow: radius 1, offset (8, 8),
            // black.
            case R.id.iv_pattern:

                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);

                ((TextSticker) sticker).setShadow(1, 8, 8, Color.BLACK);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                gridBackground.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.VISIBLE);
                linear_seekbar.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                frameFunction.setVisibility(View.VISIBLE);
                arrowLayout.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.show();
                break;

            case R.id.iv_keyboard:
                fg_editor_text_control_rl.setVisibility(View.GONE);
                layout_text.setVisibility(View.VISIBLE);

                reset_shadow.hide();

                // Casts to TextSticker, so a TextSticker must be selected before the keyboard
                // opens.
                String Ss = ((TextSticker) stickerView.getCurrentSticker()).getText();
                Log.e("srttrtrt", Ss + "...");
                layout_text.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.GONE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(Ss);
                // A new Done listener replaces the old one on every keyboard open. It reads the
                // current sticker when Done is tapped, not when the editor opened.
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        layout_text.setVisibility(View.GONE);
                        layout_mainTextborder.setVisibility(View.VISIBLE);
                        hideKeyboard(TemplateEditorActivity.this);
                        Sticker sticker = stickerView.getCurrentSticker();
                        if (stickerView != null) {
                            ((TextSticker) sticker).setText(edtText.getText().toString());
                            ((TextSticker) sticker).resizeText();
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                        } else {
                            TextItem textItem = new TextItem(edtText.getText().toString());
                            // The text bitmap is half the TextItem size, truncated to int: 401 x
                            // 100 becomes 200 x 50. A result of 0 in either dimension makes
                            // createBitmap throw.
                            Bitmap bitmapText = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);

                            TextSticker textSticker = new TextSticker(TemplateEditorActivity.this, new BitmapDrawable(getResources(), bitmapText));

                            textSticker.setText(textItem.getText());
                            textSticker.resizeText();
                            initStickerView(textSticker);
                            stickerView.addSticker(textSticker);
                        }

                    }
                });
                break;


            // Zero radius and zero offsets clear the shadow. The color is kept at black only
            // because setShadow needs one.
            case R.id.reset_shadow:

                ((TextSticker) sticker).setShadow(0, 0, 0, Color.BLACK);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;


            case R.id.iv_right:
                bottomtextfunction.setVisibility(View.GONE);
                fg_editor_text_control_rl.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();


                break;

            // The back tab and the down arrow both act as the back key.
            case R.id.llback:
            case R.id.imgdown:
                onBackPressed();


                break;
            case R.id.llTextalign:
                try {
                    if (stickerView.getCurrentSticker() != null) {
                        setconstanttab();
                        // The align field sets the next alignment. 0 gives center and moves to 1,
                        // 1 gives normal and moves to 2, 2 gives opposite and moves back to 0. The
                        // sticker is cast to TextSticker1, and any exception here is caught and
                        // only printed.
                        if (align == 0) {
                            align = 1;
                            TextSticker1 sticker1 = (TextSticker1) stickerView.getCurrentSticker();
                            sticker1.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker1.resizeText();
                            stickerView.invalidate();
                        } else if (align == 1) {
                            align = 2;
                            TextSticker1 sticker1 = (TextSticker1) stickerView.getCurrentSticker();
                            sticker1.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                            sticker1.resizeText();
                            stickerView.invalidate();
                        } else if (align == 2) {
                            align = 0;
                            TextSticker1 sticker1 = (TextSticker1) stickerView.getCurrentSticker();
                            sticker1.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            sticker1.resizeText();
                            stickerView.invalidate();
                        }
                    } else {
                        // With no sticker selected, the user is told to select one and nothing
                        // changes.
                        showAToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.lltextureshader:
                settab(lltextureshader);
                // Each tab leaves its own TAG value, and the last tab tapped wins.
                TAG = "T_tcolor";
                break;

            case R.id.llborder:
                settab(llborder);
                borderSeekbar.setVisibility(View.VISIBLE);

                // Tapping the same tab again hides the panel. Through slideDown, that also sets
                // every tab back to full opacity.
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_bcolor";

                break;
            case R.id.llTextshadow:
                settab(llTextshadow);
                seekBarshadowcolor.setVisibility(View.VISIBLE);

                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_shadowcolor";
                break;

            case R.id.llTextbackground:
                settab(llTextbackground);

                seekbartextpadding.setVisibility(View.GONE);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_bgcolor";
                break;

            case R.id.llTextColor:
                settab(llTextColor);
                seekBarColorPicker.setVisibility(View.VISIBLE);


                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_color";
                break;
            case R.id.llTextstyle:
                settab(llTextstyle);
                if (RvFontlist.getVisibility() != View.VISIBLE) {
                    slideUp(RvFontlist);
                } else {
                    slideDown(RvFontlist);
                }
                break;

        }
    }

    Toast toast;

    /**
     * A single Toast is made on the first call and reused for every later call.
     */
    public void showAToast() {
        try {
            // throws while no toast has been made yet
            toast.getView().isShown();
        } catch (Exception e) {
            toast = Toast.makeText(TemplateEditorActivity.this, "Please select object", Toast.LENGTH_SHORT);
        }
        toast.show();

    }

    /**
     * This only changes visibility. It also shows imgdown so the open panel can be closed.
     */
    public void slideUp(View mView) {
        mView.setVisibility(View.VISIBLE);
        imgdown.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the view, this clears the tab highlight via setconstanttab.
     */
    public void slideDown(View mView) {
        imgdown.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        setconstanttab();
    }

    /**
     * All tabs are dimmed to alpha (0.4) first, then the chosen one is raised to 1.0. Swapping the
     * two steps would leave the chosen tab dimmed too.
     */
    public void settab(View obj) {

        llAddText.setAlpha(alpha);
        llCahngeText.setAlpha(alpha);
        llTextstyle.setAlpha(alpha);
        llTextColor.setAlpha(alpha);
        llTextbackground.setAlpha(alpha);
        llTextshadow.setAlpha(alpha);
        llborder.setAlpha(alpha);
        lltextureshader.setAlpha(alpha);
        llTextalign.setAlpha(alpha);
        textfullscreen.setAlpha(alpha);

        obj.setAlpha(1.0f);


    }

    /**
     * Sets every tab back to full opacity, so none appears selected.
     */
    public void setconstanttab() {

        llAddText.setAlpha(1.0f);
        llCahngeText.setAlpha(1.0f);
        llTextstyle.setAlpha(1.0f);
        llTextColor.setAlpha(1.0f);
        llTextbackground.setAlpha(1.0f);
        llTextshadow.setAlpha(1.0f);
        llborder.setAlpha(1.0f);
        lltextureshader.setAlpha(1.0f);
        llTextalign.setAlpha(1.0f);
        textfullscreen.setAlpha(1.0f);


    }



    // Text alignment step, cycled 0 -> 1 -> 2 -> 0 by the align button
    int align = 1;

    /**
     * There are three request codes. 12345 replaces the selected image from the gallery, 9
     * replaces it with the image edited in ImageviewActivity, and 123 appends a new gallery image.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 12345) {


            if (data != null) {
                try {
                    // If loading fails with IOException, the trace is printed and the lists and
                    // view stay as they were.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    Log.e("Gallery Bitmap:", bitmap.toString());
                    if (bitmaps != null) {
                        for (int i = 0; i < bitmaps.size(); i++) {
                            // Matching is by object identity, so only slots holding the very
                            // bitmap object now selected are replaced. If none match, both lists
                            // stay unchanged but the view still shows the new image.
                            if (bitmaps.get(i) == templateView.getSelBitmap()) {
                                bitmaps.set(i, bitmap);
                                mSrcBitmapsCopy.set(i, bitmap);
                            }
                        }
                    }


                    // This runs before m_vSel receives the new bitmap. Moving it below
                    // setImageBitmap would read the selection after the swap.
                    TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                        TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                        TemplateView_new.m_vSel.setImageBitmapWithStatKeep(null);
                        TemplateView_new.m_vSel.setImageBitmap(bitmap, false);
                        TemplateView_new.m_vSel.invalidate();


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        if (resultCode == RESULT_OK && requestCode == 9) {
            // The result comes from the static editBitmap, and the Intent data is not read.
            Bitmap bitmap = TemplateEditorActivity.editBitmap;
            if (bitmaps != null) {
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == templateView.getSelBitmap()) {
                        bitmaps.set(i, bitmap);
                        mSrcBitmapsCopy.set(i, bitmap);
                    }
                }
            }


                // Same order as the replace branch: mResourceBmp is read before m_vSel gets the
                // new bitmap.
                TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                TemplateView_new.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateView_new.m_vSel.setImageBitmap(bitmap, false);
                TemplateView_new.m_vSel.invalidate();


        }
        if (resultCode == RESULT_OK && requestCode == 123) {

            if (data != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // Appended to both lists together so their indexes stay aligned.
                    bitmaps.add(bitmap);
                    mSrcBitmapsCopy.add(bitmap);
                    // imagecount is taken from the template's image item count, not from the size
                    // of bitmaps.
                    templateView.imagecount = templateModel.getImageItem().size();
                    templateView.setBitmapList(bitmaps);
                    templateView.setCollageImages(bitmaps, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
