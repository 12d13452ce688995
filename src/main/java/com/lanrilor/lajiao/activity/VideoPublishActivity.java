/*
 * Lets a logged-in user describe a picked video and publish it, showing its cover, a topic list
 * and ads meanwhile. The publish button starts one upload attempt that owns a fresh cache
 * directory, held in uploadCacheDir, which also marks an upload as in flight. A background thread
 * saves a cover frame and finds a readable video file. The UI thread then hands both to the VOD
 * upload client with STS credentials, and on success the video id and cover URL go to
 * publishVideo. Every failure deletes the directory and only acts if that attempt is still
 * current.
 */
package com.lanrilor.lajiao.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.VideoPublishedEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.player.source.StsInfo;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.qq.e.R;
import com.lanrilor.lajiao.adapter.FeedbackTypeAdapter;
import com.lanrilor.lajiao.widget.FlowLayoutManager;
import com.lanrilor.lajiao.widget.ImageEngineFactory;
import com.zhouyou.http.exception.ApiException;

import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.ResourceHelper;
import app.task.UserManager;
import app.task.UserSession;
import app.task.TaskService;

import ad.feed.InterstitialAdLoader;
import ad.feed.NativeAdLoader2;

import app.service.ViewLoadListener;

import callback.ApiCallback;
import executor.BackgroundExecutor;
import eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * 视频发布
 */
@Route(path = "/video/publish")
public class VideoPublishActivity extends BaseActivity {

