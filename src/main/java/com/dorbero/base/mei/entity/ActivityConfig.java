/*
 * Plain serializable data for one configured activity entry: display texts, a button label, a
 * route to open and text for the user to copy. It has no logic of its own.
 */
package com.dorbero.base.mei.entity;

import java.io.Serializable;

/**
 * One server-configured activity row of the task centre (app config "activityConfigs" and
 * "partyConfig"). When isDecryptBinary is set, copyText is binary-encoded.
 */
public class ActivityConfig implements Serializable {
    public String id;
    public String title;
    public String subTitle;
    public String content;
    public String jumpRouter;
    public String btnText;
    public String copyText;
    public boolean isDecryptBinary;
}
