package app.result;

/** The R-like ids the bindings of app.binding3 read as res.LayoutIds.x and res.IdRes.x; aliases of the app's R. */
public final class res {
    public static final class LayoutIds {
        public static final int checkBoxPair = com.ch999.soldalin.R.layout.check_box_pair;
        public static final int detailPanel = com.ch999.soldalin.R.layout.detail_panel;
        public static final int frameLabels = com.ch999.soldalin.R.layout.frame_labels;
        public static final int frameText = com.ch999.soldalin.R.layout.frame_text;
        public static final int imageTextRow = com.ch999.soldalin.R.layout.image_text_row;
        public static final int multiPanel = com.ch999.soldalin.R.layout.multi_panel;
        public static final int recyclerImage = com.ch999.soldalin.R.layout.recycler_image;
        public static final int reportRowText = com.ch999.soldalin.R.layout.report_row_text;
        public static final int roundButtonRow = com.ch999.soldalin.R.layout.round_button_row;
        public static final int scrollDetail = com.ch999.soldalin.R.layout.scroll_detail;
        public static final int twoImageText = com.ch999.soldalin.R.layout.two_image_text;
    }

    public static final class IdRes {
        public static final int button = com.ch999.soldalin.R.id.button;
        public static final int divider = com.ch999.soldalin.R.id.divider;
        public static final int firstCheck = com.ch999.soldalin.R.id.firstCheck;
        public static final int firstImage = com.ch999.soldalin.R.id.firstImage;
        public static final int frameButton = com.ch999.soldalin.R.id.frameButton;
        public static final int frameSubtitle = com.ch999.soldalin.R.id.frameSubtitle;
        public static final int frameTitle = com.ch999.soldalin.R.id.frameTitle;
        public static final int header = com.ch999.soldalin.R.id.header;
        public static final int image = com.ch999.soldalin.R.id.image;
        public static final int imageRecycler = com.ch999.soldalin.R.id.imageRecycler;
        public static final int label1 = com.ch999.soldalin.R.id.label1;
        public static final int label2 = com.ch999.soldalin.R.id.label2;
        public static final int label3 = com.ch999.soldalin.R.id.label3;
        public static final int label4 = com.ch999.soldalin.R.id.label4;
        public static final int label5 = com.ch999.soldalin.R.id.label5;
        public static final int label6 = com.ch999.soldalin.R.id.label6;
        public static final int labelSection = com.ch999.soldalin.R.id.labelSection;
        public static final int labelText = com.ch999.soldalin.R.id.labelText;
        public static final int leftPanel = com.ch999.soldalin.R.id.leftPanel;
        public static final int listA = com.ch999.soldalin.R.id.listA;
        public static final int listB = com.ch999.soldalin.R.id.listB;
        public static final int listDivider = com.ch999.soldalin.R.id.listDivider;
        public static final int panelImage = com.ch999.soldalin.R.id.panelImage;
        public static final int recycler = com.ch999.soldalin.R.id.recycler;
        public static final int recyclerImage = com.ch999.soldalin.R.id.recyclerImage;
        public static final int rightPanel = com.ch999.soldalin.R.id.rightPanel;
        public static final int roundImage = com.ch999.soldalin.R.id.roundImage;
        public static final int roundText = com.ch999.soldalin.R.id.roundText;
        public static final int rowImage = com.ch999.soldalin.R.id.rowImage;
        public static final int rowText = com.ch999.soldalin.R.id.rowText;
        public static final int scroll = com.ch999.soldalin.R.id.scroll;
        public static final int search = com.ch999.soldalin.R.id.search;
        public static final int secondCheck = com.ch999.soldalin.R.id.secondCheck;
        public static final int secondImage = com.ch999.soldalin.R.id.secondImage;
        public static final int section = com.ch999.soldalin.R.id.section;
        public static final int separator = com.ch999.soldalin.R.id.separator;
        public static final int subtitle = com.ch999.soldalin.R.id.subtitle;
        public static final int tabs = com.ch999.soldalin.R.id.tabs;
        public static final int text = com.ch999.soldalin.R.id.text;
        public static final int textLabel = com.ch999.soldalin.R.id.textLabel;
        public static final int textRecycler = com.ch999.soldalin.R.id.textRecycler;
        public static final int title = com.ch999.soldalin.R.id.title;
    }
}
