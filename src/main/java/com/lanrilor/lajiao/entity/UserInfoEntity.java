/*
 * Serializable user profile that meets IUserInfo by returning its token field. Identity, nickname
 * and avatar are held in parallel sets: one for the account itself and one each for the qq, wx and
 * ali logins. Alongside these sit social counts, status and type codes, and invite details.
 */
package com.lanrilor.lajiao.entity;

import com.dorbero.base.mei.entity.IUserInfo;

import java.io.Serializable;

public class UserInfoEntity implements IUserInfo, Serializable {

    //用户id
    public String userId;
    public String qqOpenid;
    public String wxOpenId = "";
    public String aliUserId = "";

    //用户昵称
    public String username = "";
    public String qqNickname;
    public String wxOpenName = "";
    public String aliUsername;

    public String phone;

    //性别
    public int sex;
    public String birthday = "";
    public String city = "";

    //个人签名
    public String introduction = "";
    //用户头像
    public String userHeader = "";
    public String qqAvatar;
    public String wxOpenHeader;
    public String aliUserHeader;

    //用户状态
    public int status;
    //登录时间
    public String loginTime;
    //注册时间
    public String createTime;

    //邀请码
    public String inviteCode = "";

    //用户身份
    public int type;

    public String province = "";
    public boolean isFollow;
    //关注数量
    public int followNum;
    //粉丝数量
    public int fansNum;
    //发布数量
    public int publishNum;
    //提现次数
    public int withdrawCount;
    //违规次数
    public int violationCount;
    public String wxUnionId;

    /**
     * Starts as an empty string, so getToken returns empty rather than null until a token is
     * stored.
     */
    public String token = "";

    public boolean isFansPage = false;

    @Override
    public String getToken() {
        return token;
    }
}
