/*
 * Carries an app's store metadata as a flat Parcelable: package, type, ch, ch package, ids,
 * category, and image addresses with their update times. AppModel nests it through
 * writeParcelable. Fields are filled through setters, or rebuilt by CREATOR, whose Parcel
 * constructor delegates to readFromParcel. writeToParcel and readFromParcel must stay in step
 * field by field.
 */
package com.oplus.games.mygames.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppStoreEntity implements Parcelable {

    /**
     * Values for type as given in the field comment: 8 for a game and 7 for an ordinary app.
     * Nothing here checks that type holds one of them.
     */
    public static final int APP_TYPE_GAME = 8;
    public static final int APP_TYPE_NORMAL = 7;

    private String pkg;
    private int type; //归属类型 7普通应用 8游戏
    private int ch;// 分包渠道id

    private String chPkg;// 分包包名
    private long appId;//应用id
    private long vId;//应用海报id
    private long categoryId;// 分类id
    private String category;// 分类
    private String pic;// 图片地址
    private long picUpdTime;//图片最后更新时间
    private String vPic;//vPicture of the app图片地址

    private long vPicUpdTime;//海报的最后更新时间

    /**
     * Leaves every field at its default: strings null and numbers 0.
     */
    public AppStoreEntity() {
    }

    public static Creator<AppStoreEntity> getCreator() {
        return CREATOR;
    }

    public long getAppId() {
        return appId;
    }

    public String getCategory() {
        return category;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCh() {
        return ch;
    }

    public String getChPkg() {
        return chPkg;
    }

    public String getPic() {
        return pic;
    }

    public long getPicUpdTime() {
        return picUpdTime;
    }

    public String getPkg() {
        return pkg;
    }

    public int getType() {
        return type;
    }

    public long getvId() {
        return vId;
    }

    public String getvPic() {
        return vPic;
    }

    public long getvPicUpdTime() {
        return vPicUpdTime;
    }


    /**
     * Reads in exactly the order writeToParcel writes: String, int, int, String, three longs, two
     * Strings, long, String, long. A changed order or type shifts every later field, including
     * whatever AppModel reads after this object.
     */
    public void readFromParcel(Parcel in) {
        pkg = in.readString();
        type = in.readInt();
        ch = in.readInt();
        chPkg = in.readString();
        appId = in.readLong();
        vId = in.readLong();
        categoryId = in.readLong();
        category = in.readString();
        pic = in.readString();
        picUpdTime = in.readLong();
        vPic = in.readString();
        vPicUpdTime = in.readLong();
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public void setChPkg(String chPkg) {
        this.chPkg = chPkg;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicUpdTime(long picUpdTime) {
        this.picUpdTime = picUpdTime;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setvId(long vId) {
        this.vId = vId;
    }

    public void setvPic(String vPic) {
        this.vPic = vPic;
    }

    public void setvPicUpdTime(long vPicUpdTime) {
        this.vPicUpdTime = vPicUpdTime;
    }

    @Override
    public String toString() {
        return "AppStoreEntity{" +
                "pkg='" + pkg + '\'' +
                ", type=" + type +
                ", ch=" + ch +
                ", chPkg='" + chPkg + '\'' +
                ", appId=" + appId +
                ", vId=" + vId +
                ", categoryId=" + categoryId +
                ", category='" + category + '\'' +
                ", pic='" + pic + '\'' +
                ", picUpdTime=" + picUpdTime +
                ", vPic='" + vPic + '\'' +
                ", vPicUpdTime=" + vPicUpdTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written, so a round trip returns the same values, and null strings come
        // back as null.
        dest.writeString(pkg);
        dest.writeInt(type);
        dest.writeInt(ch);
        dest.writeString(chPkg);
        dest.writeLong(appId);
        dest.writeLong(vId);
        dest.writeLong(categoryId);
        dest.writeString(category);
        dest.writeString(pic);
        dest.writeLong(picUpdTime);
        dest.writeString(vPic);
        dest.writeLong(vPicUpdTime);
    }

    /**
     * Reached through CREATOR, including when AppModel.readFromParcel calls readParcelable.
     */
    public AppStoreEntity(Parcel in) {
        this.readFromParcel(in);
    }

    /**
     * newArray returns an array of nulls for the platform to fill.
     */
    public static final Creator<AppStoreEntity> CREATOR = new Creator<AppStoreEntity>() {
        @Override
        public AppStoreEntity createFromParcel(Parcel in) {
            return new AppStoreEntity(in);
        }

        @Override
        public AppStoreEntity[] newArray(int size) {
            return new AppStoreEntity[size];
        }
    };
}
