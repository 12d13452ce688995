package com.lanrilor.lajiao.entity;

import java.io.Serializable;

/**
 * createTime is a string here, while several other entities use long times.
 */
public class UserRewardEntity implements Serializable {

    public String userId;
    public String videoId;// 视频Id
    public String rewardId;// 奖励id
    public int type;// 奖励类型
    public String title;// 标题
    public String content;// 内容
    public int rewards;// 奖励
    public int priority;// 优先级
    public int isPopup;// 是否弹框
    public String createTime;// 创建时间
    public String violationDes;// 违规描述
}
