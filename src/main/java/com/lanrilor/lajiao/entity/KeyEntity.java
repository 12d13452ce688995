/*
 * Serializable holder of an int index and four string keys, all kept as public fields.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class KeyEntity implements Serializable {

    // 当前索引
    public int index;
    // 当前共用的key
    public String key = "";
    public String randomKey = "";
    public String userPriKey = "";
    public String simpleKey = "";

}
