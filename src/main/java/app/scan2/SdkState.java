package app.scan2;

import com.ch999.soldalin.R;

/** Icons over the scan screen's texts: the title (tap to type a code) and the code-kind switch. */
public final class SdkState {
    /** The switch when it leads to barcodes. */
    public static final int a = R.drawable.one_dimension_unchecked;
    /** The title: type the code by hand. */
    public static final int b = R.drawable.scan_input;
    /** The switch when it leads to QR codes. */
    public static final int c = R.drawable.two_dimension_unchecked;
}
