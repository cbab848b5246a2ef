package y8;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int item_cut_film_way = R.layout.item_cut_film_way;
    public static final int item_cut_film_way_device = R.layout.item_cut_film_way_device;
    public static final int item_search_result = R.layout.item_search_result;
}
