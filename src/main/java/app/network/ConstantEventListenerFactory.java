/*
 * OkHttp listener factory that returns one shared listener for every call, so that listener
 * receives all calls' events.
 */
package app.network;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ConstantEventListenerFactory implements EventListener.Factory {
    public final EventListener listener;

    public ConstantEventListenerFactory(EventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public final EventListener create(Call call) {
        return this.listener;
    }
}
