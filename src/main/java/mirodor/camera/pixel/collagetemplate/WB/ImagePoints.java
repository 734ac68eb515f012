package mirodor.camera.pixel.collagetemplate.WB;

import android.graphics.Point;

import java.util.List;

/**
 * The corner points of one image cell, as an ImageItem built in code carries them.
 */
public class ImagePoints {

	private List<Point> points;

	public ImagePoints(List<Point> points) {
		this.points = points;
	}

	public List<Point> getPoints() {
		return points;
	}
}
