package pageview;

import android.view.View;
import android.view.ViewGroup;

/** Builds (or hands back) the view of one page of the emoticon pager. */
public interface PageViewCreator<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
