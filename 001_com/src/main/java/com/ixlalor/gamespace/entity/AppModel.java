/*
 * Holds one app's display data (identity, label, sort keys, usage and power figures, store
 * metadata and images) and moves it between components as a Parcelable. Theme colors are extracted
 * lazily from the poster bitmap and the app icon and cached, and getPaletteColor picks poster,
 * then icon, then a fixed gray. The display name is rebuilt from the label on each getAppName
 * call, with a badge added for parallel apps. readFromParcel and writeToParcel must keep the same
 * field order, and appIcon and shortCutIcon are not parcelled.
 */
package com.ixlalor.gamespace.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.util.PaletteUtils;

public class AppModel implements Parcelable, ItemType {

    /**
     * Builds instances through the Parcel constructor, which delegates to readFromParcel.
     */
    public static final Creator<AppModel> CREATOR = new Creator<AppModel>() {
        @Override
        public AppModel createFromParcel(Parcel in) {
            return new AppModel(in);
        }

        @Override
        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };

    private String pkgName;
    private String label;
    private String shortCutId;
    private int uid;
    private boolean isSelected;
    private boolean isGameAPP;
    private int lockMode;
    private int type;
    private boolean editMode;
    private String pinYin;
    private int sortValue;
    private AppStoreEntity appStoreEntity;
    private String bitmapVPicName;
    private Bitmap bitmapVPic;
    private Bitmap bitmapAppIcon;
    /**
     * Separate from bitmapAppIcon. getAppIcon and getColorAppIcon use this field, which is never
     * written to a Parcel, while bitmapAppIcon is parcelled but has no accessor here.
     */
    private Bitmap appIcon;
    /**
     * colorAppIcon and colorVPic use 0 to mean not yet computed. A nonzero color that arrives
     * through a Parcel survives the transfer and skips re-extraction.
     */
    private int colorAppIcon = 0;
    private int colorVPic = 0;
    private int itemType = 0;
    private long totalTimeInForeground;
    private String totalTimeInForegroundStr;
    private int timeInForegroundPercent;
    private float timeInForegroundHour;
    private int timeInForegroundMinutes;
    private long lastTimeUsed;
    private String lastTimeUsedStr;
    private String powerPercentStr;
    private long powerTimeInForeground;
    private boolean isAlwaysFnatic;
    private String appName;
    private Drawable shortCutIcon;

    public AppModel() {

    }
    public AppModel(String pkgName, String label, String shortCutId, int uid, boolean isSelected) {
        this.pkgName = pkgName;
        this.label = label;
        this.shortCutId = shortCutId;
        this.uid = uid;
        this.isSelected = isSelected;
    }


    public AppModel(Parcel in) {
        readFromParcel(in);
    }

    public static Parcelable.Creator<AppModel> getCreator() {
        return CREATOR;
    }

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public String getAppName(Context context) {
        // appName is reset from label on every call, so a badge is never applied twice. Any value
        // from setAppName or from a Parcel is overwritten here.
        appName = label;

        // A null context skips the badge and returns the plain label. For a parallel app labelled
        // "Chess", the resource string is formatted with "Chess" as its argument.
        if (context != null && isParallelApp()) {
            appName = context.getString(R.string.multi_app_label_badge,appName);
        }
        return appName;
    }

    public AppStoreEntity getAppStoreEntity() {
        return appStoreEntity;
    }

    public Bitmap getBitmapVPic() {
        return bitmapVPic;
    }

    public String getBitmapVPicName() {
        return bitmapVPicName;
    }

    public int getColorAppIcon() {
        // Extracts once and caches the result. If extraction yields 0, that looks the same as not
        // yet computed, so extraction runs again on the next call.
        if (colorAppIcon == 0) {
            colorAppIcon = PaletteUtils.extractColor(getAppIcon());
        }
        return colorAppIcon;
    }

    public int getColorVPic() {
        if (colorVPic == 0) {
            colorVPic = PaletteUtils.extractColor(bitmapVPic);
        }
        return colorVPic;
    }

    public String getFirstPinYinLetter() {
        // Null and empty pinyin both return an empty string; otherwise "zhang" gives "Z".
        if (TextUtils.isEmpty(pinYin)) {
            return "";
        }
        return pinYin.substring(0, 1).toUpperCase();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label;
    }

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public String getLastTimeUsedStr() {
        return lastTimeUsedStr;
    }

    public int getLockMode() {
        return lockMode;
    }

