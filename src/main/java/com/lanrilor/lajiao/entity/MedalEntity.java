/*
 * Serializable medal task with unfinished and finished icons and a needed count; getItemType
 * returns itemType, which starts at 0.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

import adapter.MultiItemEntity;

public class MedalEntity implements Serializable, MultiItemEntity {

    public String title;// 任务名称
    public String process_logo;// 未完成图标
    public String finish_logo;// 已完成图标
    public int process_need;// 任务数量
    public int task_id;// 任务id
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
