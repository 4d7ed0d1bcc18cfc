/*
 * Parcelable group of MediaFile items under an app name and a package name. It writes and reads in
 * the same order: app name, package name, then the typed list through MediaFile's CREATOR.
 */
package com.ixlalor.gamespace.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaFolder implements Parcelable {
    private String appName;
    private String pkgName;
    /**
     * Held as ArrayList to match the return type of createTypedArrayList; the constructor and
     * setter store the list by reference.
     */
    private ArrayList<MediaFile> mediaFileList;

    public MediaFolder(String appName, String pkgName, ArrayList<MediaFile> mediaFileList) {
        this.appName = appName;
        this.pkgName = pkgName;
        this.mediaFileList = mediaFileList;
    }

    public String getAppName() {
        return appName;
    }

    public ArrayList<MediaFile> getMediaFileList() {
        return mediaFileList;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMediaFileList(ArrayList<MediaFile> mediaFileList) {
        this.mediaFileList = mediaFileList;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public static final Creator<MediaFolder> CREATOR = new Creator<MediaFolder>() {
        @Override
        public MediaFolder createFromParcel(Parcel in) {
            return new MediaFolder(in);
        }

        @Override
        public MediaFolder[] newArray(int size) {
            return new MediaFolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appName);
        parcel.writeString(pkgName);
        // Writes each element through MediaFile's own writeToParcel.
        parcel.writeTypedList(mediaFileList);
    }

    protected MediaFolder(Parcel in) {
        appName = in.readString();
        pkgName = in.readString();
        // Each element is rebuilt through MediaFile.CREATOR, so MediaFile's write and read order
        // governs the list contents.
        mediaFileList = in.createTypedArrayList(MediaFile.CREATOR);
    }
}
