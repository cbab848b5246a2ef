package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/**
 * View binding of layout/input_dialog.xml: a text field, the show and hide options with their
 * check icons, a close button and a confirm button.
 */
public final class InputDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final View closeButton;

    public final EditText inputText;

    public final View showButton;

    public final ImageView showIcon;

    public final View hideButton;

    public final ImageView hideIcon;

    public final View confirmButton;

    private InputDialogBinding(LinearLayout root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.closeButton);
        this.inputText = root.findViewById(R.id.inputText);
        this.showButton = root.findViewById(R.id.showButton);
        this.showIcon = root.findViewById(R.id.showIcon);
        this.hideButton = root.findViewById(R.id.hideButton);
        this.hideIcon = root.findViewById(R.id.hideIcon);
        this.confirmButton = root.findViewById(R.id.confirmButton);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.input_dialog, null, false));
    }

    public static InputDialogBinding bind(View rootView) {
        return new InputDialogBinding((LinearLayout) rootView);
    }
}
