/*
 * Adapts a one-argument function call into AppInitializer's consent-form completion handler,
 * passing along the context, initializer and completion callback captured at construction.
 */
package co.garrebex.remote.samsungtv.data.global;

import Uc.Function0;
import Uc.Function1;

import android.content.Context;

// Method reference arguments are stored in fields of this (Function subclass).
public final class AppInitializerAdKitCallback implements Function1 {
    public final Context context;
    public final Function0 callback;
    public final AppInitializer appInitializer;

    public AppInitializerAdKitCallback(Context context, AppInitializer appInitializer, Function0 callback) {
        this.context = context;
        this.appInitializer = appInitializer;
        this.callback = callback;
    }

    @Override // Uc.Function1
    public final Object invoke(Object argument) {
        // The argument is cast and then unboxed, so anything other than a non-null Boolean throws
        // ClassCastException or NullPointerException here.
        boolean booleanValue = ((Boolean) argument).booleanValue();
        return AppInitializer$initAdKit$2$1.onConsentFormComplete(this.appInitializer, this.context, this.callback, booleanValue);
    }
}
