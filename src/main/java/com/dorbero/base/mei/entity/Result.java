/*
 * Holder that ParseJsonUtils fills directly through its public fields. isOk checks only the code,
 * so a successful result can still carry null data, and callers test both.
 */
package com.dorbero.base.mei.entity;

import java.io.Serializable;

/**
 * The server's reply envelope {code, message, data}; code 200 is success.
 */
public class Result<T> implements Serializable {
    public int code;
    public String message;
    public T data;

    public boolean isOk() {
        return code == 200;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
