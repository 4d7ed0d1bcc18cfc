/*
 * Request body serialized once in the constructor by the listener NetworkManager returns. getType
 * reads the shared CacheConstants.contentType on every call, so NetAppUtil.setContentType affects
 * it.
 */
package com.nearme.network.proto;

import com.nearme.network.cache.CacheConstants;
import com.nearme.network.NetworkManager;
import com.nearme.network.internal.NetRequestBody;

import java.io.IOException;

public class ProtoBody implements NetRequestBody {
	
	private byte[] mbytes;
	
	public <T> ProtoBody(T object) {
		mbytes = NetworkManager.getListener().serialize(object);
	}
	
	@Override
	public byte[] getContent() {
		return mbytes;
	}

	@Override
	public String getType() {		
		return CacheConstants.contentType;
	}

	@Override
	public long getLength() throws IOException {
		return mbytes.length;
	}

}
