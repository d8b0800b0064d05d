/*
 * Declares two methods, each taking a View: setEmptyView and setEmptyViewInternal.
 */
package com.welreria;

import android.view.View;

public abstract interface EmptyViewMethodAccessor {
	public abstract void setEmptyView(View paramView);

	public abstract void setEmptyViewInternal(View paramView);
}
