/*
 * Holds one persisted record with an autoincrement integer `id`, text fields including two keys, a
 * URL, a local path and a thumbnail URL, an integer `complete` flag and a long `size`; extending
 * BaseModel gives it DBFlow's save, update and delete calls.
 */
package mirodor.camera.pixel.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class SubSticker2Category extends BaseModel{

	@PrimaryKey(autoincrement = true)
	private int id;

	@Column
	private String image_name;

	@Column
	private String key;

	@Column
	private String url1;

	@Column
	private String path1;

	@Column
	private String cat_key;

	@Column
	private int complete = 0;


	@Column
	private long size;

	@Column
	private String thumb_url;

	/**
	 * DBFlow creates instances through this no-argument constructor when it loads rows, before
	 * filling each field.
	 */
	public SubSticker2Category(){

	}

	/**
	 * Sets every field except `id`, `path1` and `complete`; path1 stays null and complete stays 0
	 * until the setters change them.
	 */
	public SubSticker2Category(String image_name, String key, String url1, String cat_key, long size, String thumb_url) {
		this.image_name = image_name;
		this.key = key;
		this.url1 = url1;
		this.cat_key = cat_key;
		this.size = size;
		this.thumb_url = thumb_url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImage_name() {
		return image_name;
	}

	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUrl1() {
		return url1;
	}

	public void setUrl1(String url1) {
		this.url1 = url1;
	}

	public String getPath1() {
		return path1;
	}

	public void setPath1(String path1) {
		this.path1 = path1;
	}

	public String getCat_key() {
		return cat_key;
	}

	public void setCat_key(String cat_key) {
		this.cat_key = cat_key;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}
}
