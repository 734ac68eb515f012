package mirodor.camera.pixel.collagetemplate.WB;

import java.util.List;

/**
 * One template's cells as TemplateView_new lays them out: the template's own size and, per
 * image item, its mask asset and the points of its cell in template pixels.
 */
public class TemplateRes extends WBRes {

	private int width;
	private int height;
	private List<ImageItem> imageItems;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public List<ImageItem> getImageItems() {
		return imageItems;
	}

	public void setImageItems(List<ImageItem> imageItems) {
		this.imageItems = imageItems;
	}
}
