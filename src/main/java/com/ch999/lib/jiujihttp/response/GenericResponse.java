package com.ch999.lib.jiujihttp.response;

/**
 * The envelope every back-end answer comes in: a code, a message and the data.
 */
public interface GenericResponse<T> {
    Integer getCode();

    T getData();

    String getMsg();
}
