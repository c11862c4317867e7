/*
 * Pairs a Domain with an AppInfo so both can travel as one Parcelable. Each child is written and
 * read through its own parcel methods.
 */
package com.landetec.walnutwallet.bean.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class DomainApp implements Parcelable {
	public Domain domain;
	public AppInfo app_conf;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores each child's class name before its data, and a null child becomes
		// a marker that readParcelable turns back into null. The constructor reads domain first
		// and then app_conf, resolving each with that class's loader.
		dest.writeParcelable(domain, flags);
		dest.writeParcelable(app_conf, flags);
	}

	public DomainApp() {
	}

	protected DomainApp(Parcel in) {
		domain = in.readParcelable(Domain.class.getClassLoader());
		app_conf = in.readParcelable(AppInfo.class.getClassLoader());
	}

	public static final Creator<DomainApp> CREATOR = new Creator<DomainApp>() {
		@Override
		public DomainApp createFromParcel(Parcel source) {
			return new DomainApp(source);
		}

		@Override
		public DomainApp[] newArray(int size) {
			return new DomainApp[size];
		}
	};
}
