package app.scan2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int M = R.id.M;
    public static final int Q = R.id.Q;
    public static final int U = R.id.U;
    public static final int W = R.id.W;
    public static final int X = R.id.X;
    public static final int Y = R.id.Y;
    public static final int Z = R.id.Z;
    public static final int a0 = R.id.a0;
    public static final int albumButton = R.id.albumButton;
    public static final int b0 = R.id.b0;
    public static final int backButton = R.id.backButton;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int c0 = R.id.c0;
    public static final int cancelButton = R.id.cancelButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int d0 = R.id.d0;
    public static final int e = R.id.e;
    public static final int e0 = R.id.e0;
    public static final int flashButton = R.id.flashButton;
    public static final int historyPanel = R.id.historyPanel;
    public static final int i = R.id.i;
    public static final int inputField = R.id.inputField;
    public static final int j = R.id.j;
    public static final int leftHintText = R.id.leftHintText;
    public static final int leftTab = R.id.leftTab;
    public static final int manualInputButton = R.id.manualInputButton;
    public static final int n = R.id.n;
    public static final int o = R.id.o;
    public static final int oneDimensionButton = R.id.oneDimensionButton;
    public static final int refreshButton = R.id.refreshButton;
    public static final int resultList = R.id.resultList;
    public static final int rightTab = R.id.rightTab;
    public static final int s = R.id.s;
    public static final int scanBoxContainer = R.id.scanBoxContainer;
    public static final int scanHintText = R.id.scanHintText;
    public static final int secondList = R.id.secondList;
    public static final int t = R.id.t;
    public static final int toolbarPanel = R.id.toolbarPanel;
    public static final int twoDimensionButton = R.id.twoDimensionButton;
    public static final int v = R.id.v;
    public static final int z = R.id.z;
    public static final int zxingView = R.id.zxingView;
}
