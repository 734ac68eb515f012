/*
 * Lookup of WBRes entries by position or by name, plus a count.
 */
package mirodor.camera.pixel.collagetemplate.WB;

public interface WBManager {

	public WBRes getRes(int indexOrder);
	public WBRes getRes(String name);
	public boolean isRes(String name);
	public int getCount();
}
