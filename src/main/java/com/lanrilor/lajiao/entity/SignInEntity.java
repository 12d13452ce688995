/*
 * Serializable sign-in streak state; isSignedToday is an int, kept beside a separate boolean
 * helper and a local coin count that start at false and 0.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class SignInEntity implements Serializable {

    public String userId;// 用户id
    public int signedDays;// 连续签到天数
    public long lastSignedTime;// 最后一次签到时间
    public int isSignedToday;// 当日是否签到
    public boolean isSignedTodayHelper = false;
    public int localCoinNumber = 0;

}
