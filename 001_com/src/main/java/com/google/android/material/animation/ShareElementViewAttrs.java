/*
 * Holds a view's id, starting x and y, width, height and alpha as a Parcelable, so the values can
 * be written to a Parcel and rebuilt from it field by field.
 */
package com.google.android.material.animation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 共享元素属性
 */
public class ShareElementViewAttrs implements Parcelable {
    public int id;
    public float startX;
    public float startY;
    public float width;
    public float height;
    public float alpha;

    protected ShareElementViewAttrs(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them; changing one order
        // without the other shifts every later value.
        id = in.readInt();
        startX = in.readFloat();
        startY = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        alpha = in.readFloat();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeFloat(startX);
        dest.writeFloat(startY);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeFloat(alpha);
    }


    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild single
     * instances and arrays.
     */
    public static final Parcelable.Creator<ShareElementViewAttrs> CREATOR = new Parcelable.Creator<ShareElementViewAttrs>() {
        @Override
        public ShareElementViewAttrs createFromParcel(Parcel source) {
            return new ShareElementViewAttrs(source);
        }

        @Override
        public ShareElementViewAttrs[] newArray(int size) {
            return new ShareElementViewAttrs[size];
        }
    };

    public ShareElementViewAttrs(int id, float startX, float startY, float width, float height) {
        // Sets alpha to 1.0f, fully opaque.
        this(id, startX, startY, width, height, 1.0f);
    }

    public ShareElementViewAttrs(int id, float startX, float startY, float width, float height, float alpha) {
        this.id = id;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
    }
}
