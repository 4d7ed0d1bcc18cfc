/*
 * Exposes a storage root directory as a File for a Context.
 */
package com.nearme.file;

import android.content.Context;

import annotation.Exported;

import java.io.File;

@Exported
public interface IFileService {

    File getStorageRootFile(Context context);
}
