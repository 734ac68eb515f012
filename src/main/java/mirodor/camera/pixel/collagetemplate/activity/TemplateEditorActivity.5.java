package mirodor.camera.pixel.collagetemplate.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import mirodor.camera.pixel.AndroidUtilities;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.WB.TextItem;
import mirodor.camera.pixel.collagetemplate.adapter.GalleryAdapter;
import mirodor.camera.pixel.collagetemplate.brush.ViewBrushBase;
import mirodor.camera.pixel.collagetemplate.drawingview.DrawingView;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.db.RecentSticker;
import mirodor.camera.pixel.db.RecentSticker_Table;
import mirodor.camera.pixel.editor.adapter.bubbleAdapter;
import mirodor.camera.pixel.editor.stickers.BitmapSticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.stickers.TextSticker1;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.InputTextActivity;
import mirodor.camera.pixel.editor.utils.Bubble;
import mirodor.camera.pixel.editor.utils.Design;
import mirodor.camera.pixel.editor.view.DottedSeekbar;

public class TemplateEditorActivity extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback {
    public static RecyclerView galleryview;
    public String TAG = "action";
    ViewBrushBase viewBrushBase;
    private RecyclerView RvFontlist;
    private LinearLayout Llcolor, txtscrollView, bottomtextfunction;
    private FrameLayout fg_editor_text_control_rl;
    private LinearLayout layout_mainTextborder, sticker_framelayout;
    private int color = Color.BLACK;
    private SeekBar seekBarColorPicker, borderSeekbar;
    private DottedSeekbar seekBarshadowcolor;
    private AppCompatSeekBar seekbartextpadding;
    private ImageButton fBorrar;

    private ImageView ivDoneSpace, ivDoneBg;
    private TextView txtDone, txtBackground;
    private EditText edtText;
    LinearLayout pattern_color_container;
    private FrameLayout layoutAddBubble;
    private LinearLayout layoutBubbleSelectMode;
    private LinearLayout mainMotionBubbleEditPanel;
    protected MotionView motionView;
    Bubble bubble;
    LinearLayout colorContainer, layoutSize;
    RecyclerView recyclerViewPattern;
    int screenWidth;
    public float mulX;
    public float mulY;
    ImageView icdown;
    RelativeLayout layout_draw, layout_text;
    DrawingView drawingView;
    private StickerView stickerView;


    private void galleryStickerSelected(View v,final int pos){
        Mylist item = null;



            item = ((GalleryAdapter) galleryview.getAdapter()).getValueAtPosition(pos);



        Bitmap bmp = BitmapFactory.decodeFile(item.getPath());
        // A file that fails to decode adds no sticker and records nothing in the recent list.
        if (bmp != null) {
            BitmapSticker sticker = new BitmapSticker(this, getResources(), bmp, null);
            stickerView.addSticker(sticker);
            // Any row already stored for this stickerId is deleted before the new one is saved.
            // The new row therefore replaces earlier ones rather than adding to them.
            List<RecentSticker> list1 = SQLite
                    .select()
                    .from(RecentSticker.class)
                    .where(RecentSticker_Table.stickerId.eq(item.getStickerid()))
                    .queryList();

            if (list1.size() > 0) {
                SQLite.delete(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(item.getStickerid())).execute();
            }
            new RecentSticker(item.getStickerid()).save();


            initStickerView(sticker);
        }
    }

