/*
 * Task that, when run, calls one of three service methods on host.service, chosen by mode, and on
 * b reports a null result to the callback in the callback modes.
 */
package app.events;

import android.os.RemoteException;

import java.util.Objects;

public final class ServiceCallTask extends com.google.android.gms.internal.measurement.t_2 {
    public final ServiceHost host;
    public final Object payload;
    // 0: cached app instance id, 1: current screen class, otherwise: begin ad unit exposure
    public final int mode;

    /**
     * mode comes from the caller: only 0 and 1 pick the callback branches in a and b, and any
     * other value takes the default branch.
     */
    public ServiceCallTask(ServiceHost host, ResultCallback callback, int mode) {
        super(host, true);
        this.mode = mode;
        if(mode != 1) {
            this.host = host;
            payload = callback;
        } else {
           this.host = host;
           this.payload = callback;
        }
    }

    /**
     * Fixes mode at 2, so a takes its default path and passes payload as the ad unit string.
     */
    public ServiceCallTask(ServiceHost host, String payload) {
        super(host, true);
        this.mode = 2;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void a() throws RemoteException {
        switch(mode) {
            case 0: {
                com.google.android.gms.internal.measurement.l_2 service = host.service;
                // Throws NullPointerException with message "null reference" when host.service is
                // null, before any remote call.
                Objects.requireNonNull(service, "null reference");
                service.getCachedAppInstanceId((ResultCallback)payload);
                break;
            }
            case 1: {
                com.google.android.gms.internal.measurement.l_2 service = host.service;
                Objects.requireNonNull(service, "null reference");
                service.getCurrentScreenClass((ResultCallback)payload);
                break;
            }
            default: {
                com.google.android.gms.internal.measurement.l_2 service = host.service;
                Objects.requireNonNull(service, "null reference");
                // r comes from the t_2 parent and is passed along with the ad unit string.
                service.beginAdUnitExposure(((String)payload), r);
                break;
            }
        }
    }

    @Override
    public void b() {
        // Only the callback modes answer; mode 2 and any other value fall through without a call,
        // since their payload is not a callback.
        switch(mode) {
            case 0: {
                ((ResultCallback)payload).onResult(null);
                break;
            }
            case 1: {
                ((ResultCallback)payload).onResult(null);
                break;
            }
        }
    }
}
