/*
 * Callback reporting that an int property of a WBRes changed from oldValue to newValue.
 */
package mirodor.camera.pixel.collagetemplate.WB;

public interface WBOnResourceChangedListener {
	public void resourceChanged(WBRes res, String property, int oldValue, int newValue);
}
