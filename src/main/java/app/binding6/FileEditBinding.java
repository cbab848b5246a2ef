/*
 * Holds the views of a file editing layout: a file view, a toolbar, an input field, a container
 * and three text views. The constructor stores them exactly as passed and forwards the component,
 * the root and the observable field count to ViewDataBinding. FileEditFormBinding supplies the
 * views from its mapBindings array.
 */
package app.binding6;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView;

public abstract class FileEditBinding extends ViewDataBinding {

    public final AMFileView fileView;
    public final CustomToolBar toolbar;
    public final EditText inputText;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView hintText;

    public FileEditBinding(final Object component, final View root, final int localFieldCount, final AMFileView fileView, final CustomToolBar toolbar, final EditText inputText, final LinearLayout container, final TextView titleText, final TextView valueText, final TextView hintText) {
        super(component, root, localFieldCount);
        this.fileView = fileView;
        this.toolbar = toolbar;
        this.inputText = inputText;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

}
