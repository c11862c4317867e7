package com.landetec.walnutwallet.bean.credit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of the phone-operator password and code replies: code 5001, 5002 (a code was sent) or
 * 5004 (done), its message, and ds, sent back with the code.
 */
public class VerpwdBean implements Parcelable {
    private int code;
    private String message;
    private int ds;

    public VerpwdBean() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getDs() {
        return ds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeInt(this.ds);
    }

    protected VerpwdBean(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.ds = in.readInt();
    }

    public static final Creator<VerpwdBean> CREATOR = new Creator<VerpwdBean>() {
        @Override
        public VerpwdBean createFromParcel(Parcel source) {
            return new VerpwdBean(source);
        }

        @Override
        public VerpwdBean[] newArray(int size) {
            return new VerpwdBean[size];
        }
    };
}
