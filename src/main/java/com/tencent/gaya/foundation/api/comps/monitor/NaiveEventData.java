/*
 * Holds one monitoring event (name, time, type, business type and two string maps), which is built
 * only through the nested Builder. Static factories either fix the event type to a preset string
 * or, in builder(), take the type and a time. Callers then add params and data and call build().
 * The getters return the stored maps themselves, not copies.
 */
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.HashMap;
import java.util.Map;

public class NaiveEventData implements EventData {

    public static Builder crashEventBuilder(String eventName, String eventBizType) {
        return new NaiveEventData.Builder(eventName, "crash_info").bizType(eventBizType);
    }

    /**
     * Unlike the other presets, the log builder sets no bizType, so getEventBizType returns null
     * unless bizType() is called.
     */
    public static Builder logEventBuilder(String eventName) {
        return new NaiveEventData.Builder(eventName, "log");
    }

    public static Builder monitEventBuilder(String eventName, String eventBizType) {
        return new NaiveEventData.Builder(eventName, "monit_info").bizType(eventBizType);
    }

    public static Builder perfEventBuilder(String eventName, String eventBizType) {
        return new NaiveEventData.Builder(eventName, "perf_info").bizType(eventBizType);
    }

    /**
     * Among the factories only this one sets a time; events from the preset factories keep
     * eventTime 0 unless time() is called.
     */
    public static Builder builder(String eventName,
                                  long eventTime,
                                  String eventType,
                                  String eventBizType) {
        return new NaiveEventData.Builder(eventName, eventType)
                .time(eventTime)
                .bizType(eventBizType);
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    protected String eventName;

    @Override
    public long getEventTime() {
        return eventTime;
    }

    protected long eventTime;

    @Override
    public String getEventType() {
        return eventType;
    }

    protected String eventType;

    @Override
    public String getEventBizType() {
        return eventBizType;
    }

    protected String eventBizType;

    @Override
    public Map<String, String> getEventParams() {
        return eventParams;
    }

    private Map<String, String> eventParams;

    @Override
    public Map<String, String> getEventData() {
        return eventData;
    }

    private Map<String, String> eventData;

    /**
     * Private, so instances come only from Builder.build.
     */
    private NaiveEventData(String eventName,
                           long eventTime,
                           String eventType,
                           String eventBizType,
                           Map<String, String> eventParams,
                           Map<String, String> eventData) {
        this.eventName = eventName;
        this.eventTime = eventTime;
        this.eventType = eventType;
        this.eventBizType = eventBizType;
        this.eventParams = eventParams;
        this.eventData = eventData;
    }

    public static class Builder {

        private final String eventName;

        private final String eventType;

        private long eventTime;

        private String eventBizType;

        private Map<String, String> eventParams;

        private Map<String, String> eventData;

        private Builder(String eventName,
                String eventType) {
            this.eventName = eventName;
            this.eventType = eventType;
            // The maps start empty so that withParam and withData can add to them at once; a
            // repeated key keeps the last value put.
            eventParams = new HashMap<>();
            eventData = new HashMap<>();
        }

        public Builder time(long eventTime) {
            this.eventTime = eventTime;
            return this;
        }

        public Builder bizType(String eventBizType) {
            this.eventBizType = eventBizType;
            return this;
        }

        public Builder withParam(String k, String v) {
            this.eventParams.put(k, v);
            return this;
        }

        /**
         * putAll merges into the existing params and overwrites entries with matching keys.
         */
        public Builder withParam(Map<String, String> params) {
            this.eventParams.putAll(params);
            return this;
        }

        public Builder withData(String k, String v) {
            this.eventData.put(k, v);
            return this;
        }

        public Builder withData(Map<String, String> data) {
            this.eventData.putAll(data);
            return this;
        }

        public NaiveEventData build() {
            // build hands over the builder's own maps, so entries added through the same builder
            // afterwards also appear in every event it built.
            return new NaiveEventData(eventName,
                    eventTime,
                    eventType,
                    eventBizType,
                    eventParams,
                    eventData);
        }
    }
}
