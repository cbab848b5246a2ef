/*
 * Declares a quick adapter for common-words beans that passes layout id 0 to its base and binds
 * nothing in convert.
 */
package ui.emoticon;

import com.ch999.im.imui.kulakeyboard.data.IMCommonWordsBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CommonWordsAdapter extends BaseQuickAdapter<IMCommonWordsBean, BaseViewHolder> {

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected CommonWordsAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMCommonWordsBean item) {
    }
}
