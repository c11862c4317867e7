/*
 * Holds one snapshot of account figures (quotas, amounts, overdue counters, view flags and message
 * texts) as public fields, and lets Android pass that snapshot between components through a
 * Parcel. writeToParcel and the Parcel constructor move all twenty fields in declaration order, so
 * the two lists must stay aligned. getPaymentDate may rewrite paymentDate in place when it is
 * read.
 */
package com.landetec.walnutwallet.bean.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnonix.utils.view_util.date.DateUtil;

public class AcountPage implements Parcelable{
	public int availableQuota;
	public int totalQuota;
	public int consumeQuota;
	public int paymentAmount;
	public int remainAmount;
	public int thisInstallmentAmount;
	public int days;
	public int overdueAmount;
	public int overdueFine;
	public int overdueDays;
	public int isLoaning;
	public int overdueInstallment;
	public String paymentDate;
	public String overdueTip;
	public int isOverdueView;
	public String loanMessage;
	public int isLoanView;
	public int unReadMessageCount;
	public int has_applied_loan_status;
	public String has_applied_loan_msg;

	public AcountPage() {
	}

	/**
	 * If paymentDate already contains 月, it is returned unchanged. Otherwise
	 * DateUtil.formatShortDate's result overwrites the field, so later calls and writeToParcel see
	 * the converted text, not the raw value.
	 */
	public String getPaymentDate() {
		if (paymentDate.contains("月")) {
			return paymentDate;
		}else {
			paymentDate = DateUtil.formatShortDate(paymentDate);
		}
		return paymentDate;
	}

	/**
	 * Returning 0 declares that no file descriptors are among the parcelled contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout. The Parcel constructor reads ints and strings back in
		// exactly this sequence, so adding, removing or moving a field in one method without the
		// other shifts every later value.
		dest.writeInt(this.availableQuota);
		dest.writeInt(this.totalQuota);
		dest.writeInt(this.consumeQuota);
		dest.writeInt(this.paymentAmount);
		dest.writeInt(this.remainAmount);
		dest.writeInt(this.thisInstallmentAmount);
		dest.writeInt(this.days);
		dest.writeInt(this.overdueAmount);
		dest.writeInt(this.overdueFine);
		dest.writeInt(this.overdueDays);
		dest.writeInt(this.isLoaning);
		dest.writeInt(this.overdueInstallment);
		dest.writeString(this.paymentDate);
		dest.writeString(this.overdueTip);
		dest.writeInt(this.isOverdueView);
		dest.writeString(this.loanMessage);
		dest.writeInt(this.isLoanView);
		dest.writeInt(this.unReadMessageCount);
		dest.writeInt(this.has_applied_loan_status);
		dest.writeString(this.has_applied_loan_msg);
	}

	/**
	 * Mirrors writeToParcel slot for slot. A string that was null when written comes back null.
	 */
	protected AcountPage(Parcel in) {
		this.availableQuota = in.readInt();
		this.totalQuota = in.readInt();
		this.consumeQuota = in.readInt();
		this.paymentAmount = in.readInt();
		this.remainAmount = in.readInt();
		this.thisInstallmentAmount = in.readInt();
		this.days = in.readInt();
		this.overdueAmount = in.readInt();
		this.overdueFine = in.readInt();
		this.overdueDays = in.readInt();
		this.isLoaning = in.readInt();
		this.overdueInstallment = in.readInt();
		this.paymentDate = in.readString();
		this.overdueTip = in.readString();
		this.isOverdueView = in.readInt();
		this.loanMessage = in.readString();
		this.isLoanView = in.readInt();
		this.unReadMessageCount = in.readInt();
		this.has_applied_loan_status = in.readInt();
		this.has_applied_loan_msg = in.readString();
	}

	/**
	 * Android looks up this public static field by the exact name CREATOR when rebuilding the
	 * object from an Intent or Bundle. newArray only allocates an array of the requested size with
	 * null slots.
	 */
	public static final Creator<AcountPage> CREATOR = new Creator<AcountPage>() {
		@Override
		public AcountPage createFromParcel(Parcel source) {
			return new AcountPage(source);
		}

		@Override
		public AcountPage[] newArray(int size) {
			return new AcountPage[size];
		}
	};
}
