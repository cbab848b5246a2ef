/*
 * A FrameLayout that inflates a label layout into itself and keeps its text view and two image
 * views. The primary image starts visible and the secondary hidden, and toggleImage swaps which of
 * the two is shown. setLabelContent copies text and colour from a LabelContent onto the text view.
 */
package me.selnotec.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import model.LabelContent;

import resources.LabelViewIds;
import resources.LabelViewLayouts;

public class IMGLabelView extends FrameLayout {

  public Context context;

  public TextView labelText = null;

  public ImageView primaryImage = null;

  public ImageView secondaryImage = null;

  public IMGLabelView(Context context) {
    this(context, null);
  }

  public IMGLabelView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public IMGLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    initView();
  }

  public final void initView() {
    // Attaches the inflated children to this view, so the findViewById calls below find them.
    LayoutInflater.from(getContext()).inflate(LabelViewLayouts.labelView, this, true);

    labelText = findViewById(LabelViewIds.labelText);
    primaryImage = findViewById(LabelViewIds.primaryImage);
    secondaryImage = findViewById(LabelViewIds.secondaryImage);

    primaryImage.setVisibility(View.VISIBLE);
    secondaryImage.setVisibility(View.GONE);
  }

  public void toggleImage() {
    // Only one image is visible at a time; whichever is not visible now becomes the one shown.
    if (primaryImage != null && secondaryImage != null) {
      if (primaryImage.getVisibility() == View.VISIBLE) {
        primaryImage.setVisibility(View.GONE);

        secondaryImage.setVisibility(View.VISIBLE);
      }
      else {
        secondaryImage.setVisibility(View.GONE);

        primaryImage.setVisibility(View.VISIBLE);
      }
    }
  }

  public void setLabelContent(LabelContent labelContent) {
    // A null LabelContent leaves the current text and colour unchanged.
    if (labelText != null && labelContent != null) {
      labelText.setText(labelContent.getText());
      labelText.setTextColor(labelContent.getTextColor());
    }
  }
}
