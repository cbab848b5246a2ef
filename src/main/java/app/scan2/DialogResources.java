/*
 * Exposes dialog style resource ids, one as a fixed integer and one read from a generated R class.
 */
package app.scan2;

public final class DialogResources {
    
    public static final int DIALOG_STYLE = 2131952615;
    

    public static final int dialogStyle = com.ch999.soldalin.R.style.dialogStyle;
}
