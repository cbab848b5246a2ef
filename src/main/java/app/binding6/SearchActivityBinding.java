/*
 * Declares the view fields and the two bindable variables of the search screen. A subclass
 * supplies the views through the constructor and implements setState and setHandler. state is an
 * observable integer that picks which of the empty, result and no-result views is visible. handler
 * receives the clicks on the history and hot layouts.
 */
package app.binding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalin.menu.activity.MenuSearchActivity;
import com.js.custom.widget.DeleteEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract  class SearchActivityBinding extends ViewDataBinding {

    public final ImageView clearImage;

    public final LinearLayout emptyLayout ;

    public final LinearLayout historyLayout;

    public final LinearLayout hotLayout;

    public final ProgressBar progressBar;

    public final RecyclerView resultList;

    public final LinearLayout noResultLayout ;

    public final DeleteEditText searchEdit ;

    public final  TagFlowLayout tagFlowLayout;

    public final LinearLayout tagContainer ;

    public final View divider ;

    public final TextView titleText;


    /**
     * Read when bindings execute; set it through setState so the observable is registered for
     * change callbacks rather than assigned directly.
     */
    public ObservableInt state;
    public MenuSearchActivity.ClickHandler handler;

    /**
     * localFieldCount is the number of observable objects the subclass tracks. The view arguments
     * come in a different order from the field declarations, so callers must pass them by position
     * as listed here.
     */
    public SearchActivityBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout historyLayout, LinearLayout hotLayout, DeleteEditText searchEdit, ImageView clearImage, LinearLayout emptyLayout, ProgressBar progressBar, RecyclerView resultList, LinearLayout noResultLayout, TagFlowLayout tagFlowLayout, LinearLayout tagContainer, TextView titleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.historyLayout= historyLayout;
        this.hotLayout=hotLayout;
        this.searchEdit=searchEdit;
        this.clearImage = clearImage;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.resultList = resultList;
        this.noResultLayout = noResultLayout;
        this.tagFlowLayout = tagFlowLayout ;
        this.tagContainer = tagContainer;
        this.titleText = titleText ;
        this.divider = divider;
    }

    public abstract void setState(@Nullable ObservableInt state);

    public abstract void setHandler(@Nullable MenuSearchActivity.ClickHandler handler);

}
