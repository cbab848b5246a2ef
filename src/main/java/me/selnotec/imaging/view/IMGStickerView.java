package me.selnotec.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Base of the image editor's stickers (the app's copy of the image-editor library's IMGStickerView,
 * with the members its subclasses use): a frame holding the content view made by
 * createContentView, a remove icon at the top left and a second icon at the top right. Tapping the
 * remove icon takes the sticker off its parent. flipContent mirrors the content horizontally.
 */
public abstract class IMGStickerView extends FrameLayout {

  private View contentView;
  private ImageView removeView;
  private ImageView topRightView;
  private boolean flipped;

  public IMGStickerView(Context context) {
    this(context, null);
  }

  public IMGStickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IMGStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, Math.max(defStyleAttr, 0));
    onInitialize(context);
  }

  /** Builds the content and the two corner icons; the content is created once, here. */
  protected void onInitialize(Context context) {
    contentView = createContentView(context);
    addView(contentView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    removeView = new ImageView(context);
    removeView.setImageResource(getRemoveViewResource());
    removeView.setOnClickListener(v -> onRemove());
    addView(removeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

    topRightView = new ImageView(context);
    topRightView.setImageResource(getTopRightViewResource());
    topRightView.setOnClickListener(v -> flipContent());
    addView(topRightView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
  }

  public abstract View createContentView(Context context);

  public boolean isScalable() {
    return true;
  }

  public boolean isRotatable() {
    return true;
  }

  public abstract int getRemoveViewResource();

  public abstract int getTopRightViewResource();

  public View getContentView() {
    return contentView;
  }

  public boolean isFlipped() {
    return flipped;
  }

  /** Mirrors the content view horizontally; a second call restores it. */
  public void flipContent() {
    flipped = !flipped;
    if (contentView != null) {
      contentView.setScaleX(flipped ? -1f : 1f);
    }
  }

  /** Removes the sticker from its parent. */
  public void onRemove() {
    ViewGroup parent = (ViewGroup) getParent();
    if (parent != null) {
      parent.removeView(this);
    }
  }
}
