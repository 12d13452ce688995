/*
 * Serializable pair of an int type code and a name.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class HotEntity implements Serializable {

    public int type;
    public String name;

}
