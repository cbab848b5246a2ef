package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes2 {
    public static final int BK_REST = R.color.BK_REST;
    public static final int BK_REST2 = R.drawable.bk_rest2;
    public static final int BK_WORK = R.color.BK_WORK;
    public static final int BK_WORK2 = R.drawable.bk_work2;
    public static final int CLOCK = R.color.CLOCK;
    public static final int CLOCK2 = R.color.CLOCK2;
    public static final int CLOCK_EMPTY = R.color.CLOCK_EMPTY;
    public static final int CLOCK_LATE = R.color.CLOCK_LATE;
    public static final int CLOCK_NORMAL = R.color.CLOCK_NORMAL;
    public static final int SELECT_ORDER_BTN = R.color.SELECT_ORDER_BTN;
    public static final int UN_SELECT_ORDER_BTN = R.color.UN_SELECT_ORDER_BTN;
    public static final int ic_floor_placeholder = R.drawable.ic_floor_placeholder;
    public static final int ic_rank_first = R.drawable.ic_rank_first;
    public static final int ic_rank_second = R.drawable.ic_rank_second;
    public static final int ic_rank_third = R.drawable.ic_rank_third;
}
