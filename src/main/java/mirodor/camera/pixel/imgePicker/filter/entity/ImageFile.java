/*
 * Image entry that adds an orientation value to BaseFile and makes the whole record Parcelable, so
 * it can be passed between Android components. writeToParcel flattens the inherited fields plus
 * orientation in a fixed order, and CREATOR rebuilds a new instance by reading them back in that
 * same order.
 */
package mirodor.camera.pixel.imgePicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFile extends BaseFile implements Parcelable {

    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    /**
     * The write order here must match the read order in createFromParcel field for field;
     * inserting or reordering a value on one side shifts every later value on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(getPath());
        dest.writeLong(getSize());
        dest.writeString(getBucketId());
        dest.writeString(getBucketName());
        dest.writeLong(getDate());
        // Selection travels as a byte of 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        dest.writeInt(orientation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<ImageFile> CREATOR = new Parcelable.Creator<ImageFile>() {
        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }

        @Override
        public ImageFile createFromParcel(Parcel source) {
            ImageFile image = new ImageFile();
            image.setId(source.readLong());
            image.setName(source.readString());
            image.setPath(source.readString());
            image.setSize(source.readLong());
            image.setBucketId(source.readString());
            image.setBucketName(source.readString());
            image.setDate(source.readLong());
            image.setSelected(source.readByte() != 0);
            image.setOrientation(source.readInt());
            return image;
        }
    };
}
