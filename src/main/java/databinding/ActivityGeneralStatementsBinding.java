package databinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.R;
import com.dd.ShadowLayout;
import com.example.ricky.loadinglayout.LoadingLayout;

import viewmodel.GeneralStatementsViewModel;

/**
 * Data binding of layout/activity_general_statements.xml: the first column's title follows
 * viewModel.headerTitle and the filter panel is shown while viewModel.screenOpen is true.
 */
public class ActivityGeneralStatementsBinding extends ViewDataBinding {

    public final Title includeTitle;
    public final LoadingLayout layerLayout;
    public final ShadowLayout shadowLayout;
    public final AppCompatTextView tvHeaderFirst;
    public final HorizontalScrollView hsvContent;
    public final RecyclerView rlvPartAnalyzeLeft;
    public final RecyclerView rlvPartAnalyzeTop;
    public final RecyclerView rlvPartAnalyzeRight;
    public final RecyclerView rlvPartAnalyzeBottom;
    public final LinearLayout llScreen;
    public final RecyclerView rlvScreen;
    public final TextView tvReset;
    public final TextView tvQuery;

    private GeneralStatementsViewModel viewModel;
    // 0x1 headerTitle, 0x2 screenOpen, 0x4 view model replaced
    private long dirtyFlags = -1;

    private ActivityGeneralStatementsBinding(View root) {
        super(null, root, 2);
        includeTitle = new Title(root.findViewById(R.id.include_title));
        layerLayout = root.findViewById(R.id.layer_layout);
        shadowLayout = root.findViewById(R.id.shadow_layout);
        tvHeaderFirst = root.findViewById(R.id.tv_header_first);
        hsvContent = root.findViewById(R.id.hsv_content);
        rlvPartAnalyzeLeft = root.findViewById(R.id.rlv_part_analyze_left);
        rlvPartAnalyzeTop = root.findViewById(R.id.rlv_part_analyze_top);
        rlvPartAnalyzeRight = root.findViewById(R.id.rlv_part_analyze_right);
        rlvPartAnalyzeBottom = root.findViewById(R.id.rlv_part_analyze_bottom);
        llScreen = root.findViewById(R.id.ll_screen);
        rlvScreen = root.findViewById(R.id.rlv_screen);
        tvReset = root.findViewById(R.id.tv_reset);
        tvQuery = root.findViewById(R.id.tv_query);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityGeneralStatementsBinding inflate(LayoutInflater inflater) {
        return new ActivityGeneralStatementsBinding(inflater.inflate(R.layout.activity_general_statements, null, false));
    }

    public GeneralStatementsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(GeneralStatementsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        LiveData<String> header = viewModel == null ? null : viewModel.getHeaderTitle();
        LiveData<Boolean> open = viewModel == null ? null : viewModel.getScreenOpen();
        updateLiveDataRegistration(0, header);
        updateLiveDataRegistration(1, open);
        tvHeaderFirst.setText(header == null ? null : header.getValue());
        llScreen.setVisibility(open != null && Boolean.TRUE.equals(open.getValue()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The included title: back, the chosen report type from viewModel.selectedScreenName, and the
     * filter button that opens or closes the filter panel.
     */
    public static class Title extends ViewDataBinding {

        public final TextView tvBack;
        public final TextView tvTitle;
        public final TextView tvFilter;
        private GeneralStatementsViewModel viewModel;
        private long dirtyFlags = -1;

        Title(View root) {
            super(null, root, 1);
            tvBack = root.findViewById(R.id.tv_title_back);
            tvTitle = root.findViewById(R.id.tv_title);
            tvFilter = root.findViewById(R.id.tv_title_filter);
            tvBack.setOnClickListener(v -> {
                Activity activity = activityOf(v.getContext());
                if (activity != null) activity.onBackPressed();
            });
            tvFilter.setOnClickListener(v -> {
                if (viewModel == null) return;
                MutableLiveData<Boolean> open = viewModel.getScreenOpen();
                open.setValue(!Boolean.TRUE.equals(open.getValue()));
            });
            setRootTag(root);
            invalidateAll();
        }

        private static Activity activityOf(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        public GeneralStatementsViewModel getViewModel() {
            return viewModel;
        }

        public void setViewModel(GeneralStatementsViewModel viewModel) {
            this.viewModel = viewModel;
            invalidateAll();
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 0x3L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return dirtyFlags != 0;
            }
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                dirtyFlags = 0;
            }
            LiveData<String> name = viewModel == null ? null : viewModel.getSelectedScreenName();
            updateLiveDataRegistration(0, name);
            tvTitle.setText(name == null ? null : name.getValue());
        }
    }
}
