// Stand-in for SocialHelper (net.arvin.socialhelper), the WeChat/QQ sign-in and share library.
package net.arvin.socialhelper.entities;

public class ThirdInfoEntity {
    private final String openId;
    private final String unionId;
    private final String nickname;
    private final String avatar;

    public ThirdInfoEntity(String openId, String unionId, String nickname, String avatar) {
        this.openId = openId;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
