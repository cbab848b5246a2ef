/*
 * Scale modes for the timeline, which RulerItemView turns into 1-minute or 10-minute steps.
 */
package com.soldalin.home.bean;

/**
 * 时间轴刻度模式枚举
 */
public enum ScaleMode {
    KEY_MINUTE,
    KEY_HOUSE
}
