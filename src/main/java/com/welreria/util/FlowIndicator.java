package com.welreria.util;

/**
 * An interface for a custom widget to indicate the user about the current
 * position in an {@link ViewFlow} widget. It could be a
 * {@link android.widget.ImageView}, a {@link android.widget.TextView} or any
 * other combination of widgets to display a graphically indication of the
 * current position in a {@link ViewFlow}.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Binds this indicator to the specified {@link ViewFlow}.
     *
     * @param view The {@link ViewFlow} to bind.
     */
    public void setViewFlow(ViewFlow view);

    /**
     * This method is being called if {@link ViewFlow} is scrolling but still
     * is caused by the {@link ViewFlow} animation after for example a fling.
     * You have to keep track of the offsets and implement a custom drawing
     * to display the current position.
     *
     * @param h The horizontal scrolling offset.
     * @param v The vertical scrolling offset.
     * @param oldh The old horizontal scrolling offset.
     * @param oldv The old vertical scrolling offset.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);
}
