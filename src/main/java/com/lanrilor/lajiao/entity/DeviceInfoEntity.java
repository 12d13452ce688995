/*
 * Serializable device record tied to a user; ipAddress and mac start as empty strings, the other
 * strings as null.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class DeviceInfoEntity implements Serializable {

    public String userId;
    public String deviceId;
    public String phone;
    public String ipAddress = "";
    public String mac = "";
    public String phoneModel;

}
