/*
 * Request body for a non-null string with a caller-chosen content type. The string is encoded
 * again with the default charset on each call.
 */
package network.body;

import com.nearme.network.internal.NetRequestBody;

import java.io.IOException;
import java.util.Objects;

public class StringRequestBody implements NetRequestBody {

	private String contentType;

	private String content;

	public StringRequestBody(String contentType, String content) {
		Objects.requireNonNull(content, "StringRequestBody content == null");
		this.contentType = contentType;
		this.content = content;
	}

	@Override
	public byte[] getContent() {
		return content.getBytes();
	}

	@Override
	public long getLength() throws IOException {
		// Counts encoded bytes, not characters, so a two-byte character adds 2.
		return getContent().length;
	}

	@Override
	public String getType() {
		return contentType;
	}
}
