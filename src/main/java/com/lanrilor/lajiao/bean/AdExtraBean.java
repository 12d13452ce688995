/*
 * Serializable carrier for a single uuid string, with no behaviour.
 */
package com.lanrilor.lajiao.bean;

import java.io.Serializable;

/**
 * 广告扩展参数
 */
public class AdExtraBean implements Serializable {

    public String uuid;

}
