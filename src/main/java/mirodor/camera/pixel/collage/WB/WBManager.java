/*
 * Contract for looking up WBRes items by index or string key.
 */
package mirodor.camera.pixel.collage.WB;

public interface WBManager {

	public int getCount();
	public WBRes getRes(int id);
	public WBRes getRes(String key);
	public boolean isRes(String key);
	
}
