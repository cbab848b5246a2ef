package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** Binding of the chat item's Appraise card. */
public final class AppraiseBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout llAppraise;
    public final TextView titleText;
    public final TextView numberText;
    public final TextView levelText;
    public final TextView typeText;
    public final TextView remarkText;
    public final LinearLayout scoreContainer;

    private AppraiseBinding(View root) {
        rootView = root;
        llAppraise = root.findViewById(R.id.llAppraise);
        titleText = root.findViewById(R.id.titleText);
        numberText = root.findViewById(R.id.numberText);
        levelText = root.findViewById(R.id.levelText);
        typeText = root.findViewById(R.id.typeText);
        remarkText = root.findViewById(R.id.remarkText);
        scoreContainer = root.findViewById(R.id.scoreContainer);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppraiseBinding bind(View rootView) {
        return new AppraiseBinding(rootView);
    }
}
