/*
 * Holds one color as an int; setColorID turns a color resource ID into that value through the
 * inherited getResources().
 */
package mirodor.camera.pixel.collage.WB;

public class WBColorRes extends WBRes {

	private int colorValue;
	public int getColorValue() {
		return colorValue;
	}
	public void setColorValue(int colorValue) {
		this.colorValue = colorValue;
	}
	public void setColorID(int colorID)
	{
		colorValue = getResources().getColor(colorID);
	}
}
