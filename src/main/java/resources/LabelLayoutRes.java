package resources;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LabelLayoutRes {
    public static final int K = com.ch999.soldalin.R.layout.k;
    public static final int L = com.ch999.soldalin.R.layout.l;
    public static final int M = com.ch999.soldalin.R.layout.m;
    public static final int P = com.ch999.soldalin.R.layout.p;
    public static final int Q = com.ch999.soldalin.R.layout.q;
    public static final int R = com.ch999.soldalin.R.layout.r;
    public static final int i = com.ch999.soldalin.R.layout.i;
    public static final int j = com.ch999.soldalin.R.layout.j;
    public static final int k = com.ch999.soldalin.R.layout.k;
    public static final int l = com.ch999.soldalin.R.layout.l;
    public static final int m = com.ch999.soldalin.R.layout.m;
    public static final int n = com.ch999.soldalin.R.layout.n;
}
