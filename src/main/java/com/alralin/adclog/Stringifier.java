/*
 * Converts a value of type T to a string.
 */
package com.alralin.adclog;

public interface Stringifier<T> {
    String stringify(T value);
}
