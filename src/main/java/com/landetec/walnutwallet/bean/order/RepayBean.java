/*
 * Holds one repayment entry: sequence number, dates, loan and repayment amounts, overdue fine and
 * status. It is parcelled on its own and also as an element of OrderBean's list. Two getters
 * rewrite their date strings through DateUtil in place, each keyed on a different marker
 * character. The parcel methods carry the ten fields in declaration order.
 */
package com.landetec.walnutwallet.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnonix.utils.view_util.date.DateUtil;

public class RepayBean implements Parcelable{
	public int loan_id;
	public String code;
	public int seq ;
	public String hospital_name ;
	public String createTime ;
	public String repaymentDate ;
	public int loanAmount;
	public int repaymentAmount ;
	public int overdueFine ;
	public int status ;

	public RepayBean() {
	}

	/**
	 * Checks for 月 and converts with formatShortDateTime, unlike getCreateTime, which checks for 年
	 * and uses reformatDateTime. The converted text overwrites repaymentDate, so writeToParcel
	 * later sends it.
	 */
	public String getRepaymentDate() {
		if (repaymentDate.contains("月")) {
			return repaymentDate;
		}else {
			repaymentDate = DateUtil.formatShortDateTime(repaymentDate);
		}
		return repaymentDate;
	}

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
		// OrderBean writes its list with writeTypedList, so this method also defines each
		// element's layout inside a parcelled order. Any change must be matched in the constructor
		// below.
		dest.writeInt(this.loan_id);
		dest.writeString(this.code);
		dest.writeInt(this.seq);
		dest.writeString(this.hospital_name);
		dest.writeString(this.createTime);
		dest.writeString(this.repaymentDate);
		dest.writeInt(this.loanAmount);
		dest.writeInt(this.repaymentAmount);
		dest.writeInt(this.overdueFine);
		dest.writeInt(this.status);
	}

	protected RepayBean(Parcel in) {
		this.loan_id = in.readInt();
		this.code = in.readString();
		this.seq = in.readInt();
		this.hospital_name = in.readString();
		this.createTime = in.readString();
		this.repaymentDate = in.readString();
		this.loanAmount = in.readInt();
		this.repaymentAmount = in.readInt();
		this.overdueFine = in.readInt();
		this.status = in.readInt();
	}

	public static final Creator<RepayBean> CREATOR = new Creator<RepayBean>() {
		@Override
		public RepayBean createFromParcel(Parcel source) {
			return new RepayBean(source);
		}

		@Override
		public RepayBean[] newArray(int size) {
			return new RepayBean[size];
		}
	};
}
