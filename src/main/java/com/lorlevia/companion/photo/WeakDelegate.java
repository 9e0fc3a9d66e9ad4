/*
 * Holds a value weakly for use as a Kotlin property delegate and reads it back as null once it has
 * been collected, or when it is an Activity that is finishing.
 */
package com.lorlevia.companion.photo;

import android.app.Activity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class WeakDelegate<T> {
    private WeakReference<T> ref;

    public WeakDelegate(T value) {
        this.ref = new WeakReference<>(value);
    }

    public final T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        T t = this.ref.get();
        return (T) ((!(t instanceof Activity) || !((Activity) t).isFinishing()) ? t : null);
    }
}
