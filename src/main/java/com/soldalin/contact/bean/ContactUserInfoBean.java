package com.soldalin.contact.bean;

import com.ch999.soldalin.base.bean.ContactDataBean;

import java.util.List;

/**
 * A colleague's profile in the older contact detail screen: the person (userInfo) and the rows
 * shown under it (items), as the tenant OA sends them.
 */
public class ContactUserInfoBean {

    private UserInfoBean userInfo;
    private List<ItemsBeanX> items;

    public UserInfoBean getUserInfo() { return userInfo; }

    public List<ItemsBeanX> getItems() { return items; }

    public static class UserInfoBean {
        private String ch999ID;
        private String ch999Name;
        private String headImg;
        private String rank;
        private String position;
        private String mobile;
        private String duanhao;
        private String personalSignature;
        private String candidateDuty;
        private String backgroudUrl;
        private WorkAgeLevelBean workAgeLevel;
        private List<CardTip> cardTips;

        public String getCh999ID() { return ch999ID; }
        public String getCh999Name() { return ch999Name; }
        public String getHeadImg() { return headImg; }
        public String getRank() { return rank; }
        public String getPosition() { return position; }
        public String getMobile() { return mobile; }
        public String getDuanhao() { return duanhao; }
        public String getPersonalSignature() { return personalSignature; }
        public String getCandidateDuty() { return candidateDuty; }
        public String getBackgroudUrl() { return backgroudUrl; }
        public WorkAgeLevelBean getWorkAgeLevel() { return workAgeLevel; }
        public List<CardTip> getCardTips() { return cardTips; }

        /** The colleague as a frequent-contact entry. */
        public ContactDataBean.UserInfo getBean() {
            ContactDataBean.UserInfo bean = new ContactDataBean.UserInfo();
            bean.setMembersID(ch999ID);
            bean.setName(ch999Name);
            bean.setMobile(mobile);
            bean.setHeadImg(headImg);
            return bean;
        }

        public static class WorkAgeLevelBean {
            private String title;
            private List<LevelsBean> levels;

            public String getTitle() { return title; }
            public List<LevelsBean> getLevels() { return levels; }

            /** One work-age badge: its icon repeated count times, and its description. */
            public static class LevelsBean {
                private int count;
                private String picUrl;
                private String descrip;
                private String descripUrl;

                public int getCount() { return count; }
                public String getPicUrl() { return picUrl; }
                public String getDescrip() { return descrip; }
                public String getDescripUrl() { return descripUrl; }
            }
        }

        public static class CardTip {
            private String icon;

            public String getIcon() { return icon; }
        }
    }

    /**
     * One row: its type (1 text, 2 tags, 3 links, 5 colleague), label and value, tags (items), the
     * more button, a right-hand text and the colleague a row selects.
     */
    public static class ItemsBeanX {
        private int type;
        private String name;
        private String title;
        private String value;
        private int showLine;
        private int spacing;
        private MoreBtnBean moreBtn;
        private RightTextBean rightText;
        private SelectBean select;
        private List<ItemsBean> items;

        public int getType() { return type; }
        public String getName() { return name; }
        public String getTitle() { return title; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public int getShowLine() { return showLine; }
        public int getSpacing() { return spacing; }
        public MoreBtnBean getMoreBtn() { return moreBtn; }
        public RightTextBean getRightText() { return rightText; }
        public SelectBean getSelect() { return select; }
        public List<ItemsBean> getItems() { return items; }

        public static class MoreBtnBean {
            private String name;
            private String link;

            public String getName() { return name; }
            public String getLink() { return link; }
        }

        public static class RightTextBean {
            private String name;
            private String color;
            private String url;

            public String getName() { return name; }
            public String getColor() { return color; }
            public String getUrl() { return url; }
        }

        public static class SelectBean {
            private String color;
            private String url;
            private String link;

            public String getColor() { return color; }
            public String getUrl() { return url; }
            public String getLink() { return link; }
        }

        /** A tag (name, "text,background" colours, count) or a link entry (name, image link). */
        public static class ItemsBean {
            private String name;
            private String color;
            private int count;
            private String link;

            public String getName() { return name; }
            public String getColor() { return color; }
            public int getCount() { return count; }
            public String getLink() { return link; }
        }
    }
}
