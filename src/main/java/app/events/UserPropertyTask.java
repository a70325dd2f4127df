/*
 * Task that either reads user properties into a callback (mode 0) or sets one property (mode 1) on
 * host.service, with each constructor fixing its mode; b answers the callback only in read mode.
 */
package app.events;

import android.os.RemoteException;

import java.util.Objects;

import wrapper.ValueWrapper;

public final class UserPropertyTask extends com.google.android.gms.internal.measurement.t_2 {
	public final ServiceHost host;
	public final String origin;
	public final String name;
	/**
	 * Holds the ResultCallback in read mode and the property value in write mode, so how it is
	 * cast depends on mode.
	 */
	public final Object payload;
	public final boolean flag;
	// 0: read user properties, otherwise: set a user property
	public final int mode;

	public UserPropertyTask(ServiceHost host, String origin, String name, boolean flag, ResultCallback callback) {
		super(host, true);
		this.mode = 0;
		this.host = host;
		this.origin = origin;
		this.name = name;
		this.flag = flag;
		this.payload = callback;
	}

	public UserPropertyTask(ServiceHost host, String origin, String name, Object payload, boolean flag) {
		super(host, true);
		this.mode = 1;
		this.host = host;
		this.origin = origin;
		this.name = name;
		this.payload = payload;
		this.flag = flag;
	}

	@Override
	public final void a() throws RemoteException {
		switch(mode) {
			case 0: {
				com.google.android.gms.internal.measurement.l_2 service = host.service;
				// Throws NullPointerException with message "null reference" when host.service is
				// null, before the remote call.
				Objects.requireNonNull(service, "null reference");
				service.getUserProperties(this.origin, this.name, flag, (ResultCallback)this.payload);
				break;
			}
			default: {
				com.google.android.gms.internal.measurement.l_2 service = host.service;
				Objects.requireNonNull(service, "null reference");
				// Wraps the raw value in a ValueWrapper and passes the parent's q along with it.
				service.setUserProperty(this.origin, this.name, new ValueWrapper<>(this.payload), flag, q);
				break;
			}
		}
	}

	@Override
	public void b() {
		switch(this.mode) {
			case 0: {
				((ResultCallback)payload).onResult(null);
				break;
			}
			case 1: {
				break;
			}
		}
	}
}
