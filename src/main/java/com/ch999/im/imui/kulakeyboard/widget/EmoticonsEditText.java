/*
 * Edit box for the emoticon keyboard that passes every text change to a list of listeners and lets
 * an InputConnectionFactory wrap the connection the keyboard talks to. Setting text, gravity or
 * measuring falls back to the content as a plain String when the superclass throws
 * ArrayIndexOutOfBoundsException.
 */
package com.ch999.im.imui.kulakeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

import listeners.TextChangeListener;

import inputconnection.InputConnectionFactory;
import inputconnection.InputConnectionFactoryHost;

public class EmoticonsEditText extends AppCompatEditText implements
		InputConnectionFactoryHost {

	/**
	 * Called in list order on each text change; null means no listener is called.
	 */
	public List<TextChangeListener> textChangeListeners;

	/**
	 * When null, the keyboard gets the platform input connection unchanged.
	 */
	public InputConnectionFactory inputConnectionFactory;

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public interface OnSizeChangedListener {
	}

	public interface OnBackKeyClickListener {
	}

	/**
	 * Passes a default style of 0.
	 */
	public EmoticonsEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public void setOnSizeChangedListener(OnSizeChangedListener l) {
	}

	public void setOnBackKeyClickListener(OnBackKeyClickListener onBackKeyClickListener) {
	}

	/**
	 * Final, so subclasses cannot skip the listener loop.
	 */
	@Override
	public final void onTextChanged(CharSequence text, int start,
                                    int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (textChangeListeners == null) return;
		for (TextChangeListener listener : textChangeListeners) {
			listener.onTextChanged(this, text, start, lengthBefore, lengthAfter);
		}
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		try {
			super.setText(text, type);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Retries through the one-argument setText with a plain String, dropping any spans,
			// which lands back here with the String as text.
			setText(text.toString());
		}
	}

	@Override
	public void setGravity(int gravity) {
		try {
			super.setGravity(gravity);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Rewrites the content as a plain String without spans, then tries once more; a second
			// exception is not caught.
			setText(getText().toString());
			super.setGravity(gravity);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} catch (ArrayIndexOutOfBoundsException e) {
			// Same fallback as setGravity: plain text, then a single retry of the measure.
			setText(getText().toString());
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		event.getKeyCode();
		return super.dispatchKeyEventPreIme(event);
	}

	public InputConnectionFactory getInputConnectionFactory() {
		return inputConnectionFactory;
	}

	@Override
	public void setInputConnectionFactory(InputConnectionFactory factory) {
		inputConnectionFactory = factory;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnectionFactory factory = getInputConnectionFactory();
		if (factory != null) {
			// The factory receives the editor's own connection, and whatever it returns goes to
			// the keyboard instead.
			InputConnection ret = factory.createInputConnection(super.onCreateInputConnection(outAttrs));
			return ret;
		}
		return super.onCreateInputConnection(outAttrs);
	}

}
