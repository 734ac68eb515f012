/*
 * Keeps one instance for the process holding a weak reference to a context, and reuses a single
 * Toast so a new message replaces the one showing rather than queueing behind it.
 */
package mirodor.camera.pixel.imgePicker;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
    private Toast mToast;
    private static ToastUtil mInstance;
    private static WeakReference<Context> mContext;

    private ToastUtil(Context context) {
        mContext = new WeakReference<>(context);
    }

    public static ToastUtil getInstance(Context context) {
        // A new instance, with no Toast yet, is created once the referenced context has been
        // collected.
        if (mInstance == null || mContext.get() == null) {
            mInstance = new ToastUtil(context);
        }
        return mInstance;
    }

    public void showToast(String resString) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext.get().getApplicationContext(), resString, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resString);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void showToast(int resId) {
        showToast(mContext.get().getResources().getString(resId));
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
