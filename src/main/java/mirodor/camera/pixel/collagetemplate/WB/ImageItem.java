/*
 * Gson-mapped model of one collage image slot: JSON keys mask, blendImage and pointFs fill the
 * annotated fields, while imagePoints has no Gson annotations and is set by constructor or setter.
 * getPointList turns the raw pointFs integer pairs into android Point objects.
 */
package mirodor.camera.pixel.collagetemplate.WB;

import android.graphics.Point;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageItem {

    @SerializedName("mask")
    @Expose
    String maskimage;
    @SerializedName("blendImage")
    @Expose
    String blendImage;

    @SerializedName("pointFs")
    @Expose
    private List<List<Integer>> pointFs;


    ImagePoints imagePoints;

    public ImageItem(String maskimage, ImagePoints imagePoints) {
        this.maskimage = maskimage;
        this.imagePoints = imagePoints;
    }

    public String getBlendImage() {
        return blendImage;
    }

    public void setBlendImage(String blendImage) {
        this.blendImage = blendImage;
    }

    public String getMaskimage() {
        return maskimage;
    }

    public void setMaskimage(String maskimage) {
        this.maskimage = maskimage;
    }

    public ImagePoints getImagePoints() {
        return imagePoints;
    }

    public void setImagePoints(ImagePoints imagePoints) {
        this.imagePoints = imagePoints;
    }


    public List<List<Integer>> getPointFs() {
        return pointFs;
    }

    /**
     * Builds a new list per call, reading each inner list's first entry as x and second as y, so
     * [[10,20],[30,40]] gives Point(10,20), Point(30,40); pointFs must be non-null and each pair
     * needs two entries.
     */
    public List<Point> getPointList() {
        List<Point> pointList = new ArrayList<>();
        for (List<Integer> integers : pointFs) {
            Point p = new Point(integers.get(0), integers.get(1));

            pointList.add(p);
        }
        return pointList;
    }

    public void setPointFs(List<List<Integer>> pointFs) {
        this.pointFs = pointFs;
    }
}
