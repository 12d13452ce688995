/*
 * Holds a page of video entries. VideoInfo is a mutable record with public fields for the playback
 * source, display metadata, author and social counters, and ad placement, plus getters and setters
 * for some of them. getSourceType turns the status string into a player source type. The view
 * fields hold runtime views that are kept out of serialization.
 */
package app.player.source;

import android.view.View;

import com.aliyun.player.aliyunplayerbase.bean.VideoSourceType;

public class VideoListModel {
    private int mode;

    public int getMode() {
        return mode;
    }

    public VideoListPage getSourceContainer(){
        return null;
    }



    public static class VideoListPage{
        /**
         * Fields are public and also reached through accessors, so a write through either path is
         * seen by both. name, format and cover start as empty strings, while the other strings
         * start as null.
         */
        public static class VideoInfo {
            public String name = "";
            public String url;
            public String encryptKey;
            public String token;
            public String format = "";
            public String region;

            public String cover = "";
            public String title;
            public int duration;
            public String status;
            public int position = 0;
            public int width;
            public int height;
            public boolean live;
            public boolean encrypted;

            public int index = 0;

            public boolean autoPlay;
            // 视图
            public transient View view;

            public String videoId;
            public String userId;
            public String avatarUrl;
            public String nickname;
            public String description;
            public int praiseCount;
            public int commentCount;
            public int fansCount;
            public int followCount;
            public boolean isPraised;
            public boolean followed;
            // 广告占位: itemType 108, adView shown instead of the player
            public int itemType;
            public boolean isAd;
            /**
             * Like view, adView and drawAd are transient and hold runtime objects only.
             */
            public transient View adView;
            public transient Object drawAd;
            public int clearAds;

            public String getVideoId() {
                return videoId;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * getVideoUrl and getUrl both return url.
             */
            public String getVideoUrl() {
                return url;
            }

            public String getCoverUrl() {
                return cover;
            }


            /**
             * Only the exact, case-sensitive status "success" maps to TYPE_STS. A null status does
             * not throw, because equals is called on the literal, and like any other value it maps
             * to TYPE_ERROR_NOT_SHOW.
             */
            public VideoSourceType getSourceType(){
                if ("success".equals(status)){
                    return  VideoSourceType.TYPE_STS;
                }
                return VideoSourceType.TYPE_ERROR_NOT_SHOW;
            }
            public String getUrl() {
                return url;
            }

            public String getToken() {
                return token;
            }

            public String getEncryptKey() {
                return encryptKey;
            }

            public String getFormat() {
                return format;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setFormat(String format) {
                this.format = format;
            }
        }
    }
}
