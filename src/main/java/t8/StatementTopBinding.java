package t8;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ch999.soldalin.R;

import jq.GeneralStatementsPresenter;

/**
 * The search bar of the general statements screen (layout_statement_top): the search category
 * (taps open the categories), the search box and its search button.
 */
public class StatementTopBinding extends ViewDataBinding {
    @NonNull public final View llCategory;
    @NonNull public final TextView tvCategory;
    @NonNull public final View spinner;
    @NonNull public final EditText searchEdit;
    @NonNull public final TextView tvSearch;
    @Nullable private GeneralStatementsPresenter presenter;

    public StatementTopBinding(@NonNull View root) {
        super(null, root, 0);
        llCategory = root.findViewById(R.id.llCategory);
        tvCategory = root.findViewById(R.id.tvCategory);
        spinner = root.findViewById(R.id.spinner);
        searchEdit = root.findViewById(R.id.searchEdit);
        tvSearch = root.findViewById(R.id.tvSearch);
    }

    @Nullable
    public GeneralStatementsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(@Nullable GeneralStatementsPresenter presenter) {
        this.presenter = presenter;
        if (presenter == null) return;
        llCategory.setOnClickListener(v -> presenter.showSearchCategories());
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) presenter.liveSearchCategory().observe(owner, tvCategory::setText);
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
