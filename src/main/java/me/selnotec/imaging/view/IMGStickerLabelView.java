/*
 * A sticker whose content is an IMGLabelView. It can be scaled but not rotated, and it supplies
 * remove and top-right icon resources. On flip it also swaps the label's two images. setLabel
 * forwards a LabelContent to the label view, and does nothing until createContentView has made
 * that view.
 */
package me.selnotec.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.android.util.DensityUtils;

import model.LabelContent;

import resources.StickerResources;

public class IMGStickerLabelView extends IMGStickerView {

  public IMGLabelView labelView;

  public IMGStickerLabelView(Context context) {
    this(context, null);
  }

  public IMGStickerLabelView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public IMGStickerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean isScalable() {
    return true;
  }

  @Override
  public boolean isRotatable() {
    return false;
  }

  @Override
  public View createContentView(Context context) {
    labelView = new IMGLabelView(context);

    // Sets 15 dp of padding on every side, converted to pixels for the current screen density.
    int padding = DensityUtils.dpToPx(context, 15.0F);
    labelView.setPadding(padding, padding, padding, padding);
    return labelView;
  }

  @Override
  public int getRemoveViewResource() {
    return StickerResources.removeIcon;
  }

  @Override
  public int getTopRightViewResource() {
    return StickerResources.topRightIcon;
  }

  @Override
  public void flipContent() {
    super.flipContent();
    // labelView is null until createContentView runs, so a flip before that does only the
    // superclass flip.
    if (labelView != null){
      labelView.toggleImage();
    }
  }

  public void setLabel(LabelContent labelContent) {
    if (labelContent != null && labelView != null) {
      labelView.setLabelContent(labelContent);
    }
  }
}
