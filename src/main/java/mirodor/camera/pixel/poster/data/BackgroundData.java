/*
 * Holds a Gson-mapped background entry with a blend mode and a source URL. The URL's last path
 * segment is used as a file name in the app's internal files directory. Both the existence check
 * and the bitmap decode look for that name, so the file must already be saved there before
 * getImage can return a bitmap.
 */
package mirodor.camera.pixel.poster.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.annotations.SerializedName;

import mirodor.camera.pixel.ApplicationLoader;
import mirodor.camera.pixel.poster.utils.BlendMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BackgroundData {

	@SerializedName("blendMode")
	private BlendMode blendMode;

	@SerializedName("url")
	private String url;

	public BlendMode getBlendMode(){
		return blendMode;
	}

	public String getUrl(){
		return url;
	}

	public String getName() {
		// Takes everything after the last '/', e.g. "a/b/bg.png" gives "bg.png". With no slash,
		// lastIndexOf returns -1 and the whole URL is returned. A null url throws.
		return url.substring( url.lastIndexOf('/') + 1 );
	}

	public boolean downloadImage() {
		File localFile = new File(ApplicationLoader.applicationContext.getFilesDir() + File.separator +getName());
		// Only reports whether the file already exists in the files directory; it fetches nothing.
		return localFile.exists();
	}

	public Bitmap getImage() {
		File localFile = new File(ApplicationLoader.applicationContext.getFilesDir() + File.separator +getName());
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(localFile.getAbsolutePath());
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; neither stream is closed here.
		byte[] buffer = new byte[1024];
		int bytes;
		while ((bytes = in.read(buffer)) != -1)
			out.write(buffer, 0, bytes);
	}
}
