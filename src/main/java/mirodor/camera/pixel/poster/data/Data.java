/*
 * Gson-mapped payload of one poster item: file paths for the LUT and ACV entries, a stroke color
 * string, one background and an ordered list of foreground layers. Each field stays null when its
 * key is absent from the JSON.
 */
package mirodor.camera.pixel.poster.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	@SerializedName("lutFilePath")
	private String lutFilePath;

	@SerializedName("foregroundLayers")
	private List<ForegroundLayersItem> foregroundLayers;

	@SerializedName("backgroundData")
	private BackgroundData backgroundData;

	@SerializedName("strokeColor")
	private String strokeColor;

	@SerializedName("acvFilePath")
	private String acvFilePath;

	public String getLutFilePath(){
		return lutFilePath;
	}

	public List<ForegroundLayersItem> getForegroundLayers(){
		return foregroundLayers;
	}

	public BackgroundData getBackgroundData(){
		return backgroundData;
	}

	public String getStrokeColor(){
		return strokeColor;
	}

	public String getAcvFilePath(){
		return acvFilePath;
	}
}
