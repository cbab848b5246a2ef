package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** The add-visit dialog (layout dialog_add_visit): answered or not, level and tags, remark, screenshots. */
public final class DialogAddVisitBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView closeIv;
    @NonNull public final TextView submitTv;
    @NonNull public final RadioGroup answerRg;
    @NonNull public final RadioButton answerYesRb;
    @NonNull public final LinearLayout answerLayout;
    @NonNull public final LinearLayout notAnswerLayout;
    @NonNull public final LinearLayout levelLayout;
    @NonNull public final LinearLayout labelLayout;
    @NonNull public final RecyclerView levelRv;
    @NonNull public final RecyclerView labelRv;
    @NonNull public final RecyclerView notAnswerRv;
    @NonNull public final RecyclerView screenshotRv;
    @NonNull public final EditText remarkEt;
    @NonNull public final TextView remarkMustTv;
    @NonNull public final TextView remarkCountTv;

    private DialogAddVisitBinding(@NonNull View root) {
        this.root = (LinearLayout) root;
        closeIv = root.findViewById(R.id.close_iv);
        submitTv = root.findViewById(R.id.submit_tv);
        answerRg = root.findViewById(R.id.answer_rg);
        answerYesRb = root.findViewById(R.id.answer_yes_rb);
        answerLayout = root.findViewById(R.id.answer_layout);
        notAnswerLayout = root.findViewById(R.id.not_answer_layout);
        levelLayout = root.findViewById(R.id.level_layout);
        labelLayout = root.findViewById(R.id.label_layout);
        levelRv = root.findViewById(R.id.level_rv);
        labelRv = root.findViewById(R.id.label_rv);
        notAnswerRv = root.findViewById(R.id.not_answer_rv);
        screenshotRv = root.findViewById(R.id.screenshot_rv);
        remarkEt = root.findViewById(R.id.remark_et);
        remarkMustTv = root.findViewById(R.id.remark_must_tv);
        remarkCountTv = root.findViewById(R.id.remark_count_tv);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAddVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_add_visit, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogAddVisitBinding(root);
    }
}
