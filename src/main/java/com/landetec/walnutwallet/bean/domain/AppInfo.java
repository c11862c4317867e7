package com.landetec.walnutwallet.bean.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The current app version: code (a versionCode), type ("2" forces the update), APK url and its
 * SHA-1, and the text shown in the update dialog.
 */
public class AppInfo implements Parcelable {
	public String code;
	public String type;
	public String url;
	public String description;
	public String package_sha1;

	public AppInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.code);
		dest.writeString(this.type);
		dest.writeString(this.url);
		dest.writeString(this.description);
		dest.writeString(this.package_sha1);
	}

	protected AppInfo(Parcel in) {
		this.code = in.readString();
		this.type = in.readString();
		this.url = in.readString();
		this.description = in.readString();
		this.package_sha1 = in.readString();
	}

	public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
		@Override
		public AppInfo createFromParcel(Parcel source) {
			return new AppInfo(source);
		}

		@Override
		public AppInfo[] newArray(int size) {
			return new AppInfo[size];
		}
	};
}
