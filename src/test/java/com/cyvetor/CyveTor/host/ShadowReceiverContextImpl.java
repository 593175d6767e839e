package com.cyvetor.CyveTor.host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * A correction of the host, not part of the app. Android hands a registered receiver's onReceive
 * the context that registered it (ContextImpl.getOuterContext(): the Activity, for an activity);
 * Robolectric hands it the context that sent the broadcast. ThemeBroadcastReceiver relies on
 * Android's behaviour. This shadow registers each receiver behind one that hands it the
 * registering context. robolectric.properties names it, so the start and every test run with it;
 * the pom's -Drobolectric.createActivityContexts=true gives each activity a context of its own,
 * as Android does, whose outer context is that activity.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowReceiverContextImpl extends ShadowContextImpl {

    @RealObject
    private Context contextImpl;

    private final Map<BroadcastReceiver, BroadcastReceiver> deliveries = new HashMap<>();

    @Implementation
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return registerReceiver(receiver, filter, 0);
    }

    @Implementation
    protected Intent registerReceiver(final BroadcastReceiver receiver, IntentFilter filter, int flags) {
        final Context outerContext = ReflectionHelpers.callInstanceMethod(contextImpl, "getOuterContext");
        BroadcastReceiver delivery = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(outerContext, intent);
            }
        };
        deliveries.put(receiver, delivery);
        return super.registerReceiver(delivery, filter, flags);
    }

    @Implementation
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver delivery = deliveries.remove(receiver);
        super.unregisterReceiver(delivery != null ? delivery : receiver);
    }
}
