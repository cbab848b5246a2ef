/*
 * Builds the emoji picker. buildEmojiList makes emoji strings from fixed code-point ranges, and
 * addEmojiPageSet pads that list and wraps it in a page set that it adds to a pager adapter.
 * createPageView creates each page's grid view once, with an adapter built by reflection.
 * bindEmojiItem sets each cell's text and background and sends clicks to onEmojiSelected, which
 * calls the listener and may add the emoji to a per-user recent list saved as JSON in preferences.
 */
package app.emoticon;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.im.imui.kulakeyboard.data.Constants;
import com.ch999.im.imui.kulakeyboard.data.EmojiStyleBean;
import com.ch999.im.imui.kulakeyboard.data.EmoticonPageEntity;
import com.ch999.im.imui.kulakeyboard.data.EmoticonPageSetEntity;
import com.ch999.im.imui.kulakeyboard.data.MyEmojiBean;
import com.ch999.im.imui.kulakeyboard.widget.EmoticonPageView;
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sj.emoji.EmojiBean;

import app.chat.common.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.emoticon.EmojiAdapter;
import ui.emoticon.EmoticonPagerAdapter;

import callback.EmoticonClickListener;
import callback.EmojiItemBinder;
import pageview.PageViewCreator;

import emojires.EmojiColorIds;
import emojires.EmojiDrawableIds;

import resuri.ResourceType;

import util.DensityUtil;
import preference.PreferenceUtil;

import textutil.CodePointUtils;

/**
 * 表情UI相关配置
 * 使用多类型列表UI
 */

public class EmoticonHelper {
    /**
     * Overwritten each time createPageView builds a page, so it holds only the last page's
     * adapter; if that construction throws, the previous value stays.
     */
    public static EmojiAdapter adapter;

