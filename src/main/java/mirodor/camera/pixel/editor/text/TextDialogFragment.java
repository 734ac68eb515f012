/*
 * Opens as a full-screen, dimmed dialog for entering or editing sticker text. show() puts the text
 * and colour into the fragment arguments and sets the typeface directly on the instance.
 * onViewCreated reads them back into the EditText, wires the colour row, focuses the field and
 * forces the keyboard up. Done hides the keyboard, dismisses the dialog and passes text, colour
 * and typeface to the listener. The listener is read only when Done is tapped, so setting it after
 * show() returns is enough.
 */
package mirodor.camera.pixel.editor.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.adapter.ColorPickerAdapter;
import mirodor.camera.pixel.editor.data.ColorUtils;

/**
 * Full-screen text entry over the editor: the text, a row of colours for it, and Done, which
 * closes the dialog and hands text, colour and typeface to the TextEditor listener.
 */
public class TextDialogFragment extends DialogFragment {
    /**
     * The tag under which show() adds the fragment to the activity's fragment manager.
     */
    public static final String TAG = TextDialogFragment.class.getSimpleName();
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";

    private EditText addTextEditText;
    private TextView addTextDoneTextView;
    private InputMethodManager inputMethodManager;
    /**
     * Starts from the arguments and is replaced on each colour tap; this value, not the EditText's
     * colour, is what onDone receives.
     */
    private int colorCode;
    /**
     * Kept outside the arguments bundle, so a fragment the system recreates has it as null.
     */
    private Typeface typeface;
    /**
     * Null until setOnTextEditorListener is called; a restored instance without one closes itself
     * in onCreate.
     */
    private TextEditor textEditor;

    public interface TextEditor {
        void onDone(String inputText, int colorCode, Typeface fontStyle);
    }

    /** Opens the dialog with the text, colour and typeface of a sticker being edited. */
    public static TextDialogFragment show(@NonNull AppCompatActivity appCompatActivity,
                                          @NonNull String inputText, int colorCode, Typeface typeface) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextDialogFragment fragment = new TextDialogFragment();
        fragment.setArguments(args);
        // The field is set before show() is called, and onViewCreated reads it later.
        fragment.typeface = typeface;
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /** Opens the dialog empty, in white, with the default typeface. */
    public static TextDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        // Empty text, white and Typeface.DEFAULT are the starting values for a new sticker.
        return show(appCompatActivity, "", Color.WHITE, Typeface.DEFAULT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brought back by the system (rotation, a new process), the dialog has no listener or
        // typeface, which no bundle keeps, so its Done could apply nothing: it closes instead.
        if (savedInstanceState != null && textEditor == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; requestWindowFeature only takes effect before the dialog's
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The window exists by onStart, so it can be stretched here; alpha 180 of 255 is black
            // at about 71% opacity, dimming the editor behind.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(180, 0, 0, 0)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addTextEditText = view.findViewById(R.id.add_text_edit_text);
        addTextDoneTextView = view.findViewById(R.id.add_text_done_tv);
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        RecyclerView colorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
        colorPickerRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(requireActivity(), ColorUtils.getColors(requireActivity()));
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                // One tap both stores the colour for onDone and previews it in the text field.
                TextDialogFragment.this.colorCode = colorCode;
                addTextEditText.setTextColor(colorCode);
            }
        });
        colorPickerRecyclerView.setAdapter(colorPickerAdapter);

        Bundle args = requireArguments();
        addTextEditText.setText(args.getString(EXTRA_INPUT_TEXT));
        // show() always writes this key; without it getInt would return 0, a fully transparent
        // colour.
        colorCode = args.getInt(EXTRA_COLOR_CODE);
        addTextEditText.setTextColor(colorCode);
        // A null typeface leaves the EditText's own default in place.
        if (typeface != null) {
            addTextEditText.setTypeface(typeface);
        }
        addTextEditText.requestFocus();
        // The forced keyboard stays up after the dialog closes unless it is hidden; Done does
        // that.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        addTextDoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, while the clicked view is still attached and its
                // window token is valid.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dismiss();
                if (textEditor != null) {
                    // The EditText field still refers to its view after dismiss(), so its text and
                    // typeface can be read here. The typeface comes from the field, which is
                    // either the one passed in or its default.
                    textEditor.onDone(addTextEditText.getText().toString(), colorCode, addTextEditText.getTypeface());
                }
            }
        });
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }
}
