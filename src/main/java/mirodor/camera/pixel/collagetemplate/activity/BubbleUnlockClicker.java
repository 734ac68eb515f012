/*
 * Unlocks a bubble after the user agrees in the unlock dialog. It shows a rewarded ad, and closing
 * the ad replaces the activity's RewardAdUtil. Only when isShow is true does it store a TinyDb
 * flag for the bubble, hide both unlock buttons, clear activity.bubble and refresh the adapter. A
 * failed ad only replaces the RewardAdUtil.
 */
package mirodor.camera.pixel.collagetemplate.activity;

import android.view.View;

import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.editor.adapter.bubbleAdapter;
import mirodor.camera.pixel.editor.utils.Bubble;

class BubbleUnlockClicker implements DialogClicker {
    final TemplateEditorActivity activity;
    final Bubble bubble;
    final bubbleAdapter adapter;

    BubbleUnlockClicker(TemplateEditorActivity templateEditorActivity, Bubble bubble, bubbleAdapter adapter) {
        this.activity = templateEditorActivity;
        this.bubble = bubble;
        this.adapter = adapter;
    }

    public void yesClicked() {
        activity.rewardAdUtil.showReward(new RewardAdUtil.Callback() {
            public void OnClose(boolean isShow) {
                boolean isShow2 = isShow;
                // The replacement happens on close and on failure alike, so the next yesClicked
                // calls showReward on a new instance.
                activity.rewardAdUtil = new RewardAdUtil(activity);
                if (isShow2) {
                    // The key is the drawable resource id as decimal text, the same id
                    // BubbleEditClickListener passes to startTextTask.
                    new TinyDb(activity).putBoolean(String.valueOf(bubble.getDrawableRes()), true);
                    activity.btnUnlock.setVisibility(View.GONE);
                    activity.btnUnlockStart.setVisibility(View.GONE);
                    activity.bubble = null;
                    adapter.notifyDataSetChanged();
                }
            }

            public void OnFailed() {
                activity.rewardAdUtil = new RewardAdUtil(activity);
            }
        });
    }

    /**
     * Declining leaves the bubble locked and changes no state.
     */
    public void noClicked() {
    }
}
