package com.lanrilor.lajiao.entity;

import java.io.Serializable;

/**
 * Serializable row for the ranking list; rewardGold starts at 0 and text fields start empty.
 */
public class RankEntity implements Serializable {

    public int index;// 排名
    public boolean isPraise = false;// 是否点赞
    public String userId = "";// 用户id
    public int praiseNum;// 点赞总数量
    public String userName = "";// 用户名称
    public String userHeader = "";// 用户头像
    public int rewardGold = 0;// 用户收益
    public int todayGoldNum;// 今日获得金币总额
    public int todayActivation;// 今日有效激活
    public int totalGoldNum;// 总共获得金币总额
    public long rewardDate;// 领奖时间
}
