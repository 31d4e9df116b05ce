package com.obvafen.android.controllers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText whose OnKeyListener also sees the back key while the soft keyboard is up (the keyboard
 * normally takes it first).
 */
public class CustomEditText extends EditText {

	private OnKeyListener _keyListener;

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnKeyListener(OnKeyListener l) {
		super.setOnKeyListener(l);
		_keyListener = l;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && _keyListener != null && _keyListener.onKey(this, keyCode, event))
			return true;
		return super.onKeyPreIme(keyCode, event);
	}
}
