/*
 * Binds a layout whose root view is itself the nested recycler/web view. Both fields therefore
 * refer to the same object, and no child lookup happens.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch999.soldalin.base.vew.widget.flowscroll.NestRecyclerViewWebView;

import res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class NestRecyclerBinding implements ViewBinding {
  public final NestRecyclerViewWebView rootView;

  public final NestRecyclerViewWebView recyclerView;

  public NestRecyclerBinding(NestRecyclerViewWebView rootView,
      NestRecyclerViewWebView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public NestRecyclerViewWebView getRoot() {
    return rootView;
  }

  public static NestRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root. It is added to
    // parent by hand only when asked, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.nestRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NestRecyclerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is any other view type.
    NestRecyclerViewWebView identifier = (NestRecyclerViewWebView) rootView;

    return new NestRecyclerBinding(identifier, identifier);
  }
}
