package libraryres;

import com.ch999.soldalin.R;

/** Styleables that the callers of this package read; each is an alias of the app's R. */
public final class LibraryStyleables {
    public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    public static final int MaxHeightRecyclerView_maxHeight = R.styleable.MaxHeightRecyclerView_maxHeight;
}
