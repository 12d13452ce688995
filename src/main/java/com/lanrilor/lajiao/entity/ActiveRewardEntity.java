/*
 * Serializable record of a gold reward given to a user, with its time and an int pay status.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class ActiveRewardEntity implements Serializable {

    public String userId;
    public String username;// 用户名
    public int rewardGold;// 奖励的金币
    public long createTime;// 奖励时间
    public int payStatus;// 是否已经发奖励
}
