/*
 * Holds one push notification button as three strings: its label, its action and its open value.
 * It travels between components through an Android Parcel, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.oplus.gams.push.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PushButton implements Parcelable {
    private String btnText;
    private String btnAction;
    private String btnOpen;

    /**
     * Every argument may be null; the Parcel methods write and read null strings as they are.
     */
    public PushButton(String btnText, String btnAction, String btnOpen) {
        this.btnText = btnText;
        this.btnAction = btnAction;
        this.btnOpen = btnOpen;
    }

    public String getBtnAction() {
        return btnAction;
    }

    public String getBtnOpen(){
        return btnOpen;
    }

    public String getBtnText() {
        return btnText;
    }


    public void setBtnAction(String btnAction) {
        this.btnAction = btnAction;
    }


    public void setBtnOpen(String btnOpen){
        this.btnOpen = btnOpen;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    @Override
    public String toString() {
        return "PushButtonBean{" +
                "btnText='" + btnText + '\'' +
                ", btnAction='" + btnAction + '\'' +
                ", btnOpen='" + btnOpen + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order label, action, open is a contract with the Parcel constructor below;
        // reordering either side swaps fields after a round trip.
        dest.writeString(btnText);
        dest.writeString(btnAction);
        dest.writeString(btnOpen);
    }

    protected PushButton(Parcel in) {
        btnText = in.readString();
        btnAction = in.readString();
        btnOpen = in.readString();
    }

    /**
     * Rebuilds each button through the protected Parcel constructor, which lets PushMessage
     * restore its button list with createTypedArrayList.
     */
    public static final Creator<PushButton> CREATOR = new Creator<PushButton>() {
        @Override
        public PushButton createFromParcel(Parcel in) {
            return new PushButton(in);
        }

        @Override
        public PushButton[] newArray(int size) {
            return new PushButton[size];
        }
    };
}
