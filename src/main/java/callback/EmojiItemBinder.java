package callback;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.emoticon.EmojiAdapter;

/** Binds one cell of an emoji page: its position, holder and item, and whether it is the delete key. */
public interface EmojiItemBinder<T> {
    void onBind(int position, ViewGroup parent, RecyclerView.ViewHolder holder, T item, boolean isDelBtn, EmojiAdapter adapter);
}