    @BindView(R.id.layout_water_mark)
    LinearLayout layoutWaterMark;
    @BindView(R.id.iv_check_watermark)
    ImageView ivCheckWatermark;
    /**
     * Filled from the "media" intent extra by the inject call in initView; it stays null when no
     * extra was passed, which initData, onPreviewClick and startPublishTask each check.
     */
    @Autowired(name = "media")
    LocalMedia media;
    /**
     * Compared with "home" in submitVideo to choose the success toast and whether a
     * VideoPublishedEvent is posted.
     */
    @Autowired(name = "from")
    String from;
    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.position_layout)
    LinearLayout positionLayout;
    @BindView(R.id.tv_preview)
    RadiusTextView tvPreview;
    @BindView(R.id.tv_publish_video)
    RadiusTextView tvPublishVideo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.thumb_layout)
    FrameLayout thumbLayout;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.center_space)
    Space centerSpace;
    @BindView(R.id.recycler_column)
    RecyclerView recyclerColumn;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    private FeedbackTypeAdapter columnAdapter;
    /**
     * Directory of the attempt in flight, or null when idle. It doubles as a token:
     * startPublishTask refuses to start while it is set, and callbacks of an older attempt compare
     * their own directory with it and do nothing on a mismatch.
     */
    private File uploadCacheDir;

    @Override
    protected boolean enableImmersionBar() {
        return true;
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 2131558457;
    }

    @Override
    protected void initView() {
        // Injection must come before initData reads media and from, and binding must come before
        // any view field is touched, such as tvTitle below.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        tvTitle.setText("发布");
    }


    @Override
    protected void initData() {
        //封面
        if (media != null) {
            ImageLoaderImpl imageLoader = new ImageLoaderImpl();
            // Cover is center-cropped with rounded corners of radius 4.
            ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder()
                    .centerCrop()
                    .roundCorner()
                    .radius(4)
                    .build();

            imageLoader.loadImage(mContext, media.getAvailablePath(), imageLoaderOptions).into(ivCover);
        }
        ivCover.setOnClickListener(this::onCoverClick);
        tvPreview.setOnClickListener(this::onPreviewClick);
        ivBarBack.setOnClickListener(this::onBackClick);
        //位置
        positionLayout.setOnClickListener(VideoPublishActivity::onPositionClick);
        //话题
        recyclerColumn.setLayoutManager(new FlowLayoutManager());
        recyclerColumn.setAdapter(columnAdapter = new FeedbackTypeAdapter());
        List<String> temp = new ArrayList<>();
        // Each string of this array becomes one topic item, and position 0 is preselected below.
        String[] commonTopics = getResources().getStringArray(2130903043);

        for (String commonTopic : commonTopics) {
            temp.add(commonTopic);
        }

        columnAdapter.setList(temp);
        columnAdapter.setSelectedPosition(0);

        tvPublishVideo.setOnClickListener(this::onPublishClick);
        layoutWaterMark.setOnClickListener(this::toggleWatermark);
        // The interstitial is checked once per creation, while the feed ad in onResume reloads
        // each time the screen comes back to the front.
        checkAndShowAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFeedAd();
    }

    private void onBackClick(View view) {
        finish();
    }

    private static void onPositionClick(View view) {
    }

    private void onPublishClick(View view) {
        // A guest is sent to login and nothing else happens; the typed text stays in place.
        if (!UserManager.getInstance().isLogin()) {
            AppActions.openLogin();
            return;
        }
        String title = etTitle.getText().toString().trim();
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("视频描述不能为空");
            return;
        }

        // Length counts Java chars after trimming, so "abc" is rejected while "abcd" or four
        // Chinese characters pass.
        if (title.length() < 4) {
            ToastUtils.showShort("视频描述内容不能少于4个字");
            return;
        }

        startPublishTask(title);
    }

    private void toggleWatermark(View view) {
        // Only flips the selected state of the check image.
        boolean flag = !ivCheckWatermark.isSelected();
        ivCheckWatermark.setSelected(flag);
    }

    private void onCoverClick(View view) {
        // Tapping the cover acts exactly like the preview button.
        tvPreview.performClick();
    }

    private void onPreviewClick(View view) {
        if (media != null) {
            ArrayList<LocalMedia> medias = new ArrayList<>();
            medias.add(media);
            // Opens a preview of the single selected medium, starting at index 0.
            PictureSelector.create(this)
                    .openPreview()
                    .setImageEngine(ImageEngineFactory.getImageEngine())
                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                        @Override
                        public void onPreviewDelete(int position) {
                        }

                        @Override
                        public boolean onLongPressDownload(LocalMedia media) {
                            return false;
                        }
                    })
                    .startActivityPreview(0, false, medias);
        }
    }

    private void loadFeedAd() {
        NativeAdLoader2.getInstance().fetchFirstTtNativeAd(mContext, new ViewLoadListener() {
            @Override
            public void onLoaded(View view) {
                flAd.removeAllViews();
                // The new ad view is added while the container is hidden, and made visible 200 ms
                // later.
                flAd.setVisibility(View.INVISIBLE);
                flAd.addView(view, 0);

                flAd.postDelayed(this::showAdView, 200);
            }

            private void showAdView() {
                flAd.setVisibility(View.VISIBLE);
            }


            @Override
            public void onClose() {
                // Closing the ad or failing to load it empties the container.
                flAd.removeAllViews();
            }

            @Override
            public void onFail() {
                flAd.removeAllViews();
            }

        });
    }

    /**
     * 检查是否需要显示插屏广告
     */
    private void checkAndShowAd() {
        // Returns without loading when TaskService says no interstitial should be shown.
        if (!TaskService.getInstance().isShowInteraction()) {
            return;
        }

        InterstitialAdLoader.getInstance().show(mContext, new InterstitialAdLoader.AdCallback() {
            @Override
            public void onSuccess3() {
                // The exposure is recorded in TaskService only when the interstitial reports
                // success.
                TaskService.getInstance().setExposureInteractionAd(true);
            }

            @Override
            public void onError() {
            }
        });
    }

    private void startPublishTask(String title) {
        // Blocks a second tap while an attempt runs; only resetUploadState clears the field.
        if (uploadCacheDir != null) {
            return;
        }

        if (media == null || StringUtils.isEmpty(media.getAvailablePath())) {
            ToastUtils.showShort("请重新选择视频");
            return;
        }

        // A random UUID gives each attempt its own directory, such as publish-<uuid>, so a late
        // callback from an earlier attempt can never match a newer one.
        File current = new File(getCacheDir(), "publish-" + UUID.randomUUID());
        uploadCacheDir = current;
        // The progress stays up until resetUploadState, and the slow work moves off the UI thread.
        showProgress();
        BackgroundExecutor.getInstance().execute(() -> prepareCoverAndUpload(current, title));
    }

    private void prepareCoverAndUpload(File current, String title) {
        generateCoverAndUpload(current, title);
    }

    private void generateCoverAndUpload(File current, String title) {
        RequestManager requestManager = Glide.with(getApplicationContext());
        FutureTarget<Bitmap> target = null;
        try {
            // mkdir fails if the directory already exists or cannot be made; turning that into an
            // IOException lets the shared catch clean up.
            if (!current.mkdir()) {
                throw new IOException("Cannot create video upload cache");
            }

            String videoPath = media.getAvailablePath();
            // submit() starts an asynchronous Glide request for a bitmap of the video path; get()
            // below blocks this background thread until it decodes or fails with
            // ExecutionException.
            target = requestManager.asBitmap()
                    .dontAnimate()
                    .load(videoPath)
                    .submit();

            Bitmap bitmap = target.get();
            Bitmap thumb = bitmap;
            // The app name is drawn as text of size 24 at offset 8,8; without the TaskService flag
            // the frame is saved unchanged.
            if (TaskService.getInstance().isAddWatermark()) {
                thumb = ImageUtils.addTextWatermark(bitmap, getString(R.string.app_name), 24,
                        ResourceHelper.getColor(2131099888), 8, 8);
            }
            // The cover is written inside the attempt's directory, so deleting that directory also
            // removes it.
            File thumbFile = new File(current, "cover.png");
            if (!ImageUtils.save(thumb, thumbFile, Bitmap.CompressFormat.PNG)) {
                throw new IOException("Cannot save video cover");
            }

            // A content URI with no readable file is copied into the same directory, and the path
            // of that copy is used.
            String uploadPath = resolveVideoPath(videoPath, current);
            // The upload starts on the UI thread, where uploadCacheDir is also read and written.
            runOnUiThread(() -> uploadVideoIfActive(thumbFile, uploadPath, title, current));
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the interrupt flag, so it is set again before
            // cleanup.
            Thread.currentThread().interrupt();
            discardUpload(current);
        } catch (IOException | ExecutionException | RuntimeException e) {
            discardUpload(current);
        } finally {
            // The Glide target is released on every path, success or failure.
            if (target != null) {
                requestManager.clear(target);
            }
        }
    }

    private String resolveVideoPath(String videoPath, File current) throws IOException {
        // A content URI is swapped for the medium's real path when that path is readable. A plain
        // path is used as is, or fails when unreadable.
        boolean isContent = PictureMimeType.isContent(videoPath);
        String realPath = videoPath;
        if (isContent) {
            realPath = media.getRealPath();
        }
        // A readable file is uploaded in place, without a copy.
        if (!StringUtils.isEmpty(realPath) && new File(realPath).canRead()) {
            return realPath;
        }
        // A plain path that cannot be read has no fallback, and the caller's catch discards the
        // attempt.
        if (!isContent) {
            throw new IOException("Selected video is unreadable");
        }

        String mimeType = media.getMimeType();
        // A null or unmapped MIME type gives a null extension, so the copy is named video.mp4;
        // "video/mp4" also maps to video.mp4.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File videoFile = new File(current, "video." + (extension == null ? "mp4" : extension));
        // try-with-resources closes the stream even when the copy fails.
        try (InputStream inputStream = getContentResolver().openInputStream(Uri.parse(videoPath))) {
            if (!FileIOUtils.writeFileFromIS(videoFile, inputStream)) {
                throw new IOException("Cannot copy selected video");
            }
        }
        return videoFile.getPath();
    }

    private void uploadVideoIfActive(File thumb, String videoPath, String title, File current) {
        // The background work may end after the user has left; then the directory is deleted and
        // nothing is uploaded.
        if (!ActivityUtils.isActivityAlive(this)) {
            FileUtils.delete(current);
            return;
        }
        uploadVideo(thumb.getPath(), videoPath, title, current);
    }

    private void uploadVideo(String thumbPath, String videoPath, String title, File current) {
        try {
            // Up to 2 retries, and 15 * 1000 = 15000 ms for both the connection and socket
            // timeouts.
            VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                    .setMaxRetryCount(2)
                    .setConnectionTimeout(15 * 1000)
                    .setSocketTimeout(15 * 1000)
                    .build();

            // The upload title is always the app name; the user's text goes into the description.
            SvideoInfo svideoInfo = new SvideoInfo();
            svideoInfo.setTitle(ResourceHelper.getString(R.string.app_name));
            svideoInfo.setDesc(title);
            svideoInfo.setCateId(1);

            // Credentials come from the current UserSession; any exception while building the
            // session, such as missing STS info, reaches the catch below.
            StsInfo stsInfo = UserSession.getInstance().getStsInfo();
            VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                    .setImagePath(thumbPath)
                    .setVideoPath(videoPath)
                    .setAccessKeyId(stsInfo.getAccessKeyId())
                    .setAccessKeySecret(stsInfo.getAccessKeySecret())
                    .setSecurityToken(stsInfo.getSecurityToken())
                    .setSvideoInfo(svideoInfo)
                    .setExpriedTime("1440000")
                    .setVodHttpClientConfig(vodHttpClientConfig)
                    .build();


            //上传点播视频
            VODSVideoUploadClient client = new VODSVideoUploadClientImpl(getApplicationContext());
            client.init();
            client.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
                // Callbacks can arrive after this attempt was reset or replaced, so only a
                // matching directory goes on to the server call.
                private void publishIfCurrent(File current, String videoId, String imageUrl, String title) {
                    if (current.equals(uploadCacheDir)) {
                        submitVideo(videoId, imageUrl, title);
                    }
                }

                @Override
                public void onUploadSucceed(String videoId, String imageUrl) {
                    // The local cover and any copied video are no longer needed once uploaded, so
                    // they are deleted before the hop to the UI thread.
                    FileUtils.delete(current);
                    runOnUiThread(() -> publishIfCurrent(current, videoId, imageUrl, title));
                }

                @Override
                public void onUploadFailed(String s, String s1) {
                    // Any SDK failure abandons the attempt through the common failure path.
                    discardUpload(current);
                }

                @Override
                public void onUploadProgress(long l, long l1) {
                }

                @Override
                public void onSTSTokenExpried() {
                    // Requests a fresh token for later attempts, but this attempt is still
                    // abandoned and the user must publish again.
                    AppApi.getInstance().getStsToken(null);
                    discardUpload(current);
                }

                @Override
                public void onUploadRetry(String s, String s1) {

                }

                @Override
                public void onUploadRetryResume() {

                }
            });
        } catch (Exception e) {
            // Exceptions thrown while setting up the client or session get the same cleanup as an
            // SDK failure.
            discardUpload(current);
        }
    }

    /**
     * Works from any thread: the files are deleted right away, and the state check runs on the UI
     * thread.
     */
    private void discardUpload(File current) {
        FileUtils.delete(current);
        runOnUiThread(() -> handleUploadFailure(current));
    }

    private void resetUploadState() {
        // Clearing the field allows the next startPublishTask and makes all callbacks of the
        // finished attempt stale.
        uploadCacheDir = null;
        dismissProgress();
    }

    private void handleUploadFailure(File current) {
        // A failure from an attempt that is no longer current is ignored, so it cannot dismiss the
        // progress of a newer one.
        if (!current.equals(uploadCacheDir)) {
            return;
        }

        resetUploadState();
        //用户离开页面后不再提示上传失败
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // The toast only appears while the screen is still alive.
        ToastUtils.showShort("上传失败，请重新上传~");
    }

    public void submitVideo(String videoId, String coverImgUrl, String title) {
        // Runs only after a successful upload, with the upload still marked in flight, so the
        // progress stays up until this call answers.
        AppApi.getInstance().publishVideo(videoId, coverImgUrl, title, new ApiCallback<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort("发布失败");
                // State is reset on both outcomes, so the user can retry after an error.
                resetUploadState();
            }

            @Override
            public void onSuccess(String data) {
                resetUploadState();
                // A non-ok result keeps the user on the screen and shows the server's message.
                Result<String> resultBean = ParseJsonUtils.parseDataToResult(data, String.class);
                if (resultBean.isOk()) {
                    // Only a launch from "home" posts VideoPublishedEvent; every other origin
                    // shows the review toast and posts nothing.
                    if ("home".equals(from)) {
                        ToastUtils.showShort("发布成功");
                        EventBus.getDefault().post(new VideoPublishedEvent());
                    } else {
                        ToastUtils.showShort("等待审核发放奖励");
                    }
                    finish();
                } else {
                    ToastUtils.showShort(resultBean.message);
                }
            }
        });
    }
}
