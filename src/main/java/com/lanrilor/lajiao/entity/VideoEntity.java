/*
 * Serializable video row used in multi-type lists, where getItemType returns itemType.
 * AbsVideoGridFragment changes isPraise, praiseCount, commentCount and isFollow in place when
 * events arrive, and holds the counts at 0 when they are decremented.
 */
package com.lanrilor.lajiao.entity;

import android.view.View;

import java.io.Serializable;

import adapter.MultiItemEntity;

public class VideoEntity implements Serializable, MultiItemEntity {

    /**
     * Marked transient so Java serialization skips it, because an Android View is not
     * Serializable.
     */
    public transient View adView;
    public int itemType = 0;
    public int adIndex = 0;

    public long id;
    //视频名称
    public String videoName;
    //视频类型编码
    public int type;
    //视频播放次数
    public int playCount;
    //视频封面地址
    public String videoCover;
    //视频排序号
    public int seed;
    //视频创建时间
    public long createTime;
    //视频序号
    public String videoId;
    //状态
    public int status;
    //点赞数
    public int praiseCount;
    //评论数
    public int commentCount;
    //分享数
    public int shareCount;
    //创建人ID
    public String userId;
    public String username;   //创建人名称
    public String userHeader;   //创建人头像
    public boolean isPraise;   //是否已点赞
    public boolean isFollow;   //是否已关注

    @Override
    public int getItemType() {
        return itemType;
    }
}
