/*
 * Fluent builder over an l0_2 held as r: addEntry runs the same s/h guard as EventBuilder before
 * appending entry.e() through l0_2.w, while build returns r.t() without the guard.
 */
package app.events;

import app.share.ShareHelper;

import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;

public final class ListBuilder extends com.google.android.gms.internal.measurement.p1_2<com.google.android.gms.internal.measurement.l0_2, ListBuilder> {
	public ListBuilder(ShareHelper helper) {
		super(l0_2.v());
	}
	
	public ListBuilder() {
		super(l0_2.v());
	}
	public final m0_2 build() {
		return this.r.t();
	}
	
	public final ListBuilder addEntry(EventBuilder entry) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		l0_2.w(this.r, entry.e());
		return this;
	}
}
