/*
 * Wraps a file as a network request body. The content type is kept as given and the length is the
 * file size. The file is read into memory only when the type contains text/plain; for any other
 * type getContent returns null.
 */
package network.body;

import com.nearme.network.internal.NetRequestBody;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class FileRequestBody implements NetRequestBody {

    private String contentType;

    private File file;

    public FileRequestBody(String contentType, File file) {
        Objects.requireNonNull(file, "content == null");

        this.contentType = contentType;

        this.file = file;
    }

    /**
     * Copies the whole file through an 8 KB buffer into a byte array. On IOException the trace is
     * printed and null is returned.
     */
    public static byte[] readFile(File file) {
        byte[] bytes = null;
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count = 0;

            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            bytes = out.toByteArray();
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public File getFile(){
        return file;
    }

    @Override
    public byte[] getContent() {
        // contentType must be non-null here, because the constructor checks only the file.
        if(contentType.contains("text/plain")){
            return readFile(file);
        }else {
            return null;
        }
    }

    @Override
    public long getLength() throws IOException {
        // File.length() gives 0 for a missing file, so the length can disagree with an empty read.
        return file.length();
    }

    @Override
    public String getType() {
        return contentType;
    }

}
