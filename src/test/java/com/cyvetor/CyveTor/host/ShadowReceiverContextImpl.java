package com.cyvetor.CyveTor.host;

import android.app.ActivityThread;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A correction of the host, not part of the app: Robolectric's ContextImpl registers a receiver
 * with the ContextImpl itself, so the receiver's onReceive gets that base context. Android
 * registers it with the outer context (ContextImpl.getOuterContext(), the Activity for an
 * activity's context), and ThemeBroadcastReceiver relies on that. This shadow registers receivers
 * as Android does; robolectric.properties names it, so the start and every test run with it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowReceiverContextImpl extends ShadowContextImpl {

    @RealObject
    private Context contextImpl;

    @Implementation
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return registerReceiver(receiver, filter, 0);
    }

    @Implementation
    protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        Context outerContext = ReflectionHelpers.callInstanceMethod(contextImpl, "getOuterContext");
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        return ReflectionHelpers.callInstanceMethod(instrumentation, "registerReceiver",
                ClassParameter.from(BroadcastReceiver.class, receiver),
                ClassParameter.from(IntentFilter.class, filter),
                ClassParameter.from(int.class, flags),
                ClassParameter.from(Context.class, outerContext));
    }
}
