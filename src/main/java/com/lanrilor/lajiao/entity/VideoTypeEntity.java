/*
 * Serializable video category: an int type code and a name that starts empty.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class VideoTypeEntity implements Serializable {

    public int type;
    public String name = "";

}
