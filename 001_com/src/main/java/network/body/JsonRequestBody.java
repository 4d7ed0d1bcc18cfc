/*
 * Holds a JSON payload as bytes fixed at construction, built from a JSONObject, a string or raw
 * bytes, and reports it with a UTF-8 JSON content type.
 */
package network.body;

import com.nearme.network.internal.NetRequestBody;

import java.io.IOException;

import org.json.JSONObject;

public class JsonRequestBody implements NetRequestBody {

	private byte[] content;


	public JsonRequestBody(JSONObject jsonObject) {
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		this.content = jsonObject.toString().getBytes();
	}

	public JsonRequestBody(String jsonStr) {
		this.content = jsonStr.getBytes();
	}

	public JsonRequestBody(byte[] content) {
		this.content = content;
	}

	@Override
	public byte[] getContent() {
		return content;
	}

	@Override
	public long getLength() throws IOException {
		return content.length;
	}

	@Override
	public String getType() {
		return "application/json; charset=UTF-8";
	}
}
