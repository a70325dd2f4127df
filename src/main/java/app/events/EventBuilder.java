/*
 * Fluent builder over an m0_2 message held by the parent as r. Each mutator first runs a shared
 * guard (when s is set, call h and clear s, so h runs at most once until s is set again), then
 * hands r to a matching static m0_2 method and returns this for chaining. Getters skip the guard
 * and read r directly. Element values can also come from an ExtraBuilder or ParamBuilder through
 * their e() result.
 */
package app.events;

import app.share.ShareHelper;

import com.google.android.gms.internal.measurement.m0_2;

import java.util.Collections;
import java.util.List;

public final class EventBuilder extends com.google.android.gms.internal.measurement.p1_2<com.google.android.gms.internal.measurement.m0_2, EventBuilder> {
	/**
	 * Both constructors hand m0_2.D0() to the parent constructor, so either form starts the same
	 * way.
	 */
	public EventBuilder(ShareHelper helper) {
		super(m0_2.D0());
	}

	public EventBuilder() {
		super(m0_2.D0());
	}

	public final EventBuilder setSessionId(String sessionId) {
		// The guard runs before the write so that h always precedes the first change to r after s
		// is set; every mutator below repeats it, and dropping it from one would let that method
		// modify r ahead of h.
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.j0(this.r, sessionId);
		return this;
	}

