/*
 * Carries one user's profile as public fields: ids, phone and ID numbers, address, two contact
 * people, three ID-photo image URLs, timestamps, schooling and job details. It flattens the
 * profile into an Android Parcel and rebuilds it from one, so the profile can travel in Intents or
 * Bundles. writeToParcel and the Parcel constructor walk the twenty-three fields in declaration
 * order, and the two must stay aligned.
 */
package com.landetec.walnutwallet.bean.account;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
	public int id;
	public int uid;
	public String mobile;
	public String name;
	public String idcard;
	public String address;
	public String parent_name;
	public String parent_mobile;
	public String contact_name;
	public String contact_mobile;
	public String id_back_img_url;
	public String id_front_img_url;
	public String id_hold_img_url;
	public String createTime;
	public String updateTime;
	public int is_worker;
	public String school_name;
	public String major_name;
	public int education_background;
	public String company_name;
	public String company_position;
	public String company_address;
	public int salary_level;

	/**
	 * Leaves every int at 0 and every String null until a caller fills the public fields.
	 */
	public UserInfoBean() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Mixes writeInt and writeString in field order, and the reader must call readInt or
		// readString at the same positions. Swapping id and mobile here alone would make the
		// constructor read string data as an int and misalign everything after it.
		dest.writeInt(this.id);
		dest.writeInt(this.uid);
		dest.writeString(this.mobile);
		dest.writeString(this.name);
		dest.writeString(this.idcard);
		dest.writeString(this.address);
		dest.writeString(this.parent_name);
		dest.writeString(this.parent_mobile);
		dest.writeString(this.contact_name);
		dest.writeString(this.contact_mobile);
		dest.writeString(this.id_back_img_url);
		dest.writeString(this.id_front_img_url);
		dest.writeString(this.id_hold_img_url);
		dest.writeString(this.createTime);
		dest.writeString(this.updateTime);
		dest.writeInt(this.is_worker);
		dest.writeString(this.school_name);
		dest.writeString(this.major_name);
		dest.writeInt(this.education_background);
		dest.writeString(this.company_name);
		dest.writeString(this.company_position);
		dest.writeString(this.company_address);
		dest.writeInt(this.salary_level);
	}

	/**
	 * Reads in the same order and with the same types as writeToParcel. Strings written as null
	 * return as null.
	 */
	protected UserInfoBean(Parcel in) {
		this.id = in.readInt();
		this.uid = in.readInt();
		this.mobile = in.readString();
		this.name = in.readString();
		this.idcard = in.readString();
		this.address = in.readString();
		this.parent_name = in.readString();
		this.parent_mobile = in.readString();
		this.contact_name = in.readString();
		this.contact_mobile = in.readString();
		this.id_back_img_url = in.readString();
		this.id_front_img_url = in.readString();
		this.id_hold_img_url = in.readString();
		this.createTime = in.readString();
		this.updateTime = in.readString();
		this.is_worker = in.readInt();
		this.school_name = in.readString();
		this.major_name = in.readString();
		this.education_background = in.readInt();
		this.company_name = in.readString();
		this.company_position = in.readString();
		this.company_address = in.readString();
		this.salary_level = in.readInt();
	}

	/**
	 * Android finds this field by its exact name when unparceling. newArray returns an array of
	 * the given size filled with nulls.
	 */
	public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
		@Override
		public UserInfoBean createFromParcel(Parcel source) {
			return new UserInfoBean(source);
		}

		@Override
		public UserInfoBean[] newArray(int size) {
			return new UserInfoBean[size];
		}
	};
}
