package mirodor.camera.pixel.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import mirodor.camera.pixel.R;

/**
 * Offers to unlock a locked item by watching a rewarded ad: shows the item's picture with a watch
 * and a cancel button. The picture may be a Bitmap, a drawable resource id or a path/URL. A
 * DialogClicker hears the buttons and shows the ad itself; a ButtonListner hears only an earned
 * reward.
 */
public class UnLockDialog {

    public interface ButtonListner {
        void yesButton();
    }

    private AlertDialog dialog;
    private DialogClicker dialogClicker;
    private ButtonListner buttonListner;
    private RewardAdUtil rewardAdUtil;
    private Activity activity;

    public UnLockDialog createRateDialog(Activity activity, Bitmap bitmap) {
        return create(activity, bitmap);
    }

    public UnLockDialog createRateDialog(Activity activity, int drawableRes) {
        return create(activity, drawableRes);
    }

    public UnLockDialog createRateDialog(Activity activity, String path) {
        return create(activity, path);
    }

    private UnLockDialog create(Activity activity, Object image) {
        this.activity = activity;
        ImageView imageView = new ImageView(activity);
        int size = (int) (120 * activity.getResources().getDisplayMetrics().density);
        imageView.setMinimumHeight(size);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (image instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) image);
        } else {
            Glide.with(activity).load(image).override(size).into(imageView);
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.unlock_title)
                .setMessage(R.string.unlock_message)
                .setView(imageView)
                .setPositiveButton(R.string.unlock_watch, (d, which) -> {
                    if (dialogClicker != null) dialogClicker.yesClicked();
                    // a ButtonListner is told only once the rewarded ad has granted its reward
                    if (buttonListner != null) rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                        public void OnClose(boolean isRewarded) {
                            if (isRewarded) buttonListner.yesButton();
                        }

                        public void OnFailed() {
                        }
                    });
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (dialogClicker != null) dialogClicker.noClicked();
                })
                .create();
        return this;
    }

    public UnLockDialog setButtonListner(DialogClicker dialogClicker) {
        this.dialogClicker = dialogClicker;
        return this;
    }

    public UnLockDialog setButtonListner(ButtonListner buttonListner) {
        this.buttonListner = buttonListner;
        this.rewardAdUtil = new RewardAdUtil(activity);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
