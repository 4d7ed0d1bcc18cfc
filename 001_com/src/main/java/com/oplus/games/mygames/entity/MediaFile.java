/*
 * Holds the metadata of one media item (name, path, MIME type, owning app and package, duration,
 * size, date values, video flag, content Uri and two integer type codes) as a mutable bean that
 * can cross Android Parcels. Callers fill it through the setters. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so the two lists must always be edited together.
 */
package com.oplus.games.mygames.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {

    private int id;
    private String name;
    private String path;
    private String mime;
    private String appName;
    private String pkgName;
    private long duration;
    private long dateToken;
    private long size;
    private String dateStr;
    private boolean isVideo;
    private Uri uri;
    private int mediaType;
    private int dataType;
    private String showDateStr;

    public MediaFile() {
    }

    public String getAppName() {
        return appName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDateStr() {
        return dateStr;
    }

    public long getDateToken() {
        return dateToken;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMime() {
        return mime;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getShowDateStr() {
        return showDateStr;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDateToken(long dateToken) {
        this.dateToken = dateToken;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setShowDateStr(String showDateStr) {
        this.showDateStr = showDateStr;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * The parameter is named video, but it sets the isVideo flag that isVideo() returns.
     */
    public void setVideo(boolean video) {
        this.isVideo = video;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
        // never set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: adding, removing or reordering a write without the
        // same change in MediaFile(Parcel) shifts every later read onto the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.mime);
        dest.writeString(this.appName);
        dest.writeString(this.pkgName);
        dest.writeLong(this.duration);
        dest.writeLong(this.dateToken);
        dest.writeLong(this.size);
        dest.writeString(this.dateStr);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.isVideo ? 1 : 0));
        // The Uri is written as a Parcelable with its class name, so readParcelable can rebuild
        // the right Uri subclass; flags are passed through unchanged.
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.mediaType);
        dest.writeInt(this.dataType);
        dest.writeString(this.showDateStr);
    }

    /**
     * Called by CREATOR; reads each field with the same type and in the same order as
     * writeToParcel.
     */
    protected MediaFile(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.path = in.readString();
        this.mime = in.readString();
        this.appName = in.readString();
        this.pkgName = in.readString();
        this.duration = in.readLong();
        this.dateToken = in.readLong();
        this.size = in.readLong();
        this.dateStr = in.readString();
        // Any non-zero byte reads back as true.
        this.isVideo = in.readByte() != 0;
        // Uri's own class loader is passed so the Uri class can be resolved while unflattening.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.mediaType = in.readInt();
        this.dataType = in.readInt();
        this.showDateStr = in.readString();
    }

    /**
     * Static CREATOR field that the Parcelable contract requires; newArray only allocates an array
     * of the given size, with every slot null.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel source) {
            return new MediaFile(source);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
