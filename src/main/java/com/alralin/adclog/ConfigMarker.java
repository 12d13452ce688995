/*
 * Empty marker interface; it declares no members and adds no behavior.
 */
package com.alralin.adclog;

public interface ConfigMarker
{
}
