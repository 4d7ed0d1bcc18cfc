/*
 * Wraps a raw byte array so it can cross Android process or component boundaries as a Parcelable.
 * writeToParcel writes the array as the only field, and the Parcel constructor reached through
 * CREATOR reads it back, so both must keep the same order if fields are added.
 */
package com.cocos.vs.core;

import android.os.Parcel;
import android.os.Parcelable;

public class SocketMessageBean implements Parcelable {

    public byte[] message;

    public SocketMessageBean(byte[] message) {
        // Keeps the caller's array by reference, so later changes to that array show up in this
        // bean.
        this.message = message;
    }

    public static Creator<SocketMessageBean> getCREATOR() {
        return CREATOR;
    }

    public byte[] getMessage() {
        return message;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    /**
     * 内容接口描述，默认返回0就可以
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写入接口函数，打包
     *
     * @param dest  一个回传的参数（包含所有的需要传递的数据）
     * @param flags 一般为0或者参考 'PARCELABLE_WRITE_RETURN_VALUE'
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null message survives the round trip: the Parcel records it as absent and
        // createByteArray returns null.
        dest.writeByteArray(this.message);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<SocketMessageBean> CREATOR = new Creator<SocketMessageBean>() {
        /**
         * @param source Parcel 对象
         * @return 返回一个SocketMessageBean对象
         */
        @Override
        public SocketMessageBean createFromParcel(Parcel source) {
            return new SocketMessageBean(source);
        }

        /**
         * @param size 数组长度
         * @return 返回SocketMessageBean数组
         */
        @Override
        public SocketMessageBean[] newArray(int size) {
            return new SocketMessageBean[size];
        }

    };

    public SocketMessageBean() {
    }

    /** 构造函数
     * 从Parcel容器中读取数据，必须按写入的顺序读取
     * */
    public SocketMessageBean(Parcel source) {
        message = source.createByteArray();
    }

}