	/**
	 * Clearing methods also run the guard because they change r just as setters do; a clear that
	 * comes before any set still triggers h.
	 */
	public final EventBuilder clearSessionId() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.k0(this.r);
		return this;
	}

	/**
	 * Every setter returns this, so calls chain, e.g. new
	 * EventBuilder().setSessionId(id).setTimestampMillis(t).
	 */
	public final EventBuilder setTimestampMillis(long timestampMillis) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.l0(this.r, timestampMillis);
		return this;
	}

	public final EventBuilder setEventCount(int count) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.m0(this.r, count);
		return this;
	}

	public final EventBuilder setAction(String action) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.n0(this.r, action);
		return this;
	}

	public final EventBuilder clearAction() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.o0(this.r);
		return this;
	}

	/**
	 * Reads r.H() without the guard, so it neither calls h nor clears s; reading before any write
	 * leaves the builder's state untouched.
	 */
	public final String getCategory() {
		return this.r.H();
	}

	public final EventBuilder setCategory(String category) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.p0(this.r, category);
		return this;
	}

	public final EventBuilder setActive(boolean active) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.q0(this.r, active);
		return this;
	}

	/**
	 * The iterable is handed to m0_2.r0 in a single call rather than element by element.
	 */
	public final EventBuilder addAllParams(Iterable<? extends com.google.android.gms.internal.measurement.g0_2> values) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.r0(this.r, values);
		return this;
	}

	public final EventBuilder clearParams() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.s0(this.r);
		return this;
	}

	public final EventBuilder clearTrace() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.E0(this.r);
		return this;
	}

	public final EventBuilder setTrace(String trace) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.V0(this.r, trace);
		return this;
	}

	public final EventBuilder setSeverity(int severity) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.W0(this.r, severity);
		return this;
	}

	public final EventBuilder clearSeverity() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.X0(this.r);
		return this;
	}

	public final EventBuilder setStartTime(long startTime) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.Y0(this.r, startTime);
		return this;
	}

	public final EventBuilder setEndTime(long endTime) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.Z0(this.r, endTime);
		return this;
	}

	// Always throws a NullPointerException.
	public final EventBuilder clearRemovedField() {
		// The guard still runs before the throw, so a caller that catches the exception finds h
		// already run and s cleared.
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2 message = this.r;
		int value = m0_2.zza;
		throw null;
	}

	public final EventBuilder clearTag() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.a1(this.r);
		return this;
	}

	public final EventBuilder setCode(int code) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.b1(this.r, code);
		return this;
	}

	public final EventBuilder setTagName(String tagName) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.c1(this.r, tagName);
		return this;
	}

	/**
	 * Accepts any Iterable of Integer; the boxed values are passed to m0_2.d1 as a whole in one
	 * call.
	 */
	public final EventBuilder addAllCodes(Iterable<? extends Integer> integers) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.d1(this.r, integers);
		return this;
	}

	public final EventBuilder setRetries(long retries) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.e1(this.r, retries);
		return this;
	}

	public final EventBuilder setDelay(long delay) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.f1(this.r, delay);
		return this;
	}

	/**
	 * Like getCategory, reads r without the guard; calling it while s is set leaves s set.
	 */
	public final String getLabel() {
		return this.r.z0();
	}

	public final EventBuilder setLabel(String label) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.g1(this.r, label);
		return this;
	}

	public final EventBuilder setLocale(String locale) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.h1(this.r, locale);
		return this;
	}

	/**
	 * Wraps r.i1() in an unmodifiable view, so callers cannot change the list through it; changes
	 * must go through addExtra, setExtraAt, addAllExtras, removeExtra or clearExtras.
	 */
	public final List<com.google.android.gms.internal.measurement.i0_2> getExtraList() {
		return Collections.unmodifiableList(this.r.i1());
	}

	public final int getExtraCount() {
		return this.r.j1();
	}

	/**
	 * The index goes straight to r.k1 with no range check here, so its valid range is whatever k1
	 * accepts.
	 */
	public final com.google.android.gms.internal.measurement.i0_2 getExtra(int index) {
		return this.r.k1(index);
	}

	/**
	 * Calls e() on the ExtraBuilder and stores that result at index through F0; the index is not
	 * checked here.
	 */
	public final EventBuilder setExtraAt(int index, ExtraBuilder value) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.F0(this.r, index, value.e());
		return this;
	}

	public final EventBuilder addExtra(ExtraBuilder value) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.G0(this.r, value.e());
		return this;
	}

	/**
	 * Takes ready i0_2 values, unlike addExtra, which first obtains one from an ExtraBuilder
	 * through e().
	 */
	public final EventBuilder addAllExtras(Iterable<? extends com.google.android.gms.internal.measurement.i0_2> values) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.H0(this.r, values);
		return this;
	}

	public final EventBuilder clearExtras() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.I0(this.r);
		return this;
	}

	/**
	 * The index is passed unchecked to m0_2.J0 after the guard.
	 */
	public final EventBuilder removeExtra(int index) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.J0(this.r, index);
		return this;
	}

	/**
	 * Same unmodifiable view as getExtraList, here over r.l1(); use the param mutators to change
	 * it.
	 */
	public final List<com.google.android.gms.internal.measurement.r0_2> getParamList() {
		return Collections.unmodifiableList(this.r.l1());
	}

	public final EventBuilder clearPayload() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.V(this.r);
		return this;
	}

	public final int getParamCount() {
		return this.r.m1();
	}

	public final EventBuilder setPayload(String payload) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.W(this.r, payload);
		return this;
	}

	public final com.google.android.gms.internal.measurement.r0_2 getParam(int index) {
		return this.r.n1(index);
	}

	public final EventBuilder setSource(String source) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.X(this.r, source);
		return this;
	}

	/**
	 * Takes an r0_2 directly, whereas addParamFrom obtains its value from a ParamBuilder.
	 */
	public final EventBuilder setParamAt(int index, com.google.android.gms.internal.measurement.r0_2 value) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.K0(this.r, index, value);
		return this;
	}

	public final EventBuilder setRegion(String region) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.Y(this.r, region);
		return this;
	}

	public final EventBuilder addParam(com.google.android.gms.internal.measurement.r0_2 value) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.L0(this.r, value);
		return this;
	}

	public final EventBuilder setPriority(int priority) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.Z(this.r, priority);
		return this;
	}

	/**
	 * Shares m0_2.L0 with addParam; the only difference is that e() is called on the ParamBuilder
	 * first to get the value.
	 */
	public final EventBuilder addParamFrom(ParamBuilder value) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.L0(this.r, value.e());
		return this;
	}

	public final EventBuilder setHost(String host) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.a0(this.r, host);
		return this;
	}

	public final EventBuilder setLimit(int level) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.M0(this.r, level);
		return this;
	}

	/**
	 * Guard-free read of r.s(); getPeriodValue and getWindowValue below read r the same way.
	 */
	public final String getHost() {
		return this.r.s();
	}

	public final EventBuilder setPeriod(long period) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.N0(this.r, period);
		return this;
	}

	public final long getPeriodValue() {
		return this.r.r1();
	}

	public final EventBuilder setUserAgent(String userAgent) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.b0(this.r, userAgent);
		return this;
	}

	public final EventBuilder setWindow(long window) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.O0(this.r, window);
		return this;
	}

	public final EventBuilder setUrl(String url) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.c0(this.r, url);
		return this;
	}

	public final long getWindowValue() {
		return this.r.t1();
	}

	public final EventBuilder setNextRetry(long nextRetry) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.d0(this.r, nextRetry);
		return this;
	}

	public final EventBuilder setIntervalValue(long interval) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.P0(this.r, interval);
		return this;
	}

	public final EventBuilder clearUrl() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.e0(this.r);
		return this;
	}

	public final EventBuilder setBackoff(long backoff) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.Q0(this.r, backoff);
		return this;
	}

	public final EventBuilder setVersionName(String versionName) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.f0(this.r, versionName);
		return this;
	}

	public final EventBuilder clearBackoff() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.R0(this.r);
		return this;
	}

	public final EventBuilder clearVersionName() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.g0(this.r);
		return this;
	}

	public final EventBuilder setOffsetMillis(long offsetMillis) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.T(this.r, offsetMillis);
		return this;
	}

	public final EventBuilder setDebug(boolean debug) {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.h0(this.r, debug);
		return this;
	}

	public final EventBuilder clearDebug() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.U(this.r);
		return this;
	}

	public final EventBuilder clearEnabled() {
		if(this.s) {
			this.h();
			this.s = false;
		}
		m0_2.i0(this.r);
		return this;
	}

}
