package netcore;

import com.nearme.network.internal.NetRequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Another body's content, gzip-compressed; same type.
 */
public class GzipRequestBody implements NetRequestBody {

    private final NetRequestBody body;
    private byte[] content;

    public GzipRequestBody(NetRequestBody body) {
        this.body = body;
    }

    @Override
    public String getType() {
        return body.getType();
    }

    @Override
    public long getLength() {
        byte[] c = getContent();
        return c == null ? 0 : c.length;
    }

    @Override
    public byte[] getContent() {
        if (content == null && body.getContent() != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(body.getContent());
            } catch (IOException e) {
                return null;
            }
            content = out.toByteArray();
        }
        return content;
    }
}
