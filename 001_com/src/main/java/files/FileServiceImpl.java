package files;

import android.content.Context;

import com.nearme.file.IFileService;

import java.io.File;

/**
 * The file service registered with the router under its default key.
 */
public class FileServiceImpl implements IFileService {

    /**
     * The app's private files directory of the given context.
     */
    @Override
    public File getStorageRootFile(Context context) {
        return context.getFilesDir();
    }
}
