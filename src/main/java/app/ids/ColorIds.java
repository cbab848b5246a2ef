/*
 * Holds three literal int constants plus one color id read from a generated R class.
 */
package app.ids;

public final class ColorIds
{
    public static final int firstId = 2131559495;
    public static final int secondId = 2131559707;
    public static final int thirdId = 2131559708;

    public static final int link = com.ch999.soldalin.R.color.link;
}
