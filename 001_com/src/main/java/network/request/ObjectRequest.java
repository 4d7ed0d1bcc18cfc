/*
 * Network request that sends an Accept header and, on an HTTP 200 response, deserializes the data
 * through NetworkManager's listener into the target class and the prepared result instance.
 * setClazz or setResult must be called before parsing, because each sets both values.
 */
package network.request;

import response.NetResponse2;

import com.nearme.network.cache.CacheConstants;
import com.nearme.network.NetworkManager;
import com.nearme.network.internal.BaseRequest;

public class ObjectRequest<T> extends BaseRequest<T> {

	private Class<T> mClazz;
	private T mResult;
	
	public ObjectRequest(String url) {
		super(url);
		initReqeust();
	}

	public void initReqeust() {
		this.addHeader("Accept", CacheConstants.ACCEPT_TYPE);
	}

	@Override
	public T parseNetworkResponse(NetResponse2 response) {
		// A null response or any code other than 200 yields null, not an error.
		if(response != null && response.getCode() == 200) {
			try {
				T model = NetworkManager.getListener().deserialize(response.getData(), mClazz, mResult);
				return model;
			} catch( NullPointerException e) {
				// A NullPointerException is rethrown with a hint about an unset class or result,
				// and any other failure surfaces as IllegalAccessError.
				throw new NullPointerException("clazz or result may not set , please check it #" + e.getMessage());
			}catch (Throwable e) {
				throw new IllegalAccessError("clazz new instance error , may be not found the default construct method: " + e.getMessage());
			}
		}
		return null;
	}
	
	public void setClazz(Class<T> clazz) {
		mClazz = clazz;
		try {
			// Needs an accessible no-arg constructor, and a failure is reported at once as
			// IllegalAccessError.
			mResult = clazz.newInstance();
		} catch (Exception e) {
			throw new IllegalAccessError("clazz new instance error , may be not found the default construct method: " + e.getMessage());
		}
	}

	public void setResult(T result) {
		if (result == null) {
			throw new IllegalArgumentException("null pointer for result!");
		}
		// The class comes from the instance's runtime class, which may be a subclass of T.
		mClazz = (Class<T>) result.getClass();
		mResult = result;
	}

	public ObjectRequest(int method, String url) {
		super(method, url);
		initReqeust();
	}
}
