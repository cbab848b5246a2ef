/*
 * Holds three dimension resource ids set in a static initializer, plus three aliases of dimension
 * ids from the generated R class.
 */
package app.resources.ids;

public final class DimenIds {
    public static final int dimenFirst;
    public static final int dimenSecond;
    public static final int dimenThird;

    static {
        dimenFirst = 2131165526;
        dimenSecond = 2131165530;
        dimenThird = 2131165536;
    }

    public static final int emptyItemHeight = com.ch999.soldalin.R.dimen.emptyItemHeight;
    public static final int firstItemTopMargin = com.ch999.soldalin.R.dimen.firstItemTopMargin;
    public static final int itemTopMargin = com.ch999.soldalin.R.dimen.itemTopMargin;
}
