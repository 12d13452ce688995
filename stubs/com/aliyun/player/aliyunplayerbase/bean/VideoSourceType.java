// Stand-in for the Aliyun player SDK (com.aliyun.player).
package com.aliyun.player.aliyunplayerbase.bean;

public enum VideoSourceType {
    TYPE_STS,
    TYPE_ERROR_NOT_SHOW
}
