/*
 * Serializable message summary with an unread count; its three text fields start empty rather than
 * null.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class HomeMessageEntity implements Serializable {
    public int unreadNum = 0;//未读数量
    public int type;//消息类型
    public String iconUrl = "";
    public String title = "";
    public String content = "";

}
