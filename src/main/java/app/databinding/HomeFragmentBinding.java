/*
 * Abstract base for a home fragment layout binding. It holds the refresh layout, the recycler
 * view, the banner and close images, a CalnoNoView, a divider and a nested loadingView binding,
 * plus a header click listener and a page index.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.vew.widget.flowscroll.NestWebViewRecyclerView;
import com.soldalin.home.fragment.HomeFragment;
import com.soldalin.home.view.CalnoNoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding3.DrawableTextItemBinding;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  public final View divider;

  public final CalnoNoView calnoNoView;

  /**
   * Typed as app.ui.binding3.DrawableTextItemBinding, not the same-named class in this package; it
   * is a binding object, not a view.
   */
  public final DrawableTextItemBinding loadingView;

  public final ImageView bannerImage;

  public final NestWebViewRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final ImageView closeImage;

  public HomeFragment.HeaderClickListener listener;

  /**
   * A boxed Integer, so it can be null until something assigns it; this class declares no setter
   * for it.
   */
  public Integer pageIndex;

  public HomeFragmentBinding(Object bindingComponent, View root, int localFieldCount, CalnoNoView calnoNoView, ImageView bannerImage, ImageView closeImage, NestWebViewRecyclerView recyclerView, SmartRefreshLayout refreshLayout, DrawableTextItemBinding loadingView, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.calnoNoView = calnoNoView;
    this.bannerImage = bannerImage;
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.loadingView = loadingView;
    this.divider = divider;
  }

  /**
   * Only the listener has an abstract setter here; subclasses decide how setting it triggers a
   * rebind.
   */
  public abstract void setListener(HomeFragment.HeaderClickListener listener);
}