    /**
     * 添加表情页集合
     */
    public static void addEmojiPageSet(final EmoticonPagerAdapter pagerAdapter, final EmoticonClickListener onEmojiClickListener){
        ArrayList<EmojiBean> emoticonList = buildEmojiList();
        //此处需要根据emoticonList的长度保证刚好是8的倍数，不然行数显示就会多出一行
        int emoticonNum = 16 - (emoticonList.size() % 8);
        // The padding is 16 minus the remainder, so 9 to 16 blank cells are always added and the
        // total is a multiple of 8. For example, the 153 built emoji leave remainder 1, so 15
        // blanks give 168 cells, or 21 lines.
        for (int j = 0; j < emoticonNum; j++) {
            // Blank cells carry icon 0 and a null emoji string.
            emoticonList.add(new EmojiBean(0,null));
        }
        //一个页面中的表情集合
        EmoticonPageSetEntity PageSetEntity2
                = new EmoticonPageSetEntity.Builder<>()
                .setLine(emoticonList.size() / 8)
                .setRow(8)
                .setEmoticonList(emoticonList)
                .setIPageViewInstantiateItem(createPageItemBinder(onEmojiClickListener, (position, parent, holder, eachT, isDelBtn, iEmoticon) -> bindEmojiItem(onEmojiClickListener, position, parent, holder, eachT, isDelBtn, iEmoticon)))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.GONE)
                .setIconUri(ResourceType.DRAWABLE.toUri("icon_emoji"))
                .build();
        // The set uses 8 columns and size/8 lines, which divides exactly because of the padding;
        // its page views come from createPageFactory with bindEmojiItem as the item binder.
        pagerAdapter.addPageSet(PageSetEntity2);
    }

    /**
     * 删除一格
     */
    public static void deleteLastChar(EditText editText){
        // Sends only a DEL key-down straight to the view's onKeyDown, so the field's own
        // delete-key handling decides what is removed; no key-up is sent.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL,new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL));
    }

    /**
     * 生成表情包
     */
    public static EmoticonPagerAdapter createEmojiPageSet(Context renderer, EmoticonClickListener onEmojiClickListener){
        EmoticonPagerAdapter pagerAdapter = new EmoticonPagerAdapter();
        // The returned adapter holds exactly one page set, the padded emoji set.
        addEmojiPageSet(pagerAdapter,onEmojiClickListener);
        return pagerAdapter;
    }

    /**
     * Six inclusive ranges are added in this order, so the four-code-point second range sits
     * between the first eight and the rest; a full call yields 153 entries. Each call returns a
     * new list, so callers may append to it.
     */
    public static ArrayList<EmojiBean> buildEmojiList() {
        //按码位区间生成表情列表
        ArrayList<EmojiBean> emoticonList = new ArrayList<>();
        for (int i = 0x1f600; i <= 0x1f607; i++) {
            emoticonList.add(new EmojiBean(0,CodePointUtils.toEmojiString(i)));
        }
        for (int i = 0x1F44C; i <= 0x1F44F; i++) {
            emoticonList.add(new EmojiBean(0,CodePointUtils.toEmojiString(i)));
        }
        for (int i = 0x1f608; i <= 0x1f64f; i++) {
            emoticonList.add(new EmojiBean(0,CodePointUtils.toEmojiString(i)));
        }
        for (int i = 0x1f90d; i <= 0x1f937; i++) {
            emoticonList.add(new EmojiBean(0,CodePointUtils.toEmojiString(i)));
        }
        for (int i = 0x1f970; i <= 0x1f978; i++) {
            emoticonList.add(new EmojiBean(0,CodePointUtils.toEmojiString(i)));
        }
        for (int i = 0x1F9CD; i <= 0x1F9DD; i++) {
            emoticonList.add(new EmojiBean(0,CodePointUtils.toEmojiString(i)));
        }
        return emoticonList;
    }

    /**
     * Fixes EmojiAdapter as the adapter class that createPageView instantiates for each page.
     */
    public static PageViewCreator<EmoticonPageEntity> createPageItemBinder(EmoticonClickListener onEmojiClickListener, EmojiItemBinder<Object> innerBinder){
        return createPageFactory(EmojiAdapter.class,onEmojiClickListener, innerBinder);
    }

    public static void resetInput(EmoticonsEditText editText) {
    }

    /**
     * The returned lambda runs only when the pager asks for a page, and it passes the captured
     * class, listener and binder to createPageView.
     */
    public static PageViewCreator<EmoticonPageEntity> createPageFactory(final Class clsEmoticonAdapter, final EmoticonClickListener emoticonClickListener,
                                                                        final EmojiItemBinder<Object> innerBinder) {
        return (viewGroup, position, emoticonPageEntity) ->
                createPageView(clsEmoticonAdapter, emoticonClickListener, innerBinder, viewGroup, position, emoticonPageEntity);
    }

    /**
     * With a null listener nothing happens, and nothing is recorded. Otherwise the click is
     * reported as a text click, and then the emoji is saved to the recent list under the current
     * uid plus "emojiUsed" only when the bean is not marked used and isSupported returns false.
     */
    public static void onEmojiSelected(EmoticonClickListener onEmojiCallBack, MyEmojiBean eachBean, boolean isDelBtn, View rootView){
        if (onEmojiCallBack != null) {
            onEmojiCallBack.onEmoticonClick(eachBean, Constants.EMOTICON_CLICK_TEXT, isDelBtn);

            /**
             * 添加最近使用表情
             */
            if (!eachBean.getUsed() && !DensityUtil.helper.isSupported(eachBean.getEmoji())){
                //存进当前用户中
                String usedEmoji = PreferenceUtil.read(PreferenceUtil.getString("currentUid") + "emojiUsed");

                // Gson returns null for a null or empty string; the branch below treats that like
                // an empty list.
                List<EmojiBean> emojiBeans= new Gson().fromJson(usedEmoji, new TypeToken<List<EmojiBean>>(){}.getType());
                List<EmojiBean> list = new ArrayList<>();
                //防止有重复的表情，删除掉重复项
                if (emojiBeans!=null&&emojiBeans.size()>0){
                    // Removes every stored entry with the same emoji string so the clicked emoji
                    // appears only once; entries with a null emoji are kept.
                    Iterator<EmojiBean> iterator = emojiBeans.iterator();
                    while(iterator.hasNext()){
                        EmojiBean emojiBean = iterator.next();
                        if (emojiBean.emoji!=null&&emojiBean.emoji.equals(eachBean.getEmoji())){
                            iterator.remove();
                        }
                    }
                    //将最近组件的表情添加到集合
                    emojiBeans.add(0,new EmojiBean(eachBean.getIcon(),eachBean.getEmoji()));
                }else {
                    // The first recorded emoji starts a new one-item list.
                    list.add(new EmojiBean(eachBean.getIcon(),eachBean.getEmoji()));
                    emojiBeans = list;
                }
                //保存
                PreferenceUtil.save(PreferenceUtil.getString("currentUid")+"emojiUsed",new Gson().toJson(emojiBeans));
            }
        }
    }

    /**
     * The list mixes title rows and emoji cells, told apart by the style value of the
     * EmojiStyleBean.
     */
    public static void bindEmojiItem(EmoticonClickListener onEmojiClickListener, int position, ViewGroup parent, RecyclerView.ViewHolder holder, Object eachT, boolean isDelBtn, EmojiAdapter emojiAdapter) {
        EmojiStyleBean eachBean = (EmojiStyleBean) eachT;
        // Style 1 is a title row whose payload is the title string; nothing else is bound for it.
        if (eachBean.getStyle() == 1){
            ((EmojiAdapter.EmojiTitleHolder) holder).title.setText((String) eachBean.getObj());
            return;
        }
        MyEmojiBean eachObj = (MyEmojiBean) eachBean.getObj();
        // Padding cells have no bean and are not the delete button, so they stay blank with no
        // click handler.
        if (eachObj == null && !isDelBtn) {
            return;
        }
        // The background depends on isSupported: DEFAULT_BACKGROUND when it returns false,
        // HIGHLIGHT_BACKGROUND when true.
        if (!DensityUtil.helper.isSupported(eachObj.getEmoji())){
            ((EmojiAdapter.EmojiItemHolder) holder).container.setBackgroundResource(EmojiDrawableIds.DEFAULT_BACKGROUND);
        }else {
            ((EmojiAdapter.EmojiItemHolder) holder).container.setBackgroundResource(EmojiColorIds.HIGHLIGHT_BACKGROUND);
        }
        if (isDelBtn) {
            ((EmojiAdapter.EmojiItemHolder) holder).text.setText("删除");
        } else {
            ((EmojiAdapter.EmojiItemHolder) holder).text.setText(eachObj.getEmoji());
        }
        // Set on every bind, so a recycled view always clicks through to its current bean.
        holder.itemView.setOnClickListener((view -> onEmojiSelected(onEmojiClickListener, eachObj, isDelBtn, view)));

    }

    /**
     * The view is built only the first time for a page entity and cached on it; later calls return
     * the cached view unchanged, so the adapter and listeners are set once. The column count comes
     * from getRow, which is 8 for the emoji set.
     */
    public static View createPageView(Class clsEmoticonAdapter, EmoticonClickListener emoticonClickListener, EmojiItemBinder innerBinder, ViewGroup viewGroup, int position, EmoticonPageEntity emoticonPageEntity) {
        /** 使用列表UI **/
        if (emoticonPageEntity.getRootView() == null) {
            EmoticonPageView rootView = new EmoticonPageView(viewGroup.getContext());
            rootView.setNumColumns(emoticonPageEntity.getRow());
            // Cached before the adapter is made, so a failed adapter still leaves a reusable page,
            // just without emoji.
            emoticonPageEntity.setRootView(rootView);

            try {
                // Calls the first public constructor with the Context, the page entity and the
                // listener, in that order; a class whose constructor does not match throws into
                // the catch below.
                adapter = (EmojiAdapter)newInstance2(clsEmoticonAdapter,viewGroup.getContext(),emoticonPageEntity,emoticonClickListener);
                if (innerBinder != null) {
                    adapter.setListener(innerBinder);
                }
                rootView.getEmoticonsGridView().setAdapter(adapter);
            } catch (Exception e) {
                //异常就不显示表情了
                ErrorReporter.report("getEmoticonPageViewInstantiateItem error "+e.getLocalizedMessage());
            }
            // A tap on the page's delete area reports a null bean, type 0 and isDelBtn true.
            rootView.getmRlDel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emoticonClickListener != null) {
                        emoticonClickListener.onEmoticonClick(null, 0, true);
                    }
                }
            });
        }
        return emoticonPageEntity.getRootView();
    }


    /**
     * getConstructors returns only public constructors, in no guaranteed order, so index 0 is
     * predictable only for a class with a single public constructor. A bad index or bad arguments
     * throw, and the exception is rethrown unchanged.
     */
    public static Object newInstanceAt(Class clazz, int index,Object... objects) throws Exception {
        try {
            return clazz.getConstructors()[index].newInstance(objects);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Always uses constructor index 0.
     */
    public static Object newInstance2(Class clazz, Object... objects) throws Exception {
        try {
            return newInstanceAt(clazz,0,objects);
        } catch (Exception e) {
            throw e;
        }
    }
}
