package app.media;

import android.view.View;

import app.player.source.VideoListModel.VideoListPage.VideoInfo;

import com.lanrilor.lajiao.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns server videos, and ad views, into items of the vertical player list.
 */
public class VideoItemFactory {
    /** Item type of an ad placeholder: the ad view is shown instead of the player. */
    public static final int TYPE_AD = 108;

    public static VideoInfo fromVideoEntity(VideoEntity entity) {
        VideoInfo info = new VideoInfo();
        info.videoId = entity.videoId;
        info.userId = entity.userId;
        info.title = entity.videoName;
        info.description = entity.videoName;
        info.cover = entity.videoCover;
        info.nickname = entity.username;
        info.avatarUrl = entity.userHeader;
        info.praiseCount = entity.praiseCount;
        info.commentCount = entity.commentCount;
        info.isPraised = entity.isPraise;
        info.followed = entity.isFollow;
        info.itemType = entity.itemType;
        // Played through the STS credentials by video id.
        info.status = "success";
        return info;
    }

    public static List<VideoInfo> fromVideoEntities(List<VideoEntity> entities) {
        if (entities == null) {
            return null;
        }
        List<VideoInfo> list = new ArrayList<>(entities.size());
        for (VideoEntity entity : entities) {
            list.add(fromVideoEntity(entity));
        }
        return list;
    }

    public static VideoInfo createEmptyItem(View adView, int adIndex) {
        VideoInfo info = new VideoInfo();
        info.videoId = "";
        info.userId = "";
        info.adView = adView;
        info.isAd = true;
        info.itemType = TYPE_AD;
        info.index = adIndex;
        return info;
    }
}
