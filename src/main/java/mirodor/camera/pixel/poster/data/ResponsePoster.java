/*
 * Top-level Gson response object; items stays null when the JSON has no "items" key.
 */
package mirodor.camera.pixel.poster.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePoster {

	@SerializedName("items")
	private List<ItemsItem> items;

	public List<ItemsItem> getItems(){
		return items;
	}

}
