/*
 * Serializable gold withdrawal row; numbers start at 0, name empty and isWithdraw false.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class GoldWithdrawEntity implements Serializable {

    public int gold = 0;
    public int type = 0;
    public String date;
    public String name = "";
    public boolean isWithdraw = false;

}