    /**
     * Sets up the brush panel over the drawing view. Touch starts disabled so drawing only happens
     * after the Draw button turns it on. The done callback, the close button and the done-space
     * button all leave the same state: panel hidden, touch off.
     */
    public void initDraw() {
        layout_draw = findViewById(R.id.layout_draw);

        drawingView = findViewById(R.id.drawing_view);
        drawingView.settouchoff(true);
        viewBrushBase = new ViewBrushBase(this);
        viewBrushBase.setdrawView(drawingView, new ViewBrushBase.BrushDoneListner() {
            @Override
            public void doneBrush() {
                drawingView.settouchoff(true);
                layout_draw.setVisibility(View.GONE);
            }
        });
        layout_draw.addView(viewBrushBase);
        drawingView.settouchoff(true);

        // Keeps the brush panel drawn above the editor layers.
        layout_draw.bringToFront();


        viewBrushBase.ivCloseDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.settouchoff(true);
                layout_draw.setVisibility(View.GONE);
            }
        });
        viewBrushBase.ivDoneSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.settouchoff(true);
                layout_draw.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds a centered text sticker in the given color and sizes it to its text before adding it.
     */
    public void Addnewtext(String newtext, int color) {
        TextSticker1 drawable = new TextSticker1(this);
        drawable.setText(newtext);
        drawable.setTextColor(color, -1);
        drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawable.resizeText();
        stickerView.addSticker(drawable);
    }
    /**
     * Built the same way as Addnewtext, but passed to replace instead of addSticker.
     */
    public void ReplaceNewtext(String newtext, int color) {
        TextSticker1 drawable = new TextSticker1(this);
        drawable.setText(newtext);
        drawable.setTextColor(color, -1);
        drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawable.resizeText();
        stickerView.replace(drawable);
    }


    /**
     * The progress value becomes the alpha byte unchanged, so it must stay within 0..255. Only the
     * alpha of the stored color changes: with color black and progress 128 the result is
     * 0x80000000.
     */
    private void setAlpha(int progress) {
        int alpha = progress;

        int newColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        updateResultData(newColor);
    }

    /**
     * Shadow radius, offsets and border width are reused on every color change, so only the color
     * varies from the pickers.
     */
    int shadowRadius = 3;
    int x = 2;
    int y = 2;
    float borderProgress = 1.5f;

    /**
     * TAG picks which text property the color is applied to. Any other value, such as the initial
     * "action", changes nothing. Only TextSticker1 stickers are affected. With no current sticker
     * a toast is shown instead. Exceptions are printed and otherwise ignored.
     */
    private void updateResultData(int color) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (TAG.equals("T_color")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        currentSticker1.setTextColor(color, color);
                        currentSticker1.resizeText();
                        stickerView.invalidate();
                    }
                } else if (TAG.equals("T_bgcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        // The background drawable takes the sticker's size at the moment of the
                        // call.
                        GradientDrawable drawableBg = new GradientDrawable();
                        drawableBg.setShape(GradientDrawable.RECTANGLE);
                        drawableBg.setColor(color);
                        drawableBg.setSize(currentSticker1.getWidth(), currentSticker1.getHeight());
                        currentSticker1.setDrawable(drawableBg, color);
                        stickerView.invalidate();
                    }
                } else if (TAG.equals("T_shadowcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        currentSticker1.setTextNeonDefault(shadowRadius, x, y, color);
                        currentSticker1.resizeText();
                        stickerView.invalidate();
                    }
                } else if (TAG.equals("T_bcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        currentSticker1.setBorderTextColor(color);
                        // The stroke width is set again with each border color so the border stays
                        // visible at borderProgress.
                        currentSticker1.setStrokeWidth(borderProgress);
                        currentSticker1.resizeText();
                        stickerView.invalidate();
                    }
                }
            } else {
                showAToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * txtscrollView is hidden before any button is handled, so every button in this handler closes
     * it.
     */
    public void myClickHandler(final View v) {
        txtscrollView.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.buttonText2:
                Intent intent = new Intent(this, InputTextActivity.class);
                intent.putExtra("isEdit", false);
                someActivityResultLauncher.launch(intent);
                break;
            case R.id.buttonDraw:
                sticker_framelayout.setVisibility(View.GONE);
                icdown.setVisibility(View.GONE);
                // Touch on the drawing view is enabled only while the draw panel is shown.
                // Otherwise drawing would capture touches meant for stickers.
                if (layout_draw.getVisibility() == View.VISIBLE) {
                    layout_draw.setVisibility(View.GONE);
                    drawingView.settouchoff(true);
                } else {
                    layout_draw.setVisibility(View.VISIBLE);
                    drawingView.settouchoff(false);
                }
                break;
            case R.id.buttonSticker:
                if (sticker_framelayout.getVisibility() == View.VISIBLE) {
                    sticker_framelayout.setVisibility(View.GONE);


                } else {
                    showCategoriesAndHideGallery();

                }
                break;
            case R.id.buttonSpace:
                showViewSize();
                break;

            case R.id.buttonOverlay:
                break;

            case R.id.buttonBackground:
                showViewBackground();
                break;
            case R.id.hide_color_container:
                hideColorContainer();
                break;

            // All stickers are removed before the template is rebuilt.
            case R.id.buttonReset:
                stickerView.removeAllStickers();
                initTemplateView();
                break;
            case R.id.buttonBubbleAdd:
                motionView.setTouchMode(true);
                layoutBubbleSelectMode.setVisibility(View.GONE);
                mainMotionBubbleEditPanel.setVisibility(View.VISIBLE);
                fBorrar.setVisibility(View.VISIBLE);
                Design.setUnlock(this);
                LayoutInflater factory = LayoutInflater.from(this);
                final View view = factory.inflate(R.layout.dialog_bubble_chat, null);

                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setView(view);
                final ImageView close = view.findViewById(R.id.ivClose);
                final GridView gridView = view.findViewById(R.id.gridView);
                final bubbleAdapter adapterbubble = new bubbleAdapter(this, true, Design.BUBBLES);
                gridView.setAdapter(adapterbubble);
                gridView.setNumColumns(3);
                //Dialog create and show .
                final AlertDialog dialog = adb.create();
                // Window features must be requested before the dialog is shown.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                close.setOnClickListener(view1 -> dialog.dismiss());
                gridView.setOnItemClickListener((adapterView, view1, i, l) -> {
                    // The grid adapter is built from Design.BUBBLES, so the clicked position
                    // indexes the same array.
                    final Bubble bubble = Design.BUBBLES[i];
                    // Unlock state is a TinyDb boolean keyed by the bubble's drawable resource id
                    // as a string.
                    if (new TinyDb(this).getBoolean(String.valueOf(bubble.getDrawableRes()))) {
                        dialog.dismiss();
                        AlertDialog.Builder alert = new AlertDialog.Builder(this);
                        final EditText input = new EditText(this);
                        alert.setTitle("Enter Your Text");
                        alert.setView(input);
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });

                        alert.show();
                    } else {
                        new UnLockDialog().createRateDialog(TemplateEditorActivity.this, bubble.getDrawableRes()).setButtonListner(new UnLockDialog.ButtonListner() {
                            @Override
                            public void yesButton() {
                                if (bubble != null) {
                                    // Stores the unlock under the same key checked above, then
                                    // refreshes the grid so it shows the new state.
                                    new TinyDb(TemplateEditorActivity.this).putBoolean(String.valueOf(bubble.getDrawableRes()), true);
                                    adapterbubble.notifyDataSetChanged();
                                }
                            }
                        }).show();
                    }
                });
                break;

            case R.id.llBackBubble:
                setOffBubble();
                layoutAddBubble.setVisibility(View.GONE);
                break;

            case R.id.buttonBubble:
                motionView.setTouchMode(true);
                layoutAddBubble.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Looks up the container on first use only.
     */
    private void hideColorContainer() {
        if (colorContainer == null)
            colorContainer = findViewById(R.id.color_container);
        colorContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the field and shows the text panel. The Done listener builds a TextSticker only for
     * non-blank input. Input that is empty or only whitespace hides the bottom bar and adds
     * nothing.
     */
    private void setShowText() {
        edtText.setText(null);
        layout_text.setVisibility(View.VISIBLE);
        edtText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(TemplateEditorActivity.this);
                // Panel changes and sticker creation run 200 ms after the keyboard is asked to
                // hide, not at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        bottomtextfunction.setVisibility(View.VISIBLE);
                        layout_text.setVisibility(View.GONE);
                        layout_mainTextborder.setVisibility(View.VISIBLE);
                        fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                        if (edtText.getText().toString().trim().length() == 0) {
                            bottomtextfunction.setVisibility(View.GONE);
                            return;
                        }
                        TextItem item = new TextItem(edtText.getText().toString(), "templatefont/26.ttf", 0.5f, 0.5f, 0.5f, 0.5f, 40.0f, "#ffffff", 0);

                        int textWidth, textHeight;
                        // Fits the canvas inside a square of side screenWidth, keeping the
                        // mulX:mulY ratio. With screenWidth 1080, mulX 4 and mulY 3 this gives
                        // 1080 x 810. With mulX 3 and mulY 4 it gives 810 x 1080. Equal values
                        // take the else branch and give 1080 x 1080. mulX and mulY must be
                        // positive: 0/0 casts to 0, and a zero-size bitmap makes createBitmap
                        // throw.
                        if (mulX > mulY) {
                            textWidth = screenWidth;
                            textHeight = (int) (screenWidth * (mulY / mulX));
                        } else {
                            textWidth = (int) (screenWidth * (mulX / mulY));
                            textHeight = screenWidth;
                        }
                        float scaleWidth = item.getWidth();
                        float scaleHeight = item.getHeight();

                        // The bitmap is the canvas size scaled by the item's width and height
                        // fractions. Both products must be at least 1 pixel.
                        final Bitmap textMap = Bitmap.createBitmap((int) (textWidth * scaleWidth), (int) (textHeight * scaleHeight), Bitmap.Config.ARGB_8888);
                        // The font asset must exist under this path, or createFromAsset throws.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), item.getTypeFace());
                        final TextSticker drawable = new TextSticker(TemplateEditorActivity.this, new BitmapDrawable(getResources(), textMap));
                        drawable.setText(item.getText());
                        drawable.setTextColor(Color.parseColor(item.getTextColor()));
                        drawable.setTypeface(typeface);
                        drawable.resizeText();
                        initStickerView(drawable);
                        stickerView.addSticker(drawable, textWidth, textHeight, 0, 0, item.getXpos(), item.getYpos(), item.getRotate());


                    }
                }, 200);
            }
        });

    }


    /**
     * The outer set has no child animations and serves only to trigger its end callback. The size
     * panel then starts 126 dp to the right and slides to 0 over 200 ms, with the pattern panel
     * hidden.
     */
    private void showViewSize() {
        AnimatorSet animatorSett = new AnimatorSet();
        animatorSett.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                pattern_color_container.setVisibility(View.GONE);
                layoutSize.setVisibility(View.VISIBLE);
                layoutSize.bringToFront();
                layoutSize.setTranslationX(AndroidUtilities.dp(126));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(layoutSize, "translationX", 0));
                animatorSet.setDuration(200);
                animatorSet.start();
            }
        });
        animatorSett.setDuration(200);
        animatorSett.start();
    }

    /**
     * Same slide-in as showViewSize, for the pattern/color panel. It also resets the panel to its
     * background state: done icon, blur seekbar hidden, pattern list shown, title set.
     */
    private void showViewBackground() {
        AnimatorSet animatorSett = new AnimatorSet();
        animatorSett.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                pattern_color_container.setVisibility(View.VISIBLE);
                layoutSize.setVisibility(View.GONE);
                pattern_color_container.setTranslationX(AndroidUtilities.dp(126));
                ivDoneBg.setImageResource(R.drawable.ic_done);
                findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                recyclerViewPattern.setVisibility(View.VISIBLE);
                txtBackground.setText("Background");
                pattern_color_container.bringToFront();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(pattern_color_container, "translationX", 0));
                animatorSet.setDuration(200);
                animatorSet.start();
            }
        });
        animatorSett.setDuration(200);
        animatorSett.start();
    }

    /**
     * Hides all four text seekbars so a caller can then show just one.
     */
    public void setseekbarview() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
    }

    /**
     * For the five text-property buttons the color panel is hidden at once. Any other view slides
     * it down. The font list always slides down if it is visible.
     */
    public void hideallview(View view) {
        if (view.getId() == R.id.llTextColor || view.getId() == R.id.llTextbackground || view.getId() == R.id.llTextshadow || view.getId() == R.id.llborder || view.getId() == R.id.lltextureshader) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
        } else {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                slideDown(Llcolor);
            }
        }
        if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        }
    }


}
