/*
 * Serializable totals of invited people, completed people and invite amount.
 */
package com.lanrilor.lajiao.entity;

import java.io.Serializable;

public class InviteAmountEntity implements Serializable {
    public int invitePeople;
    public int completePeople;
    public int inviteAmount;
}
