package com.obvafen.android.gifs;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a GIF resource, scaled to the view; it plays where the system decodes GIFs as animated
 * drawables (Android 9 and later).
 */
public class GifMovieView extends View {

	public GifMovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMovieResource(int resId) {
		Drawable gif = getResources().getDrawable(resId, null);
		setBackground(gif);
		if (gif instanceof Animatable)
			((Animatable) gif).start();
	}
}
