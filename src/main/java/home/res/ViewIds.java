package home.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int iv_add = R.id.iv_add;
    public static final int iv_cover = R.id.iv_cover;
    public static final int iv_delete = R.id.iv_delete;
    public static final int iv_drag = R.id.iv_drag;
    public static final int iv_file = R.id.iv_file;
    public static final int iv_image = R.id.iv_image;
    public static final int iv_play = R.id.iv_play;
    public static final int layout_offline = R.id.layout_offline;
    public static final int tv_file_name = R.id.tv_file_name;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_status = R.id.tv_status;
    public static final int tv_user = R.id.tv_user;
}
