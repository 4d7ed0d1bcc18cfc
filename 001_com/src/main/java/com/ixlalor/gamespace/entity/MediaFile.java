/*
 * Parcelable record of a media file: id, name, path, MIME type, owning app, duration, date values,
 * size, video flag, content Uri and two type codes. writeToParcel and the protected Parcel
 * constructor move every field in the same fixed order. CREATOR rebuilds instances through that
 * constructor, so the two must change together.
 */
package com.ixlalor.gamespace.entity;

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
    //MediaType是用于对数据本身的分类的
    private int mediaType;
    private int dataType;
    //用于文件日期显示
    private String showDateStr;

    /**
     * No-argument constructor leaves every field at its default, so callers fill it through the
     * setters.
     */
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

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * CREATOR is the static field the platform reads to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in MediaFile(Parcel); a new field has to be added at the
        // same position in both.
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeString(mime);
        parcel.writeString(appName);
        parcel.writeString(pkgName);
        parcel.writeLong(duration);
        parcel.writeLong(dateToken);
        parcel.writeLong(size);
        parcel.writeString(dateStr);
        // The boolean travels as a byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        parcel.writeByte((byte) (isVideo ? 1 : 0));
        // The Uri is written as a nested Parcelable, with the same flags passed on.
        parcel.writeParcelable(uri, i);
        parcel.writeInt(mediaType);
        parcel.writeInt(dataType);
        parcel.writeString(showDateStr);
    }

    protected MediaFile(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        mime = in.readString();
        appName = in.readString();
        pkgName = in.readString();
        duration = in.readLong();
        dateToken = in.readLong();
        size = in.readLong();
        dateStr = in.readString();
        isVideo = in.readByte() != 0;
        // Reading the Uri needs a class loader that can find the Uri class.
        uri = in.readParcelable(Uri.class.getClassLoader());
        mediaType = in.readInt();
        dataType = in.readInt();
        showDateStr = in.readString();
    }
}
