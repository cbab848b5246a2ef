package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsViewIds {
    public static final int C0 = R.id.C0;
    public static final int C1 = R.id.C1;
    public static final int D0 = R.id.D0;
    public static final int J = R.id.J;
    public static final int J0 = R.id.J0;
    public static final int K = R.id.K;
    public static final int K1 = R.id.K1;
    public static final int M = R.id.M;
    public static final int Q = R.id.Q;
    public static final int Q1 = R.id.Q1;
    public static final int S0 = R.id.S0;
    public static final int T0 = R.id.T0;
    public static final int T1 = R.id.T1;
    public static final int U1 = R.id.U1;
    public static final int V0 = R.id.V0;
    public static final int V1 = R.id.V1;
    public static final int W0 = R.id.W0;
    public static final int Y = R.id.Y;
    public static final int a2 = R.id.a2;
    public static final int b = R.id.b;
    public static final int c0 = R.id.c0;
    public static final int c1 = R.id.c1;
    public static final int c2 = R.id.c2;
    public static final int d1 = R.id.d1;
    public static final int d2 = R.id.d2;
    public static final int f0 = R.id.f0;
    public static final int g1 = R.id.g1;
    public static final int i0 = R.id.i0;
    public static final int i1 = R.id.i1;
    public static final int i2 = R.id.i2;
    public static final int j0 = R.id.j0;
    public static final int j1 = R.id.j1;
    public static final int j2 = R.id.j2;
    public static final int k0 = R.id.k0;
    public static final int k1 = R.id.k1;
    public static final int l2 = R.id.l2;
    public static final int m0 = R.id.m0;
    public static final int m2 = R.id.m2;
    public static final int o0 = R.id.o0;
    public static final int q1 = R.id.q1;
    public static final int q2 = R.id.q2;
    public static final int r1 = R.id.r1;
    public static final int s1 = R.id.s1;
    public static final int u = R.id.u;
    public static final int u1 = R.id.u1;
    public static final int v = R.id.v;
    public static final int y1 = R.id.y1;
    public static final int z0 = R.id.z0;
}
