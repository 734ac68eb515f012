// Stand-in for PushDownAnim (com.github.thekhaeng:pushdown-anim-click, not served by a registry).
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Shrinks a view a little while it is pressed and springs it back on release; clicks go through. */
public class PushDownAnim {

    private static final float PUSH_SCALE = 0.97f;
    private static final long DURATION = 50;

    private final View view;

    private PushDownAnim(View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View view) {
        PushDownAnim anim = new PushDownAnim(view);
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(PUSH_SCALE).scaleY(PUSH_SCALE).setDuration(DURATION).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                    break;
            }
            return false;
        });
        return anim;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }
}
