/*
 * Declares the data-binding view holder for a form with an input field, a title and a subtitle,
 * leaving the binding logic to subclasses. Both inflate methods go through
 * ViewDataBinding.inflateInternal with no parent, so the created root is never attached. The
 * one-argument form supplies the default binding component.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.IncludeLayoutIds;

public abstract class EditTextFormBinding2 extends ViewDataBinding {
    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public EditTextFormBinding2(Object bindingComponent, View view, int localFieldCount,
            EditText inputText, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.inputText = inputText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static EditTextFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditTextFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because the parent is null and attach is false, the caller must add getRoot() to a
        // container itself.
        return ViewDataBinding.inflateInternal(inflater,
                IncludeLayoutIds.edit_text_form2, null, false, component);
    }
}
