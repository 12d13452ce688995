/*
 * Serializable comment or reply that also reports a list view type through MultiItemEntity.
 * itemType starts at 0 and getItemType returns it unchanged. commentId, replyUsername and
 * userHeader start as empty strings rather than null, morePage starts at 1 and moreEnd starts
 * false.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

import adapter.MultiItemEntity;

public class CommentEntity implements MultiItemEntity, Serializable {
    public int itemType = 0;
    public String parentId;// 父id
    public String commentId = "";// 评论内容id
    public String videoId;// 视频id
    public String userId;// 用户id
    public String username;// 用户名
    public String content;// 内容
    public boolean isPraise;   // 是否点赞
    public boolean praise;
    public int praiseCount;// 赞数
    public int replyCount;// 评论数
    public long createTime;// 评论时间
    public int showStatus;// 显示状态
    public int priority;// 优先级
    public String replyUserId;// 回复人id
    public String replyUserHeader;// 回复人头像
    public String replyUsername = "";// 回复人用户名
    public String userHeader = "";// 头像
    public String memberIp;// ip

    public int morePage = 1;
    public boolean moreEnd = false;

    @Override
    public int getItemType() {
        return itemType;
    }

}
