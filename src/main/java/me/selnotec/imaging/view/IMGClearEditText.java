/*
 * An edit text that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties the field when a touch is released over that icon. init reads the
 * icon and its size from styled attributes. If none is given it falls back to an existing right
 * drawable or a default resource, then sets bounds, hides the icon and registers the view as its
 * own focus listener and text watcher. From then on, focus changes, text changes and setText
 * decide visibility through setClearIconVisible.
 */
package me.selnotec.imaging.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.android.util.DrawableUtils;

import resources.ClearEditTextStyleable;
import resources.DefaultResources;
import resources.StickerResources;

public class IMGClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

  public Drawable clearIcon;

  public int clearIconSize;

  public IMGClearEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  public IMGClearEditText(Context context, AttributeSet attrs) {
    this(context, attrs, DefaultResources.clearEditTextStyle);
  }

  public final void init(Context context, AttributeSet attrs, int defStyle) {
    // In the layout editor nothing is set up, so clearIcon stays null.
    if (isInEditMode()) {
      return;
    }

    TypedArray ta = context.obtainStyledAttributes(attrs, ClearEditTextStyleable.attrs, defStyle, 0);
    clearIcon = DrawableUtils.getTypedArrayDrawable(getContext(), ta, ClearEditTextStyleable.clearIcon);
    clearIconSize = ta.getDimensionPixelSize(ClearEditTextStyleable.clearIconSize, 0);

    ta.recycle();

    // Fallback order: the styled attribute first, then the right drawable given in XML, then the
    // default sticker resource.
    if (clearIcon == null) {
      clearIcon = getCompoundDrawables()[2];

      if (clearIcon == null) {
        clearIcon = DrawableUtils.getContextDrawable(context, StickerResources.clearIcon);
      }
    }

    // A size of 0, the default when unset, means the icon's intrinsic size is used. Any other size
    // gives a square; for example, 48 gives bounds 0,0,48,48.
    if (clearIconSize != 0) {
      clearIcon.setBounds(0, 0, clearIconSize, clearIconSize);
    }
    else {
      clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }

    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      setClearIconVisible(getText().length() > 0);
    }
    else {
      setClearIconVisible(false);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The icon shows only when the right slot is filled. For example, with width 500, right
    // padding 20 and icon width 40, a release at x between 440 and 480 clears the text.
    if (getCompoundDrawables()[2] != null) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        // Clear the text when the touch is released over the clear icon
        boolean touchable =
            event.getX() > (getWidth() - getPaddingRight() - clearIcon.getBounds().width()) && (event.getX() < ((getWidth() - getPaddingRight())));

        if (touchable) {
          this.setText("");
        }
      }
    }

    return super.onTouchEvent(event);
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    super.setText(text, type);
    // Runs after super.setText, whose text change may have shown the icon. Programmatic text
    // therefore always leaves the icon hidden once init has run.
    if (clearIcon != null) {
      setClearIconVisible(false);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    setClearIconVisible(s.length() > 0);
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  public void setClearIconVisible(boolean visible) {
    Drawable clearIcon = visible ? this.clearIcon : null;

    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
  }
}
