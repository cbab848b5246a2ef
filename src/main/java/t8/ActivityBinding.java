package t8;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.report.widget.ShadowIndicatorLayout;
import com.ch999.soldalin.R;
import com.example.ricky.loadinglayout.LoadingLayout;

import jq.GeneralStatementsPresenter;

/**
 * The views of the general statements screen (activity_new_general_statements): the title and
 * search bars, the filter row, the report table (fixed first column, header, values, totals),
 * the empty state and the advanced-filter drawer. The presenter's report title is shown over the
 * first column, and the empty state's refresh button reloads the report's screens.
 */
public class ActivityBinding extends ViewDataBinding {
    @NonNull public final StatementTitleBinding inTitle;
    @NonNull public final StatementTopBinding inTop;
    @NonNull public final View llTopScreen;
    @NonNull public final RecyclerView rvTopScreen;
    @NonNull public final TextView tvAdvanced;
    @NonNull public final View topScreenAnchor;
    @NonNull public final TextView tvDate;
    @NonNull public final View clError;
    @NonNull public final View btnRefresh;
    @NonNull public final LoadingLayout content;
    @NonNull public final ShadowIndicatorLayout leftIndicatorScroll;
    @NonNull public final TextView tvFirstTitle;
    @NonNull public final RecyclerView rlvPartAnalyzeLeft;
    @NonNull public final View leftBottom;
    @NonNull public final HorizontalScrollView rightScroll;
    @NonNull public final RecyclerView title;
    @NonNull public final RecyclerView rlvPartAnalyzeRight;
    @NonNull public final View rightFooter;
    @NonNull public final RecyclerView bottom;
    @NonNull public final RecyclerView rvLinkSearch;
    @NonNull public final RecyclerView drawerList;
    @NonNull public final TextView btnConfirm;
    @Nullable private GeneralStatementsPresenter presenter;

    public ActivityBinding(@NonNull View root) {
        super(null, root, 0);
        inTitle = new StatementTitleBinding(root.findViewById(R.id.inTitle));
        inTop = new StatementTopBinding(root.findViewById(R.id.inTop));
        llTopScreen = root.findViewById(R.id.llTopScreen);
        rvTopScreen = root.findViewById(R.id.rvTopScreen);
        tvAdvanced = root.findViewById(R.id.tvAdvanced);
        topScreenAnchor = root.findViewById(R.id.topScreenAnchor);
        tvDate = root.findViewById(R.id.tvDate);
        clError = root.findViewById(R.id.clError);
        btnRefresh = root.findViewById(R.id.btnRefresh);
        content = root.findViewById(R.id.content);
        leftIndicatorScroll = root.findViewById(R.id.leftIndicatorScroll);
        tvFirstTitle = root.findViewById(R.id.tvFirstTitle);
        rlvPartAnalyzeLeft = root.findViewById(R.id.rlvPartAnalyzeLeft);
        leftBottom = root.findViewById(R.id.leftBottom);
        rightScroll = root.findViewById(R.id.rightScroll);
        title = root.findViewById(R.id.title);
        rlvPartAnalyzeRight = root.findViewById(R.id.rlvPartAnalyzeRight);
        rightFooter = root.findViewById(R.id.rightFooter);
        bottom = root.findViewById(R.id.bottom);
        rvLinkSearch = root.findViewById(R.id.rvLinkSearch);
        drawerList = root.findViewById(R.id.drawerList);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityBinding(inflater.inflate(R.layout.activity_new_general_statements, null, false));
    }

    @Nullable
    public GeneralStatementsPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(@Nullable GeneralStatementsPresenter presenter) {
        this.presenter = presenter;
        if (presenter == null) return;
        btnRefresh.setOnClickListener(v -> presenter.refreshScreen());
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) presenter.liveTitle().observe(owner, tvFirstTitle::setText);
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
