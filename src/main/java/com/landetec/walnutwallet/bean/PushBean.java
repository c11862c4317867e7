/*
 * Push message payload that can be passed between Android components as a Parcelable.
 */
package com.landetec.walnutwallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable{

    public int type;
    public String url;
    public String title;
    public String msg_id;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order type, url, title, msg_id must match the read order in PushBean(Parcel);
        // a mismatch shifts every later field.
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.msg_id);
    }

    public PushBean() {
    }

    protected PushBean(Parcel in) {
        this.type = in.readInt();
        this.url = in.readString();
        this.title = in.readString();
        this.msg_id = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<PushBean> CREATOR = new Parcelable.Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel source) {
            return new PushBean(source);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
}
