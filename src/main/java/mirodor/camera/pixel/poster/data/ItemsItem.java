/*
 * Gson-mapped catalog entry with group and item ids, an availability type string, an icon URL and
 * the nested Data payload.
 */
package mirodor.camera.pixel.poster.data;

import com.google.gson.annotations.SerializedName;

public class ItemsItem{

	@SerializedName("groupId")
	private String groupId;

	@SerializedName("itemId")
	private String itemId;

	@SerializedName("availableType")
	private String availableType;

	@SerializedName("iconUrl")
	private String iconUrl;

	@SerializedName("data")
	private Data data;

	public String getItemId(){
		return itemId;
	}

	public Data getData(){
		return data;
	}

	public String getAvailableType(){
		return availableType;
	}

	public String getGroupId(){
		return groupId;
	}

	public String getIconUrl(){
		return iconUrl;
	}

	public String getName() {
		// Uses the same last-segment rule as the layer URLs: "x/icon.png" gives "icon.png". A null
		// iconUrl throws.
		return iconUrl.substring( iconUrl.lastIndexOf('/') + 1 );
	}
}
