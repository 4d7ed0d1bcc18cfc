/*
 * Receives one load's results: per-app folders and the date-grouped list with header rows.
 */
package com.ixlalor.gamespace.modular.album;

import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;

import java.util.List;

public interface AlbumLoadCallback {
    void onLoaded(List<MediaFolder> folders, List<MediaFile> mediaFiles);
}
