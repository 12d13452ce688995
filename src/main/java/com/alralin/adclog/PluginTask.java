/*
 * Handles plugin tasks: it reads package name, version, URL, hash and Wi-Fi flag from the JSON
 * payload, has the installer download the plugin, then reports success or failure.
 */
package com.alralin.adclog;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginTask extends BaseTask {
    public PluginInstaller installer;

    @Override
    public boolean handle(TaskRequest taskRequest) throws JSONException {
        // Parsing runs before the installer check, so a malformed payload throws JSONException
        // even when there is no installer.
        JSONObject jSONObject = new JSONObject(taskRequest.payload);
        if (this.installer == null) {
            return false;
        }
        String optString = jSONObject.optString("packageName");
        this.installer.setPluginInfo(optString, jSONObject.optInt("versionCode"), jSONObject.optString("url"), jSONObject.optString("md5"),
                jSONObject.optBoolean("wifiOnly", false));
        DownloadResult result = this.installer.download();
        if (result.success) {
            reportSuccess(taskRequest);
        } else {
            reportFailure(result.message, result.headers, taskRequest);
        }
         // True means the task was handled, not that it succeeded.
         return true;
    }

    @Override
    public String getType() {
        return "plugin";
    }
}