    /**
     * 获取海报版不能为空，海报版空时获取icon版，icon版空时设置固定颜色
     */
    public int getPaletteColor() {
        // Trace: a poster color of 0 with a nonzero icon color returns the icon color. When both
        // are 0, the result is Color.DKGRAY.
        int colorVPic = getColorVPic();
        if (colorVPic == 0) {
            colorVPic = getColorAppIcon();
        }
        return colorVPic == 0 ? Color.DKGRAY : colorVPic;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getPowerPercentStr() {
        return powerPercentStr;
    }

    public long getPowerTimeInForeground() {
        return powerTimeInForeground;
    }

    public Drawable getShortCutIcon() {
        return shortCutIcon;
    }

    public String getShortCutId() {
        return shortCutId;
    }

    public int getSortValue() {
        return sortValue;
    }

    public float getTimeInForegroundHour() {
        return timeInForegroundHour;
    }

    public int getTimeInForegroundMinutes() {
        return timeInForegroundMinutes;
    }

    public int getTimeInForegroundPercent() {
        return timeInForegroundPercent;
    }

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    public String getTotalTimeInForegroundStr() {
        return totalTimeInForegroundStr;
    }


    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public boolean isAlwaysFnatic() {
        return isAlwaysFnatic;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isGameAPP() {
        return isGameAPP;
    }

    public boolean isParallelApp() {
        // Parallel apps are detected only by uid at or above this threshold, so 99910000 counts
        // and 99909999 does not.
        return uid >= 99910000;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and booleans come back from
     * single bytes where any nonzero byte is true. A new field must be inserted at the same
     * position in both methods.
     */
    public void readFromParcel(Parcel in) {
        pkgName = in.readString();
        label = in.readString();
        uid = in.readInt();
        lockMode = in.readInt();
        shortCutId = in.readString();
        isSelected = in.readByte() != 0;
        isGameAPP = in.readByte() != 0;
        type = in.readInt();
        editMode = in.readByte() != 0;
        pinYin = in.readString();
        sortValue = in.readInt();
        // Nested parcelables need a class loader so their class can be found when unparcelling.
        appStoreEntity = in.readParcelable(AppStoreEntity.class.getClassLoader());
        bitmapVPicName = in.readString();
        bitmapVPic = in.readParcelable(Bitmap.class.getClassLoader());
        bitmapAppIcon = in.readParcelable(Bitmap.class.getClassLoader());
        colorAppIcon = in.readInt();
        colorVPic = in.readInt();
        totalTimeInForeground = in.readLong();
        totalTimeInForegroundStr = in.readString();
        timeInForegroundPercent = in.readInt();
        timeInForegroundHour = in.readFloat();
        timeInForegroundMinutes = in.readInt();
        lastTimeUsed = in.readLong();
        lastTimeUsedStr = in.readString();
        powerPercentStr = in.readString();
        powerTimeInForeground = in.readLong();
        itemType = in.readInt();
        isAlwaysFnatic = in.readByte() != 0;
        appName = in.readString();
    }

    public void setAlwaysFnatic(boolean alwaysFnatic) {
        isAlwaysFnatic = alwaysFnatic;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppStoreEntity(AppStoreEntity appStoreEntity) {
        this.appStoreEntity = appStoreEntity;
    }

    public void setBitmapVPic(Bitmap bitmapVPic) {
        this.bitmapVPic = bitmapVPic;
    }

    public void setBitmapVPicName(String bitmapVPicName) {
        this.bitmapVPicName = bitmapVPicName;
    }

    public void setColorAppIcon(int colorAppIcon) {
        this.colorAppIcon = colorAppIcon;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setGameAPP(boolean gameAPP) {
        isGameAPP = gameAPP;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public void setLastTimeUsedStr(String lastTimeUsedStr) {
        this.lastTimeUsedStr = lastTimeUsedStr;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPowerPercentStr(String powerPercentStr) {
        this.powerPercentStr = powerPercentStr;
    }

    public void setPowerTimeInForeground(long powerTimeInForeground) {
        this.powerTimeInForeground = powerTimeInForeground;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShortCutIcon(Drawable shortCutIcon) {
        this.shortCutIcon = shortCutIcon;
    }

    public void setShortCutId(String shortCutId) {
        this.shortCutId = shortCutId;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setTimeInForegroundHour(float timeInForegroundHour) {
        this.timeInForegroundHour = timeInForegroundHour;
    }

    public void setTimeInForegroundMinutes(int timeInForegroundMinutes) {
        this.timeInForegroundMinutes = timeInForegroundMinutes;
    }

    public void setTimeInForegroundPercent(int timeInForegroundPercent) {
        this.timeInForegroundPercent = timeInForegroundPercent;
    }
    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }
    public void setTotalTimeInForegroundStr(String totalTimeInForegroundStr) {
        this.totalTimeInForegroundStr = totalTimeInForegroundStr;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Only the label is printed.
        return "AppModel{" +
                ", label='" + label + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout that readFromParcel reads back. appIcon and shortCutIcon are
        // left out, so they are null on the receiving side.
        dest.writeString(pkgName);
        dest.writeString(label);
        dest.writeInt(uid);
        dest.writeInt(lockMode);
        dest.writeString(shortCutId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isGameAPP ? 1 : 0));
        dest.writeInt(type);
        dest.writeByte((byte) (editMode ? 1 : 0));
        dest.writeString(pinYin);
        dest.writeInt(sortValue);
        dest.writeParcelable(appStoreEntity, flags);
        dest.writeString(bitmapVPicName);
        dest.writeParcelable(bitmapVPic, flags);
        dest.writeParcelable(bitmapAppIcon, flags);
        dest.writeInt(colorAppIcon);
        dest.writeInt(colorVPic);
        dest.writeLong(totalTimeInForeground);
        dest.writeString(totalTimeInForegroundStr);
        dest.writeInt(timeInForegroundPercent);
        dest.writeFloat(timeInForegroundHour);
        dest.writeInt(timeInForegroundMinutes);
        dest.writeLong(lastTimeUsed);
        dest.writeString(lastTimeUsedStr);
        dest.writeString(powerPercentStr);
        dest.writeLong(powerTimeInForeground);
        dest.writeInt(itemType);
        dest.writeByte((byte) (isAlwaysFnatic ? 1 : 0));
        dest.writeString(appName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }
}
