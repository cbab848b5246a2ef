/*
 * Typed holder for a page with a ConstraintLayout root, a back icon, a RecyclerView list and a
 * title text. Only bind is offered, so callers must pass in a root view they already have. bind
 * resolves the three children by id in order and fails at once, naming the first one that is
 * absent.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView backIcon;

  public final RecyclerView recyclerList;

  public final JiujiMediumBoldTextView titleText;

  public RecyclerPageBinding(ConstraintLayout rootView, AppCompatImageView backIcon,
      RecyclerView recyclerList, JiujiMediumBoldTextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerPageBinding bind(View rootView) {
    int id;
    // The labeled block sends any failed lookup to the error path, with id still holding the id
    // that failed.
    missingId: {
      id = ViewIds.recyclerPageBackIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.recyclerPageList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = ViewIds.recyclerPageTitleText;
      JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when all three views exist. The root must be a ConstraintLayout
      // for the cast to pass.
      return new RecyclerPageBinding((ConstraintLayout) rootView, backIcon, recyclerList,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
