package mirodor.camera.pixel.collagetemplate.WB;

import android.content.Context;
import android.content.res.Resources;

/**
 * A named resource of a WBManager. It keeps the context it was made with so subclasses can
 * resolve resource ids (WBColorRes.setColorID).
 */
public class WBRes {

	private Context context;
	private String name;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Resources getResources() {
		return context.getResources();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
