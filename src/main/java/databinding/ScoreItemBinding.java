package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/score_item.xml (one score row of an appraisal message). */
public final class ScoreItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView nameText;
    public final TextView scoreText;

    private ScoreItemBinding(View root) {
        this.root = (LinearLayout) root;
        nameText = root.findViewById(R.id.nameText);
        scoreText = root.findViewById(R.id.scoreText);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ScoreItemBinding inflate(LayoutInflater inflater) {
        return new ScoreItemBinding(inflater.inflate(R.layout.score_item, null, false));
    }
}
