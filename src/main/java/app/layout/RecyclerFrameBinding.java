/*
 * Binds nine required children of a ConstraintLayout-rooted layout: a toolbar, icon, divider,
 * panel, image and title, then a FrameLayout, a RecyclerView and a footer TextView. bind tries the
 * ids in that order and keeps the current one in id, so the first miss can be reported by resource
 * name through a NullPointerException. The first six lookups use the same ids as
 * ConstraintImageBinding except badge, which this binding does not look up.
 */
package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import resources.ViewIds;

public final class RecyclerFrameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RelativeLayout toolbar;

  public final ImageView icon;

  /**
   * Typed as View, so the view with ViewIds.divider can be of any class.
   */
  public final View divider;

  public final LinearLayout panel;

  public final RCImageView image;

  public final TextView title;

  public final FrameLayout frame;

  /**
   * Found by ViewIds.frameList; this binding only stores it and sets no adapter.
   */
  public final RecyclerView list;

  public final TextView footer;

  public RecyclerFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout toolbar, @NonNull ImageView icon, @NonNull View divider,
      @NonNull LinearLayout panel, @NonNull RCImageView image, @NonNull TextView title,
      @NonNull FrameLayout frame, @NonNull RecyclerView list, @NonNull TextView footer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.divider = divider;
    this.panel = panel;
    this.image = image;
    this.title = title;
    this.frame = frame;
    this.list = list;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // If the first eight views are present and footer is not, id ends as ViewIds.footer, and the
    // message names only footer even though all the others were found.
    missingId: {
      id = ViewIds.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // image and title take their views from ViewIds.avatar and ViewIds.name.
      id = ViewIds.avatar;
      RCImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.frameList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all nine lookups; a root of another type throws
      // ClassCastException.
      return new RecyclerFrameBinding((ConstraintLayout) rootView, toolbar, icon, divider, panel,
          image, title, frame, list, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
