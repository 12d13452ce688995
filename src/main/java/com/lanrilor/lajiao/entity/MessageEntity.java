/*
 * Serializable user message; hasRead is an int flag, and msgContent and jumpRoute start empty
 * instead of null.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {

    public String userId;
    public String videoId;
    public String msgTitle;
    public String msgContent = "";
    public int msgType;
    public int hasRead;// 是否已读
    public long createTime;// 消息时间
    public String jumpRoute = "";

}
