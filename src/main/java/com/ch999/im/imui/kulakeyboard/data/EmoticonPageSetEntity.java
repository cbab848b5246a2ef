package com.ch999.im.imui.kulakeyboard.data;

import java.util.ArrayList;

import pageview.PageViewCreator;

/** A page set built from one emoticon list, cut into pages of line x row cells (less the delete key's cell). */
public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity> {

    public static class Builder<T> {
        private int line;
        private int row;
        private ArrayList<? extends T> emoticonList = new ArrayList<>();
        private PageViewCreator creator;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private String iconUri;

        public Builder<T> setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder<T> setEmoticonList(ArrayList<? extends T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewCreator creator) {
            this.creator = creator;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus status) {
            this.delBtnStatus = status;
            return this;
        }

        public Builder<T> setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public EmoticonPageSetEntity<T> build() {
            EmoticonPageSetEntity<T> set = new EmoticonPageSetEntity<>();
            set.iconUri = iconUri;
            int perPage = Math.max(1, line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.GONE ? 0 : 1));
            for (int start = 0; start < emoticonList.size(); start += perPage) {
                EmoticonPageEntity<T> page = new EmoticonPageEntity<>();
                page.setEmoticonList(new ArrayList<>(emoticonList.subList(start, Math.min(start + perPage, emoticonList.size()))));
                page.setLine(line);
                page.setRow(row);
                page.setDelBtnStatus(delBtnStatus);
                page.setIPageViewInstantiateItem(creator);
                set.pageEntityList.add(page);
            }
            return set;
        }
    }
}
