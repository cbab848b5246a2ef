package com.ch999.xpush.request;

/**
 * One device registration sent to the push gateway (serialised as JSON by PushReportControl).
 * Its fields are those the code that fills it sets; none is read here.
 */
public class PushReportBean {
}
