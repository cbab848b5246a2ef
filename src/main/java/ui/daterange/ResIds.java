package ui.daterange;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResIds {
    public static final int back = R.id.back;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnOk = R.id.btnOk;
    public static final int dashedLine = R.id.dashedLine;
    public static final int daysRecycler = R.id.daysRecycler;
    public static final int headerText = R.id.headerText;
    public static final int monthLabel = R.id.monthLabel;
    public static final int monthList = R.id.monthList;
    public static final int recyclerView = R.id.recyclerView;
    public static final int tabs = R.id.tabs;
    public static final int titleView = R.id.titleView;
}
