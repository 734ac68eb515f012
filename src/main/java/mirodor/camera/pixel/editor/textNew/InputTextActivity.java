/*
 * Lets the user type text, choose its color and cycle its alignment, then returns the result to
 * the caller as Intent extras. onCreate builds the views, pre-fills the text when started with
 * isEdit true, and loads a banner ad, while onClick handles the three buttons. Done with non-empty
 * text returns RESULT_OK with the text, line count, color and alignment code. Cancel, or Done on
 * empty text, returns RESULT_CANCELED without data.
 */
package mirodor.camera.pixel.editor.textNew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImageAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.ColorPickerAdapter;

@SuppressLint("NonConstantResourceId")
public class InputTextActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout root;
    /**
     * Stays null until the align button is first pressed; in that case Done sends -1.
     */
    public AlignText alignment;
    /**
     * Counts align taps without bound; only its value mod 3 is used.
     */
    public int alignClickCount = 0;
    private RelativeLayout llTop;
    private AdView mAdView;
    private ImageView btnCancel, btnDone, btnAlign, btnQuotes;
    private AppCompatEditText txtInsert;
    private LinearLayout bottom;
    private RecyclerView rcColor;
    /**
     * Sent back as KEY_TEXT_COLOR; stays black if the user never picks a color.
     */
    public int textColor = Color.BLACK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_text);

        initView();

        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        // The text to edit arrives as the text extra; without isEdit the field starts empty.
        if (isEdit) {
            String mText = getIntent().getStringExtra("text");
            txtInsert.setText(mText);
        }
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initView() {
        root = findViewById(R.id.root);
        llTop = findViewById(R.id.ll_top);
        btnCancel = findViewById(R.id.btn_cancel);
        btnDone = findViewById(R.id.btn_done);
        txtInsert = findViewById(R.id.txt_text_insert);
        bottom = findViewById(R.id.bottom);
        btnAlign = findViewById(R.id.btn_align);
        btnQuotes = findViewById(R.id.btn_quotes);
        rcColor = findViewById(R.id.rc_color);

        LinearLayoutManager hr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcColor.setLayoutManager(hr);
        rcColor.setHasFixedSize(true);
        // The value delivered as position is treated as a color int: it is stored for the result
        // and applied to the field at once.
        ColorPickerAdapter mAdapter = new ColorPickerAdapter(new CollageImageAdapter.CurrentCollageIndexChangedListener() {
            @Override
            public void onIndexChanged(int position) {
                textColor = position;
                txtInsert.setTextColor(position);
            }

            @Override
            public void LongClick(int currentindex) {

            }

        }, 0, 0);
        rcColor.setAdapter(mAdapter);

        btnAlign.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_align:
                alignClickCount++;
                // Taps cycle LEFT, CENTER, RIGHT: count 1 gives 1 (left), 2 gives 2 (center), 3
                // gives 0 (right), and 4 gives 1 again.
                int i = alignClickCount % 3;
                if (i == 1) {
                    txtInsert.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    alignment = AlignText.LEFT;
                } else if (i == 2) {
                    txtInsert.setGravity(Gravity.CENTER);
                    alignment = AlignText.CENTER;
                } else {
                    txtInsert.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    alignment = AlignText.RIGHT;
                }

                break;
            case R.id.btn_cancel:
                hideKeyboard();
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_done:
                // Empty input is treated like Cancel, so a successful result always carries at
                // least one character.
                if (txtInsert != null &&
                        txtInsert.getText() != null &&
                        txtInsert.getText().length() > 0) {
                    hideKeyboard();
                    String text = txtInsert.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra("isEdit", getIntent().getBooleanExtra("isEdit", false));
                    intent.putExtra("text", text);
                    // getLineCount reflects the field's current wrapped layout, so the same text
                    // can report more lines in a narrower field.
                    intent.putExtra("line", txtInsert.getLineCount());
                    intent.putExtra("KEY_TEXT_COLOR", textColor);

                    // Sends the ordinal, which for LEFT, RIGHT and CENTER equals their align codes
                    // 0, 1 and 2, so AlignText.fromInt can turn it back. A null alignment sends
                    // -1, NONE's code.
                    intent.putExtra("KEY_TEXT_ALIGN", alignment == null ? -1 : alignment.ordinal());

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    hideKeyboard();
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void hideKeyboard() {
        // Needs a focused view for its window token; with nothing focused it does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
