package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the device-authorisation request dialog (dialog_app_change_apply): a title, the
 * server's reason text, the input for the user's reason and the two buttons.
 */
public abstract class DialogReasonBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final EditText reasonInput;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView reasonText;

    protected DialogReasonBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView cancelButton, EditText reasonInput, TextView confirmButton,
                                  TextView titleText, TextView reasonText) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.reasonInput = reasonInput;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.reasonText = reasonText;
    }
}
