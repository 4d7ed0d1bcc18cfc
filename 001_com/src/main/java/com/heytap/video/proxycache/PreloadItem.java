package com.heytap.video.proxycache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a playlist to preload: its url and how many bytes to preload. Sent to the proxy
 * service over binder.
 */
public class PreloadItem implements Parcelable {
    public String url;
    public long size;

    public PreloadItem(String url, long size) {
        this.url = url;
        this.size = size;
    }

    protected PreloadItem(Parcel in) {
        url = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreloadItem> CREATOR = new Creator<PreloadItem>() {
        @Override
        public PreloadItem createFromParcel(Parcel in) {
            return new PreloadItem(in);
        }

        @Override
        public PreloadItem[] newArray(int size) {
            return new PreloadItem[size];
        }
    };
}
