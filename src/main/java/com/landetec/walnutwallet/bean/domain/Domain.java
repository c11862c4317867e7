/*
 * Bundles a set of service addresses and client settings so they can be passed through an Android
 * Parcel. Only initDomain, downloadDomain and flags are public. Within this code, the other seven
 * private fields are set only by the Parcel constructor.
 */
package com.landetec.walnutwallet.bean.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Domain implements Parcelable {
	public String initDomain;
	public String downloadDomain;
	public int flags;
	private int id;
	private String uploadDomain;
	private String tubeService;
	private String spreadService;
	private int logLevel;
	private String clientVersion;
	private int platform;

	public Domain() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.initDomain);
		dest.writeString(this.downloadDomain);
		dest.writeInt(this.id);
		dest.writeString(this.uploadDomain);
		dest.writeString(this.tubeService);
		dest.writeString(this.spreadService);
		// this.flags is the field, not the writeToParcel parameter of the same name. It is written
		// seventh, after spreadService rather than in declaration order, and the constructor reads
		// it at that same slot.
		dest.writeInt(this.flags);
		dest.writeInt(this.logLevel);
		dest.writeString(this.clientVersion);
		dest.writeInt(this.platform);
	}

	/**
	 * Must keep the exact type and order of writeToParcel, or every value after the first mismatch
	 * is read wrongly.
	 */
	protected Domain(Parcel in) {
		this.initDomain = in.readString();
		this.downloadDomain = in.readString();
		this.id = in.readInt();
		this.uploadDomain = in.readString();
		this.tubeService = in.readString();
		this.spreadService = in.readString();
		this.flags = in.readInt();
		this.logLevel = in.readInt();
		this.clientVersion = in.readString();
		this.platform = in.readInt();
	}

	public static final Creator<Domain> CREATOR = new Creator<Domain>() {
		@Override
		public Domain createFromParcel(Parcel source) {
			return new Domain(source);
		}

		@Override
		public Domain[] newArray(int size) {
			return new Domain[size];
		}
	};
}
