/*
 * Groups a list of MediaFile entries under one app name and package name, and lets the group cross
 * Parcels. writeToParcel writes the two strings and then the list; the Parcel constructor reads
 * them in the same order and rebuilds each entry through MediaFile.CREATOR.
 */
package com.oplus.games.mygames.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaFolder implements Parcelable{
    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getMediaFileList and are included in the next writeToParcel.
     */
    public MediaFolder(String appName, String pkgName, ArrayList<MediaFile> mediaFileList) {
        this.appName = appName;
        this.pkgName = pkgName;
        this.mediaFileList = mediaFileList;
    }
    private String appName;
    private String pkgName;
    private ArrayList<MediaFile> mediaFileList;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.pkgName);
        // writeTypedList writes a length and then each MediaFile through its own writeToParcel; a
        // null list is written as a length marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.mediaFileList);
    }

    protected MediaFolder(Parcel in) {
        this.appName = in.readString();
        this.pkgName = in.readString();
        this.mediaFileList = in.createTypedArrayList(MediaFile.CREATOR);
    }

    public static final Creator<MediaFolder> CREATOR = new Creator<MediaFolder>() {
        @Override
        public MediaFolder createFromParcel(Parcel source) {
            return new MediaFolder(source);
        }

        @Override
        public MediaFolder[] newArray(int size) {
            return new MediaFolder[size];
        }
    };
}
