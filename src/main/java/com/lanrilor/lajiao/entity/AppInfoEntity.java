/*
 * Serializable snapshot of an app package's identity, version and signing digests plus environment
 * checks; the four boolean checks start false, while usbEnable is kept as an int rather than a
 * boolean.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class AppInfoEntity implements Serializable {
    public String apkPath;
    public String appId;
    //app名
    public String appName;
    //apk信息
    public String apkMd5;
    public String signMd5;
    //版本号
    public String versionCode;
    public String versionName;
    //usb调试是否开启
    public int usbEnable;
    //是否模拟器，默认false
    public boolean isEmulator = false;
    //否使用调试工具,默认false
    public boolean isDebug = false;
    //是否root,默认false
    public boolean isRoot = false;
    //是否使用xposed框架  默认false
    public boolean isXposed = false;

}
