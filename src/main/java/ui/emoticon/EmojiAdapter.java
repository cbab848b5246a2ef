/*
 * Feeds an emoji grid to a RecyclerView as one flat list of title rows (style 1) and emoji cells
 * (style 2). loadEmojis builds that list from up to eight recently used emoji, read as JSON from
 * preferences under the current uid, followed by every emoticon of the page entity. It also
 * records where the all-emoji section begins. Binding is handed to an external EmojiItemBinder,
 * and then each emoji cell's minimum height is clamped. Binding and animated reloads both use the
 * RecyclerView stored by onAttachedToRecyclerView, so attaching must come first.
 */
package ui.emoticon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.im.imui.kulakeyboard.data.EmojiStyleBean;
import com.ch999.im.imui.kulakeyboard.data.EmoticonPageEntity;
import com.ch999.im.imui.kulakeyboard.data.MyEmojiBean;
import com.google.gson.Gson;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import callback.EmojiItemBinder;
import callback.EmoticonClickListener;
import com.google.gson.reflect.TypeToken;
import resources.DimenIds;
import resources.LayoutIds;
import resources.ViewIds;
import preference.PreferenceUtil;

public class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<EmojiStyleBean> items = new ArrayList<>();
    public EmoticonPageEntity pageEntity;
    /**
     * Position of the first entry after the all-emoji title: 1 when there are no recent emoji, and
     * 10 with eight recent ones (title, eight cells, title).
     */
    public int allEmojiStart = 0;
    public EmojiItemBinder listener;
    public EmoticonClickListener pageListener;
    /**
     * -1 means nothing is selected; bindItem tells the binder whether the bound position equals
     * this value.
     */
    public int selectedPosition;
    public RecyclerView recyclerView;

    /**
     * Multiplier for the lazily set maxHeight: with an itemHeight of 100 and a ratio of 2.0, cells
     * grow to at most 200.
     */
    public double heightRatio;
    public int maxHeight;
    public int minHeight;
    /**
     * Read once from the dimension resource; adjustItemSize compares itemHeight against it to
     * decide whether the text view needs explicit height params.
     */
    public final int defaultHeight;
    public final int columnCount = 2;

    public int itemHeight;

    public EmojiAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener onEmoticonClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pageEntity = pageEntity;
        this.pageListener = onEmoticonClickListener;
        heightRatio = 2.0;
        selectedPosition = -1;
        defaultHeight = itemHeight = (int) context.getResources().getDimension(DimenIds.emojiItemHeight);

        // No notify or scroll happens here because no RecyclerView is attached yet, so
        // recyclerView is still null.
        loadEmojis(false);
    }

    /**
     * Does nothing until setListener provides a binder; the binder also receives this adapter.
     */
    public void bindItem(int i, ViewGroup viewGroup, RecyclerView.ViewHolder holder) {
        if (listener != null) {
            listener.onBind(i, viewGroup, holder, items.get(i), selectedPosition == i, this);
        }
    }

    public int getAllEmojiStart() {
        return allEmojiStart;
    }

    public final void loadEmojis(boolean animate) {
        items.clear();

        // The key is the current uid followed by "emojiUsed". When no JSON is stored, Gson returns
        // null and the recent section is skipped.
        List<EmojiBean> usedEmojiList = (List<EmojiBean>) new Gson().fromJson(PreferenceUtil.getString(PreferenceUtil.getValue("currentUid") + "emojiUsed"), new TypeToken<List<EmojiBean>>() {}.getType());
        if (usedEmojiList != null && usedEmojiList.size() > 0) {
            items.add(new EmojiStyleBean(1, "最近使用"));
            for (int i = 0; i < usedEmojiList.size(); i++) {
                items.add(new EmojiStyleBean(2, MyEmojiBean.Companion.convert(usedEmojiList.get(i), true)));
                // The check comes after the add, so indices 0 through 7 are added before the loop
                // stops.
                if (i >= 7) { //只显示最近使用的八个表情
                    break;
                }
            }
        }
        items.add(new EmojiStyleBean(1, "所有表情"));
        // Recorded after the title is added, so it points at the first full-list emoji.
        allEmojiStart = items.size();
        for (Object emoji : pageEntity.getEmoticonList()) {
            items.add(new EmojiStyleBean(2, MyEmojiBean.Companion.convert((EmojiBean) emoji, false)));
        }
        if (animate) {
            // Only the animated path notifies the adapter and scrolls, and it needs recyclerView
            // to be set already.
            notifyDataSetChanged();
            recyclerView.smoothScrollBy(10, 10);
        }
    }

    public void setListener(EmojiItemBinder listener) {
        this.listener = listener;
    }

    public void adjustItemSize(int i, RecyclerView.ViewHolder holder, ViewGroup parent) {
        if (holder instanceof EmojiItemHolder) {
            EmojiItemHolder viewHolder = (EmojiItemHolder)holder;
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // The text view gets explicit MATCH_PARENT by itemHeight params only when itemHeight
            // no longer equals defaultHeight.
            if (defaultHeight != itemHeight) {
                viewHolder.text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            }

            // Both bounds are filled on the first emoji bind and kept after that, so later changes
            // to itemHeight do not move them.
            maxHeight = (maxHeight == 0) ? (int) (itemHeight * heightRatio) : maxHeight;
            minHeight = (minHeight == 0) ? itemHeight : minHeight;

            // The measured height comes from the RecyclerView's own parent. With a height of 600
            // and 4 lines, 150 lies between 100 and 200 and is used. With 1000 the value is capped
            // at 200, and an unmeasured 0 is raised to 100.
            int size = Math.max(Math.min(((View) parent.getParent()).getMeasuredHeight() / pageEntity.getLine(), maxHeight), minHeight);
            // The cell (the container, which centres the emoji) gets the clamped height.
            viewHolder.container.setMinimumHeight(size);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position rather than the item's content.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The style doubles as the view type: 1 gives a title row and 2 an emoji cell, which
        // onCreateViewHolder and the span lookup rely on.
        return items.get(position).getStyle();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid manager gets the span lookup; any other manager lays titles out as ordinary
        // items.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // title rows span the whole row
                    return getItemViewType(position) == 1 ? 8 : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The stored RecyclerView, not the holder's parent, is the parent passed to the binder and
        // to the size adjustment.
        bindItem(position, recyclerView, holder);
        adjustItemSize(position, holder, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than 1 gets an emoji cell holder.
        if (viewType == 1) {
            // Inflated without a root, so the layout's own root layout params are not applied.
            return new EmojiTitleHolder(inflater.inflate(LayoutIds.emojiTitleItem, null));
        }
        else {
            return new EmojiItemHolder(inflater.inflate(LayoutIds.emojiItem, null));
        }
    }


    public static class EmojiTitleHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public EmojiTitleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds.emojiTitle);
        }
    }

    public static class EmojiItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView text;

        public EmojiItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.emojiContainer);
            text = itemView.findViewById(ViewIds.emojiText);
        }
    }
}
