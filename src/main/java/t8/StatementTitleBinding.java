package t8;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ch999.soldalin.R;

import jq.GeneralStatementsPresenter;

/**
 * The title bar of the general statements screen (layout_statement_title): back, the report's
 * name (taps open the report types) and the advanced-filter button (opens the drawer).
 */
public class StatementTitleBinding extends ViewDataBinding {
    @NonNull public final View back;
    @NonNull public final TextView tvReportName;
    @NonNull public final View advanced;
    @Nullable private GeneralStatementsPresenter presenter;

    public StatementTitleBinding(@NonNull View root) {
        super(null, root, 0);
        back = root.findViewById(R.id.ivBack);
        tvReportName = root.findViewById(R.id.tvReportName);
        advanced = root.findViewById(R.id.advanced);
        back.setOnClickListener(v -> {
            if (root.getContext() instanceof Activity) ((Activity) root.getContext()).onBackPressed();
        });
    }

    @Nullable
    public GeneralStatementsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(@Nullable GeneralStatementsPresenter presenter) {
        this.presenter = presenter;
        if (presenter == null) return;
        tvReportName.setOnClickListener(v -> presenter.showReportTypes());
        advanced.setOnClickListener(v -> presenter.openDrawer());
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) presenter.liveSelectedName().observe(owner, tvReportName::setText);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
