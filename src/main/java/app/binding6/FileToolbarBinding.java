/*
 * Holds a file view, a toolbar, and title and subtitle texts for a file detail layout, storing
 * whatever views the subclass passes in. FileDetailBinding fills these from slots 2, 1, 4 and 3 of
 * its mapBindings array.
 */
package app.binding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView;

public abstract class FileToolbarBinding extends ViewDataBinding {

    public final AMFileView fileView;
    public final CustomToolBar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    public FileToolbarBinding(final Object component, final View root, final int localFieldCount, final AMFileView fileView, final CustomToolBar toolbar, final TextView titleText, final TextView subtitleText) {
        super(component, root, localFieldCount);
        this.fileView = fileView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
