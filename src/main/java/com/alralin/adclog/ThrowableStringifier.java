/*
 * Formats a throwable with ThrowableFormatter; an argument that is not a Throwable fails the cast.
 */
package com.alralin.adclog;

/**
 * Throbable格式化成String
 */
public class ThrowableStringifier implements Stringifier
{
    @Override
    public String stringify(Object throwable) {
        String format= ThrowableFormatter.format((Throwable) throwable);
        return format;
    }
}
