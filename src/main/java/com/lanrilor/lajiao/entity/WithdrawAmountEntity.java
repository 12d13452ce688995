/*
 * Serializable red-packet withdrawal option with gold and activation counts, plus an isSelected
 * flag that starts false.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class WithdrawAmountEntity implements Serializable {


    public int gold;// 红包金额
    public String mark;// 红包名称
    public int todayActivation;// 当日有效激活
    public int totalGoldNum;// 总金币数
    public int todayGoldNum;// 今日金币数
    public int currentGold;
    public int totalActivation;// 总的激活数量
    public int withdrawActivation;// 已经提现的激活数量
    public String redRainUri;// 红包雨页面

    //是否选中
    public boolean isSelected;

}
