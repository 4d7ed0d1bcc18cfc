/*
 * Carries one video's address and playback options between Android components as a Parcelable. The
 * url is fixed at construction, while the other fields stay mutable.
 */
package com.heytap.miniplayer.video.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class VideoEntity implements Parcelable {
    public static String KEY = "video_entity";

    public String title; // 视频播放时的标题
    public final String url; // 视频播放地址
    public String headerUrl; // 用于设置Referer
    public String tag; // cookie值
    public String source;
    public boolean muted = false; // true - 静音，false - 有声音
    public boolean locked = false;

    public VideoEntity(String url) {
        this.url = url;
    }

    public boolean hasUrl() {
        // Returns false for both a null and an empty url.
        return !TextUtils.isEmpty(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because Parcel values are
        // read back by position rather than by name.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.headerUrl);
        dest.writeString(this.tag);
        dest.writeString(this.source);
        // Each boolean is written as one byte, 1 for true and 0 for false. Reading treats any
        // nonzero byte as true.
        dest.writeByte((byte)(this.muted ? 1:0));
        dest.writeByte((byte) (this.locked ? 1 : 0));
    }

    protected VideoEntity(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.headerUrl = in.readString();
        this.tag = in.readString();
        this.source = in.readString();
        this.muted = in.readByte() != 0;
        this.locked = in.readByte() != 0;
    }

    /**
     * Lets Parcel rebuild single entities through the protected constructor, and create typed
     * arrays of them.
     */
    public static final Creator<VideoEntity> CREATOR = new Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel source) {
            return new VideoEntity(source);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };
}
