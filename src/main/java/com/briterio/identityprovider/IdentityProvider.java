package com.briterio.identityprovider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.briterio.base.IModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A way for the user to sign in. The app creates and initializes each one at start, collects its
 * intake steps like a module's, and offers it the app's links first.
 */
public abstract class IdentityProvider implements IIdentityProvider, IModule {

    public void initialize(Context context) {
    }

    public abstract int getPriority();

    public abstract boolean getShowInSettings();

    public abstract boolean getAuthenticated();

    public abstract UserIdentity getIdentity();

    public abstract void authenticate(Activity activity, Function2<? super Boolean, ? super String, Unit> callback);

    public abstract void unauthenticate();

    /** True when this provider handled the link. */
    public boolean canHandleDeepLink(Context context, Uri uri, Bundle options) {
        return false;
    }
}
