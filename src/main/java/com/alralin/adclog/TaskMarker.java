/*
 * Empty marker interface; it declares no methods.
 */
package com.alralin.adclog;

public interface TaskMarker
{

}
