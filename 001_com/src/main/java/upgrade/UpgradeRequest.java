/*
 * A POST request that sends the given upgrade object as a ProtoBody to the host plus a fixed path,
 * and names UpgradeResponse as the result type.
 */
package upgrade;

import app.upgrade.UpgradeResponse;

import com.nearme.network.internal.NetRequestBody;
import com.nearme.network.proto.ProtoBody;
import com.nearme.network.request.PostRequest;

public class UpgradeRequest extends PostRequest {
    private String mHost = null;
    private Object mUpgradeReq = null;

    public final static String PATH_URL = "/whoops/v1/upgrade";

    public UpgradeRequest(Object upgradeReq, String host){
        mUpgradeReq = upgradeReq;
        mHost = host;
    }


    @Override
    public NetRequestBody getRequestBody() {
        return new ProtoBody(mUpgradeReq);
    }

    @Override
    public Class<?> getResultDtoClass() {
        return UpgradeResponse.class;
    }

    @Override
    public String getUrl() {
        // Host and path are joined directly, so a host of "h" gives "h/whoops/v1/upgrade", and a
        // null host makes the StringBuilder constructor throw.
        return new StringBuilder(mHost).append(PATH_URL).toString();
    }
}
