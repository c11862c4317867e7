/*
 * Describes one order (amounts, status, instalment counts and rejection reason) together with its
 * list of RepayBean entries, and moves it through an Android Parcel. The list is written with
 * writeTypedList and rebuilt with RepayBean.CREATOR, so each entry uses RepayBean's own layout.
 * getCreateTime may replace the stored timestamp with DateUtil's output when read.
 */
package com.landetec.walnutwallet.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnonix.utils.view_util.date.DateUtil;

import java.util.List;

public class OrderBean implements Parcelable{
	public int id;
	public int uid;
	public int hid;
	public String hospital_name;
	//实际借款
	public int actural_borrow_amount;
	public String createTime;
	//借款状态
	public int status;
	// 分期数
	public int installment_count;
	// 初次放款期数
	public int pay_seq;
	// 拒绝理由
	public String reject_reason;
	//还款列表
	public List<RepayBean> li;

	public OrderBean() {
	}

	/**
	 * Returns createTime unchanged when it already contains 年. Otherwise
	 * DateUtil.reformatDateTime's result is stored back into the field, so later reads and
	 * writeToParcel use the reformatted text.
	 */
	public String getCreateTime() {
		if (createTime.contains("年")) {
			return createTime;
		}else {
			createTime = DateUtil.reformatDateTime(createTime);
		}
		return createTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.uid);
		dest.writeInt(this.hid);
		dest.writeString(this.hospital_name);
		dest.writeInt(this.actural_borrow_amount);
		dest.writeString(this.createTime);
		dest.writeInt(this.status);
		dest.writeInt(this.installment_count);
		dest.writeInt(this.pay_seq);
		dest.writeString(this.reject_reason);
		// writeTypedList writes the element count and then each entry's fields, without class
		// names. A null list is written as count -1 and comes back null from createTypedArrayList,
		// while an empty list comes back as an empty ArrayList.
		dest.writeTypedList(this.li);
	}

	protected OrderBean(Parcel in) {
		this.id = in.readInt();
		this.uid = in.readInt();
		this.hid = in.readInt();
		this.hospital_name = in.readString();
		this.actural_borrow_amount = in.readInt();
		this.createTime = in.readString();
		this.status = in.readInt();
		this.installment_count = in.readInt();
		this.pay_seq = in.readInt();
		this.reject_reason = in.readString();
		this.li = in.createTypedArrayList(RepayBean.CREATOR);
	}

	public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
		@Override
		public OrderBean createFromParcel(Parcel source) {
			return new OrderBean(source);
		}

		@Override
		public OrderBean[] newArray(int size) {
			return new OrderBean[size];
		}
	};
}
