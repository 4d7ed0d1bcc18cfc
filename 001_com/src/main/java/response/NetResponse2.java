package response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Raw response of one request: status, headers and body. The body is read from its stream on
 * first use and kept, so a cached response holds the bytes.
 */
public class NetResponse2 implements Serializable {

    public int statusCode;
    public String message;
    public String protocol;
    public boolean notModified;
    public Map<String, String> headers;
    public byte[] body;
    private transient InputStream bodyStream;
    private String url;
    private String serverIp;
    private List<String> resolvedIps;
    private long sentRequestAtMillis;
    private long receivedResponseAtMillis;

    public int getCode() {
        return statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getData() throws IOException {
        if (body == null && bodyStream != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = bodyStream.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            } finally {
                bodyStream.close();
                bodyStream = null;
            }
        }
        return body;
    }

    public byte[] getBody() throws IOException {
        return getData();
    }

    public void setBodyStream(InputStream bodyStream) {
        this.bodyStream = bodyStream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public List<String> getResolvedIps() {
        return resolvedIps;
    }

    public void setResolvedIps(List<String> resolvedIps) {
        this.resolvedIps = resolvedIps;
    }

    public long getSentRequestAtMillis() {
        return sentRequestAtMillis;
    }

    public void setSentRequestAtMillis(long sentRequestAtMillis) {
        this.sentRequestAtMillis = sentRequestAtMillis;
    }

    public long getReceivedResponseAtMillis() {
        return receivedResponseAtMillis;
    }

    public void setReceivedResponseAtMillis(long receivedResponseAtMillis) {
        this.receivedResponseAtMillis = receivedResponseAtMillis;
    }
}
