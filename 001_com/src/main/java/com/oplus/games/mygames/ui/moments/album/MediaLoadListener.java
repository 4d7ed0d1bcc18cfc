/*
 * Receives one scan result as folders per app, a dated timeline and media ids, all built from the
 * same files.
 */
package com.oplus.games.mygames.ui.moments.album;

import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;

import java.util.ArrayList;
import java.util.List;

public interface MediaLoadListener {
    void onMediaLoaded(List<MediaFolder> folders, List<MediaFile> moments, ArrayList<String> mediaIds);
}
