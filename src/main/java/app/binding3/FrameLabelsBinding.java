/*
 * Binds a frame-layout root that holds a linear section, six plain text labels and a bold text
 * label, giving callers typed handles to all eight children. inflate builds the layout without
 * attaching, attaches it on request and passes the root to bind. bind checks the eight IDs in
 * declaration order and either returns a full binding or throws naming the first missing ID. No
 * field is null in a returned binding.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class FrameLabelsBinding implements ViewBinding {
  public final LinearLayout section;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  public final TextView label6;

  public final JiujiMediumBoldTextView priceLabel;

  public final FrameLayout root;

  public FrameLabelsBinding(FrameLayout root, LinearLayout section, TextView label1,
      TextView label2, TextView label3, TextView label4, TextView label5, TextView label6,
      JiujiMediumBoldTextView priceLabel) {
    this.root = root;
    this.section = section;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.priceLabel = priceLabel;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * A caller passing attachToParent as true must also pass a parent, because the root is added to
   * it directly after inflation.
   */
  public static FrameLabelsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(res.LayoutIds.frameLabels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameLabelsBinding bind(View view) {
    // Updated before each lookup so the error below refers to the child that came back null; for
    // example, if labels 1 to 3 resolve and label4 does not, the message names label4 and later
    // labels are never searched.
    int id;
      id = res.IdRes.labelSection;
      LinearLayout section = ViewBindings.findChildViewById(view, id);
      if (section != null) {
        id = res.IdRes.label1;
        TextView label1 = ViewBindings.findChildViewById(view, id);
        if (label1 != null) {
          id = res.IdRes.label2;
          TextView label2 = ViewBindings.findChildViewById(view, id);
          if (label2 != null) {
            id = res.IdRes.label3;
            TextView label3 = ViewBindings.findChildViewById(view, id);
            if (label3 != null) {
              id = res.IdRes.label4;
              TextView label4 = ViewBindings.findChildViewById(view, id);
              if (label4 != null) {
                id = res.IdRes.label5;
                TextView label5 = ViewBindings.findChildViewById(view, id);
                if (label5 != null) {
                  id = res.IdRes.label6;
                  TextView label6 = ViewBindings.findChildViewById(view, id);
                  if (label6 != null) {
                    // The bold label is looked up under the frameSubtitle ID, which
                    // FrameButtonBinding also resolves for its subtitle, so both bindings depend
                    // on that one res.IdRes entry.
                    id = res.IdRes.frameSubtitle;
                    JiujiMediumBoldTextView priceLabel = ViewBindings.findChildViewById(view, id);
                    if (priceLabel != null) {
                      // The root is cast to FrameLayout last, after every child has been found.
                      return new FrameLabelsBinding((FrameLayout) view, section, label1, label2, label3, label4, label5, label6, priceLabel);
                    }
                  }
                }
              }
            }
          }
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
