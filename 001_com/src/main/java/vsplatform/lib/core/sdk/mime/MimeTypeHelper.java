package vsplatform.lib.core.sdk.mime;

import android.webkit.MimeTypeMap;

/**
 * The MIME type of a file by its name's extension (the platform's MimeTypeMap).
 */
public class MimeTypeHelper {
    public static String getMimeType(String fileName) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
