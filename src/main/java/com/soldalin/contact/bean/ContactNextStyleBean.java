package com.soldalin.contact.bean;

/**
 * One row of the older department drill-down: style 0 is a department, 1 a colleague; bean is
 * the department or user the row shows.
 */
public class ContactNextStyleBean {
    private final int style;
    private final Object bean;

    public ContactNextStyleBean(int style, Object bean) {
        this.style = style;
        this.bean = bean;
    }

    public int getStyle() {
        return style;
    }

    public Object getBean() {
        return bean;
    }
}
