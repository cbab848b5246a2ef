/*
 * Base binding for a form layout holding ten views: two horizontal side layouts, a toolbar, a
 * plain EditText, a DeleteEditText search field, a file view, a content container and three text
 * buttons. Its one variable is a View.OnClickListener meant for the clickable views, and the
 * subclass implements setClickListener and decides how clicks reach it. The constructor only
 * stores the views handed to it by the subclass, which resolves them from the inflated layout.
 */
package app.binding6;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout;
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView;
import com.js.custom.widget.DeleteEditText;

public abstract class EditFormBinding extends ViewDataBinding {
    // views
    public final CustomHorizontalLayout leftLayout;
    public final CustomHorizontalLayout rightLayout;
    public final CustomToolBar toolbar;
    public final EditText inputText;
    public final AMFileView fileView;
    public final LinearLayout contentLayout;
    public final AppCompatTextView firstButton;
    public final AppCompatTextView secondButton;
    public final AppCompatTextView thirdButton;
    public final DeleteEditText searchInput;
    // variables
    public View.OnClickListener clickListener;

    public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomHorizontalLayout leftLayout
        , CustomHorizontalLayout rightLayout
        , CustomToolBar toolbar
        , EditText inputText
        , AMFileView fileView
        , LinearLayout contentLayout
        , AppCompatTextView firstButton
        , AppCompatTextView secondButton
        , AppCompatTextView thirdButton
        , DeleteEditText searchInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.toolbar = toolbar;
        this.inputText = inputText;
        this.fileView = fileView;
        this.contentLayout = contentLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.searchInput = searchInput;
    }
    //getters and abstract setters
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
