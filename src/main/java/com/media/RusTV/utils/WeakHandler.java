/*
 * Handler base class that reaches its target only through a weak reference, so the handler itself
 * does not keep the target from being garbage collected.
 */
package com.media.RusTV.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler<T>  extends Handler {
	private WeakReference<T> reference;

	public WeakHandler(T target) {
		reference = new WeakReference<T>(target);
	}

	/**
	 * Returns null once the target has been collected, so callers must check before use.
	 */
	public T getTarget() {
		return reference.get();
	}
}
