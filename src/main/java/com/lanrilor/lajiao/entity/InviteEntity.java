/*
 * Serializable record of one invited user, with invite code, claimed flag, time and gold amount.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class InviteEntity implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
    public String inviteCode;
    // 是否领取
    public boolean isReward;
    // 时间
    public long time;
    // 金币数量
    public int gold;
}
