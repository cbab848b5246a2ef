/*
 * Holds the views of the drawer search layout and the click listener variable shared with its
 * concrete binding. The constructor only stores the views it receives, in the order they are
 * passed. setClickListener is left to the subclass, which writes clickListener and makes sure
 * clicks on its views reach it.
 */
package app.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DeleteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class DrawerSearchBinding extends ViewDataBinding {

    public final CustomToolBar toolbar;
    public final DrawerLayout drawerLayout;
    public final DeleteEditText searchInput;
    public final AppCompatImageView imageLeft;
    public final AppCompatImageView imageRight;
    public final LinearLayoutCompat filterBar;
    public final RecyclerView recyclerView;
    public final RecyclerView secondRecyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final RoundButton confirmButton;
    public final RoundButton cancelButton;
    public final TextView emptyText;
    /**
     * Written by setClickListener in the subclass and read by DrawerRefreshBinding on each click;
     * while it is null, those clicks do nothing.
     */
    public View.OnClickListener clickListener;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable fields it
     * tracks; DrawerRefreshBinding passes 0.
     */
    public DrawerSearchBinding(final Object component, final View root, final int localFieldCount, final CustomToolBar toolbar, final DrawerLayout drawerLayout, final DeleteEditText searchInput, final AppCompatImageView imageLeft, final AppCompatImageView imageRight, final LinearLayoutCompat filterBar, final RecyclerView recyclerView, final RecyclerView secondRecyclerView, final SmartRefreshLayout refreshLayout, final RoundButton confirmButton, final RoundButton cancelButton, final TextView emptyText) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;
        this.searchInput = searchInput;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.filterBar = filterBar;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.emptyText = emptyText;
    }

    /**
     * DrawerRefreshBinding stores the listener in clickListener, which its onClick reads, then
     * marks bit 0x1 dirty and requests a rebind.
     */
    public abstract void setClickListener(@Nullable final View.OnClickListener listener);

}
