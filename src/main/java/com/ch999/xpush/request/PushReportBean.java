package com.ch999.xpush.request;

/**
 * One device registration sent to the push gateway (serialised as JSON by PushReportControl).
 * Its fields are those the code that fills it sets; none is read here.
 */
public class PushReportBean {
    /** The push command: 2002 add tags, 2003 delete tags, 2005 bind alias, 2006 unbind alias. */
    private final int type;
    /** The alias, or the tags joined by commas. */
    private final String value;

    public PushReportBean(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
