/*
 * Keeps a launch counter and a disabled flag in private SharedPreferences. showAfter counts each
 * call and builds and shows the dialog in code once the count reaches its threshold. OK disables
 * the dialog, tells reviewListener, then either offers the store page or calls the negative
 * listener. "Not now" stores nothing, so the dialog shows again on the next showAfter call. The
 * setters return this so they can be chained before showAfter.
 */
package mirodor.camera.pixel.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Asks for a star rating once the app has been started the given number of times. A rating above
 * the upper bound asks to open the store page; a lower one goes to the negative review listener.
 * "Never" and any rating stop the dialog for good.
 */
public class FiveStarsDialog {

    public interface NegativeReviewListener {
        void onNegativeReview(int stars);
    }

    public interface ReviewListener {
        void onReview(int stars);
    }

    private static final String PREFS = "FiveStarsDialog";
    private static final String KEY_DISABLED = "disabled";
    /**
     * Counts showAfter calls, not necessarily app starts; it stops rising once the dialog is
     * disabled.
     */
    private static final String KEY_LAUNCHES = "numOfAccess";

    private final Context context;
    private final SharedPreferences preferences;
    private String rateText = "How much do you like this app?";
    private String title = "Rate this app";
    /**
     * 0 keeps the RatingBar's default tint.
     */
    private int starColor = 0;
    /**
     * A rating must exceed this value to reach the store prompt; with the default 4, only 5 stars
     * does.
     */
    private int upperBound = 4;
    private NegativeReviewListener negativeReviewListener;
    private ReviewListener reviewListener;

    /** supportEmail is not used: the one caller passes "". */
    public FiveStarsDialog(Context context, String supportEmail) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public FiveStarsDialog setRateText(String rateText) {
        this.rateText = rateText;
        return this;
    }

    public FiveStarsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Kept for the caller, which passes false: a rating above the upper bound always asks first. */
    public FiveStarsDialog setForceMode(boolean forceMode) {
        return this;
    }

    public FiveStarsDialog setStarColor(int starColor) {
        this.starColor = starColor;
        return this;
    }

    public FiveStarsDialog setUpperBound(int upperBound) {
        this.upperBound = upperBound;
        return this;
    }

    public FiveStarsDialog setNegativeReviewListener(NegativeReviewListener listener) {
        this.negativeReviewListener = listener;
        return this;
    }

    public FiveStarsDialog setReviewListener(ReviewListener listener) {
        this.reviewListener = listener;
        return this;
    }

    /** Counts this start and shows the dialog from the given count on, until it is answered. */
    public void showAfter(int numberOfAccess) {
        if (preferences.getBoolean(KEY_DISABLED, false)) {
            return;
        }
        // Example: with numberOfAccess 3, calls 1 and 2 show nothing, and call 3 and every later
        // call show the dialog until it is answered. apply updates the in-memory value at once, so
        // the next read sees it.
        int launches = preferences.getInt(KEY_LAUNCHES, 0) + 1;
        preferences.edit().putInt(KEY_LAUNCHES, launches).apply();
        if (launches >= numberOfAccess) {
            show();
        }
    }

    private void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels for the side and top padding.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        TextView text = new TextView(context);
        text.setText(rateText);
        layout.addView(text);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of 1 keeps ratings whole, so the int cast below loses nothing.
        ratingBar.setStepSize(1f);
        if (starColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(starColor));
        }
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton("OK", (d, which) -> onRated((int) ratingBar.getRating()))
                .setNegativeButton("Not now", null)
                .setNeutralButton("Never", (d, which) -> disable())
                .create();
        dialog.show();
    }

    private void onRated(int stars) {
        // Disabling first means any rating, high or low, ends further prompts.
        disable();
        if (reviewListener != null) {
            reviewListener.onReview(stars);
        }
        // With upperBound 4, a rating of 5 leads to the store prompt and 0 to 4 go to the negative
        // listener; reviewListener gets every rating.
        if (stars > upperBound) {
            new AlertDialog.Builder(context)
                    .setMessage("Would you like to rate us on the store?")
                    .setPositiveButton("Yes", (d, which) -> openStore())
                    .setNegativeButton("No", null)
                    .show();
        } else if (negativeReviewListener != null) {
            negativeReviewListener.onNegativeReview(stars);
        }
    }

    private void openStore() {
        String pkg = context.getPackageName();
        try {
            // The market scheme opens an installed store app; if no activity handles it, the web
            // store page for the same package is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    private void disable() {
        preferences.edit().putBoolean(KEY_DISABLED, true).apply();
    }
}
