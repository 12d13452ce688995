/*
 * Callbacks to report a task result, store a string pair and parse JSON.
 */
package com.alralin.adclog;

import org.json.JSONObject;

public interface PluginCallback {
    void report(long taskRequestType, long l2, String taskRequestA, ReportEntry reportEntry);
    void put(String k,String v);
    String[] parse(JSONObject jSONObject);
}
