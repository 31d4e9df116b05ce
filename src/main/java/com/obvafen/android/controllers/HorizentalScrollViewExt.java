/*
 * Forwards each scroll position change of a horizontal scroll view to one optional
 * ScrollViewListener, after the superclass has handled it. The three constructors match the
 * platform's, so the view can be made in code or inflated from XML.
 */
package com.obvafen.android.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.obvafen.android.listeners.ScrollViewListener;

/**
 * HorizontalScrollView that tells a ScrollViewListener about every scroll change.
 */
public class HorizentalScrollViewExt extends HorizontalScrollView {

	/**
	 * Holds only one listener: setting another replaces it, and setting null stops the callbacks.
	 */
	private ScrollViewListener scrollViewListener = null;

	public HorizentalScrollViewExt(Context context) {
		super(context);
	}

	public HorizentalScrollViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizentalScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null)
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
	}
}
