/*
 * A WBRes holding one color int, set directly or resolved from a color resource id.
 */
package mirodor.camera.pixel.collagetemplate.WB;

public class WBColorRes extends WBRes {
	
	private int colorValue;
	
	public int getColorValue(){
		return this.colorValue;
	}
	
	public void setColorValue(int color){
		this.colorValue = color;
	}
	
	public void setColorID(int id){
		colorValue = getResources().getColor(id);
	}
}
