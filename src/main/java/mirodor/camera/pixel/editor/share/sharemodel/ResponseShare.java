/*
 * Gson-mapped wrapper for a JSON object whose "response" key holds an array of ResponseShareItem
 * entries.
 */
package mirodor.camera.pixel.editor.share.sharemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseShare{

	@SerializedName("response")
	private List<ResponseShareItem> response;

	public List<ResponseShareItem> getResponse(){
		return response;
	}

	public void setResponse(List<ResponseShareItem> response) {
		this.response = response;
	}
	/**
	 * Prints the list through its own toString, so each item shows whatever
	 * ResponseShareItem.toString returns.
	 */
	@Override
 	public String toString(){
		return 
			"ResponseShare{" + 
			"response = '" + response + '\'' + 
			"}";
		}
}
