/*
 * Serializable task card with a coin reward, button text, copy text and jump route. Some flags are
 * booleans (isActivation, isCompleted) and others are ints (isNew, isCash). Its strings start
 * empty.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class WelfareEntity implements Serializable {

    public String title = "";
    public String subTitle = "";
    //金币单位
    public String coinUnit = "";
    public int coins;
    public String goText = "";
    public String jumpRouter = "";
    //是否激活
    public boolean isActivation;
    public int isNew;
    public String copyText = "";
    //是否完成
    public boolean isCompleted = false;
    public int isCash;

}
