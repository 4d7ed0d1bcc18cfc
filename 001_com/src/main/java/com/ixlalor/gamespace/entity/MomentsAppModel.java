/*
 * Parcelable pair of a package name and a label. readFromParcel reads them in the order
 * writeToParcel writes them, and the Parcel constructor delegates to it.
 */
package com.ixlalor.gamespace.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MomentsAppModel implements Parcelable {

    private String pkgName;
    private String label;

    /**
     * No-argument constructor leaves both fields null until set.
     */
    public MomentsAppModel() {
    }

    public static final Creator<MomentsAppModel> CREATOR = new Creator<MomentsAppModel>() {
        @Override
        public MomentsAppModel createFromParcel(Parcel in) {
            return new MomentsAppModel(in);
        }

        @Override
        public MomentsAppModel[] newArray(int size) {
            return new MomentsAppModel[size];
        }
    };

    /**
     * Static accessor returning the same CREATOR instance.
     */
    public static Creator<MomentsAppModel> getCreator() {
        return CREATOR;
    }

    public String getLabel() {
        return label;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Public so an existing instance can be refilled from a Parcel; its read order must match
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        pkgName = in.readString();
        label = in.readString();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pkgName);
        parcel.writeString(label);
    }

    public MomentsAppModel(Parcel in) {
        readFromParcel(in);
    }

    public MomentsAppModel(String pkgName, String label) {
        this.pkgName = pkgName;
        this.label = label;
    }
}
