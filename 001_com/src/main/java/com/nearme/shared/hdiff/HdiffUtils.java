/*
 * Exposes native diff and patch routines that each take old, new and diff file paths. When the
 * class initialises, it loads the native library from a configured path if one is set and
 * otherwise loads the default library. If either load throws, it retries the default.
 */
package com.nearme.shared.hdiff;

import com.nearme.nativelib.NativeLibConfig;
import com.nearme.support.util.StringUtils;

public class HdiffUtils {
	public static native int diff(String oldpath, String newpath, String diffPath);

	public static void runDiff(String[] names) {
		// The array needs at least three entries (old, new and diff path in that order), and the
		// native result code is dropped.
		diff(names[0], names[1], names[2]);
	}

	public static native int patch(String oldpath, String newpath, String diffPath);
	
	static {
		try {
			String path = NativeLibConfig.libraryPath;
			
			if (StringUtils.isNotEmpty(path)) {
				Runtime.getRuntime().load(path);
		        System.out.println("patch loaded : " + path);
			} else {
				System.loadLibrary("hdiff");  
		        System.out.println("patch loaded : default");
			}
		} catch (Throwable e) {
			try {
				System.loadLibrary("hdiff");
			} catch (Throwable fallbackError) {
				fallbackError.printStackTrace();
			}
		}
    }
}
