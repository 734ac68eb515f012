/*
 * Turns one bitmap into a display image and a set of filtered previews: loadImage calls preload
 * and getDisplayImage on the caller's thread, then renders an 80dp square thumbnail through
 * DataHandler's filter list in the background and passes the resulting list to getSmallImage.
 */
package mirodor.camera.pixel.collagetemplate.gpu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import java.util.List;

public abstract class ImageCreator {

	private final Context context;

	public ImageCreator(Context context) {
		this.context = context;
	}

	public void loadImage(Bitmap bitmap) {
		preload();

		int size = UIUtil.dp2px(80);

		getDisplayImage(bitmap);

		// create the small filtered previews from a thumbnail
		Bitmap result = ThumbnailUtils.extractThumbnail(bitmap, size, size);

		new SmallPicTask().execute(result);
	}

	public abstract void getDisplayImage(Bitmap bitmap);

	public abstract void getSmallImage(List<Bitmap> allSmallImage);

	public abstract void preload();

	/**
	 * doInBackground runs the filtering off the main thread; onPostExecute then delivers the list
	 * on the main thread.
	 */
	private class SmallPicTask extends AsyncTask<Bitmap, Void, List<Bitmap>> {

		@Override
		protected List<Bitmap> doInBackground(Bitmap... params) {
			return DataHandler.getSmallPic(context, params[0]);
		}

		@Override
		protected void onPostExecute(List<Bitmap> result) {
			getSmallImage(result);
		}

	}
}
