/*
 * Runs an in-app update. The dialog shows the version and changelog, and on the action button it
 * checks storage and install permissions, then downloads the APK into the app's external downloads
 * folder. Progress is mirrored in the dialog and in one ongoing notification, and the finished
 * file goes to the installer. Callers configure it through the chained setters and must set the
 * download URL before a download starts. The downloading and downloaded flags steer onClick,
 * silentMode keeps the dialog non-cancelable without a cancel button, and any dismissal cancels
 * the running download task.
 */
package com.lanrilor.lajiao.dialog;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.widget.anylayer.AnyLayer;
import com.lanrilor.lajiao.widget.anylayer.Layer;
import com.lanrilor.lajiao.widget.anylayer.dialog.DialogLayer;
import com.zhouyou.http.exception.ApiException;

import app.remote.CommonAppTools;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import http.HttpRequest;

import callback.DownloadCallback;

/**
 * 应用版本更新
 */
public final class AppUpdateDialog extends BaseDialog.Builder<AppUpdateDialog> {

    /**
     * Passed as-is to HttpRequest.download when startDownload runs.
     */
    private String downloadUrl;
    private String apkName;

    /**
     * 版本文本
     */
    private final TextView versionText;
    /**
     * 内容文本
     */
    private final TextView contentText;
    /**
     * 下载进度
     */
    private final ProgressBar progressBar;
    /**
     * 确定按钮
     */
    private final TextView actionText;
    /**
     * 取消按钮
     */
    private final TextView cancelText;
    /**
     * 下载任务
     */
    private Disposable downloadTask;
    /**
     * 是否下载完毕
     */
    private boolean downloaded;
    /**
     * 是否正在下载
     */
    private boolean downloading;
    /**
     * APK文件
     */
    private File apkFile;
    /**
     * 后台下载模式
     */
    private boolean silentMode;

    public AppUpdateDialog(Context context) {
        super(context);

        setContentView(2131559118);
        setAnimStyle(2131952015);
        // Starts non-cancelable; only setBackgroundMode(false), or a finished or failed download
        // outside silent mode, makes back presses work.
        setCancelable(false);

        versionText = (TextView) findViewById(R.id.tv_app_update_version);
        contentText = (TextView) findViewById(R.id.tv_app_update_content);
        progressBar = (ProgressBar) findViewById(R.id.pb_app_update_progress);
        actionText = (TextView) findViewById(R.id.tv_app_update_update);
        cancelText = (TextView) findViewById(R.id.tv_app_update_cancel);

        // Both buttons are routed to onClick below.
        setOnClickListener(actionText, cancelText);

        // Lets a long changelog scroll inside its TextView.
        contentText.setMovementMethod(new ScrollingMovementMethod());

        // Every dismissal cancels the download through cancelDownload, whether or not one is
        // running.
        addOnDismissListener(this::cancelDownload);
    }

    /**
     * Clears permissionPending before dismissing, so a refreshPermissionLayer still waiting on its
     * 300ms delay shows nothing if the permission result arrived first.
     */
    private void hidePermissionLayer() {
        permissionPending = false;
        if (layer != null) {
            layer.dismiss();
        }
    }

    private void startDownload() {
        // Back presses stay blocked from here until the download completes or fails.
        setCancelable(false);

        NotificationManager manager = getSystemService(NotificationManager.class);
        // The app's uid serves as the notification id, so progress, completion and cancel all act
        // on the same single notification.
        int uid = getContext().getApplicationInfo().uid;

        String channelId = "";
        // Notification channels exist only from Android 8 (O). This one is low importance with
        // lights, vibration and sound turned off, so frequent progress updates stay quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(2131886959), getString(2131886960), NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);

            manager.createNotificationChannel(channel);
            channelId = channel.getId();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId);

        builder.setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(2131689505)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131689505))
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setVibrate(new long[]{0})
                .setSound(null)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // The file is named lj_v plus the version view's current text, so setVersionText decides
        // it; for example 1.2.3 gives lj_v1.2.3.apk.
        downloadTask = HttpRequest.download(downloadUrl)
                .savePath(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath())
                .saveName("lj_v" + versionText.getText().toString() + ".apk")
                .execute(new DownloadCallback<String>() {

                    @Override
                    public void onStart() {
                        // 标记为下载中并且不可取消
                        downloading = true;
                        downloaded = false;
                        cancelText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        actionText.setText(2131886963);
                    }

                    @Override
                    public void update(long downloadSize, long totalSize, boolean completed) {
                        // Multiplying before dividing in long arithmetic keeps the percentage
                        // exact; 3,500,000 of 10,000,000 bytes gives 350,000,000 / 10,000,000 =
                        // 35.
                        int progress = (int) (downloadSize * 100 / totalSize);
                        actionText.setText(String.format(getString(2131886962), progress));
                        // Each update reposts the notification as ongoing and not auto-cancel, so
                        // the user cannot swipe it away mid-download.
                        progressBar.setProgress(progress);
                        // 更新通知栏进度
                        manager.notify(uid, builder
                                .setContentText(String.format(getString(2131886962), progress))
                                .setProgress(100, progress, false)
                                .setAutoCancel(false)
                                .setOngoing(true).build());

                        // Completion only resets the progress UI and the downloading flag here;
                        // downloaded becomes true in onComplete, and the dialog stays
                        // non-cancelable in silent mode.
                        if (completed) {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.GONE);
                            downloading = false;
                            if (!silentMode) {
                                setCancelable(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete(String filePath) {
                        // apkFile must be set before buildInstallIntent, which reads it.
                        apkFile = new File(filePath);
                        // 下载完成的时候，就是成功的时候
                        // 创建点击安装的意图，点击这个通知就去安装
                        Intent intent = buildInstallIntent();

                        // Apps targeting Android 12 (S) must state PendingIntent mutability, so
                        // FLAG_IMMUTABLE is used there; older versions keep the initial flag
                        // value.
                        int pendingIntentFlag = 1;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE;
                        }

                        PendingIntent pendingIntent = PendingIntent
                                .getActivity(getContext(), 1, intent, pendingIntentFlag);

                        // 通知栏进行更新
                        manager.notify(uid, builder
                                .setContentText(String.format(getString(2131886964), 100))
                                .setProgress(100, 100, false)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .setOngoing(false).build());

                        // 通知用户更新完成
                        actionText.setText(2131886964);
                        // With downloaded set, a later tap on the action button reinstalls the
                        // saved file without fetching it again.
                        downloaded = true;

                        // The installer opens at once; tapping the notification opens it again
                        // through the same intent.
                        AppUtils.installApp(apkFile);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // 移除通知
                        manager.cancel(uid);
                        // 通知用户更新失败
                        actionText.setText(2131886961);
                        // Clearing downloading lets the next action tap retry. In silent mode the
                        // cancel button stays hidden and the dialog stays non-cancelable even
                        // after a failure.
                        downloading = false;
                        progressBar.setVisibility(View.GONE);
                        if (!silentMode) {
                            cancelText.setVisibility(View.VISIBLE);
                            setCancelable(true);
                        }
                    }
                });
    }

    /**
     * Android 13 and above ask for READ_MEDIA_IMAGES instead of WRITE_EXTERNAL_STORAGE, and both
     * sets include REQUEST_INSTALL_PACKAGES; the check and the request use the same list.
     */
    private String[] requiredPermissions(){
        if (CommonAppTools.isAndroid13OrAbove()) {
            return new String[]{
                    Permission.READ_MEDIA_IMAGES,
                    Permission.REQUEST_INSTALL_PACKAGES
            };
        }

        return new String[]{
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.REQUEST_INSTALL_PACKAGES
        };
    }

    private Intent buildInstallIntent() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        Uri uri;
        // From Android 7 (N) a file URI cannot be handed to another app, so a FileProvider content
        // URI is built under the authority packageName + ".provider" and read and write grants are
        // added; older versions pass the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getContext(),
                    getActivity().getPackageName() + ".provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the intent is also launched from the notification's PendingIntent,
        // outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * True from a permission request until its result; the explanation layer appears only while it
     * holds.
     */
    private boolean permissionPending = false;

    /**
     * The explanation layer for the current request; each new check hides the old one and builds a
     * fresh one.
     */
    private Layer layer;

    /**
     * Fills the layer's title and message when it initializes.
     */
    private static void fillPermissionLayer(Layer layer) {
        TextView title = (TextView) layer.getView(R.id.tv_dialog_yes), content = (TextView) layer.requireView(R.id.tv_weather_value);
        title.setText(StringUtils.getString(2131886156));
        content.setText(StringUtils.getString(2131886157));
    }

    private void refreshPermissionLayer() {
        if (permissionPending && layer != null) {
            layer.show();
        }
    }

    /**
     * When permissions are missing, this builds an explanation layer, schedules it to appear 300ms
     * later, and requests the permissions. The layer appears only if no result has come back by
     * then, and the download starts only when every permission is granted. With all permissions
     * already held, it downloads at once.
     */
    private void checkPermissionsAndDownload() {
        if (!XXPermissions.isGranted(getActivity(), requiredPermissions())) {
            // Hides any earlier layer first, so repeated taps do not stack explanation layers.
            hidePermissionLayer();
            permissionPending = true;
            layer = AnyLayer.dialog(getActivity())
                    .contentView(2131558484)
                    .animStyle(DialogLayer.AnimStyle.ALPHA)
                    .onInitialize(AppUpdateDialog::fillPermissionLayer);
            ThreadUtils.runOnUiThreadDelayed(this::refreshPermissionLayer, 300L);
            XXPermissions.with(getActivity())
                    .permission(requiredPermissions())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                            hidePermissionLayer();

                            // A partial grant closes the layer and stops without a download or a
                            // message.
                            if (!all) {
                                return;
                            }
                            startDownload();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                            hidePermissionLayer();

                            // A permanent denial offers the app's permission settings page, if the
                            // activity is still alive; the negative button only closes that alert.
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                if (ActivityUtils.isActivityAlive(getActivity())) {
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle(2131886193)
                                            .setMessage(2131886195)
                                            .setPositiveButton(2131886198,
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                                                    })
                                            .setNegativeButton(2131886190,
                                                    this::dismissDialog).show();
                                }
                            } else {
                                ToastUtils.showShort("获取存储和安装权限权限失败");
                            }
                        }

                        private void dismissDialog(DialogInterface dialog,
                                                   int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            startDownload();
        }
    }

    /**
     * 设置后台下载模式
     */
    public AppUpdateDialog setBackgroundMode(boolean mode) {
        // In silent mode the cancel button is hidden and back presses are blocked, and completion
        // and failure keep it that way.
        silentMode = mode;
        cancelText.setVisibility(silentMode ? View.GONE : View.VISIBLE);
        setCancelable(!silentMode);
        return this;
    }

    /**
     * 设置下载地址
     */
    public AppUpdateDialog setDownloadUrl(String url) {
        downloadUrl = url;
        return this;
    }

    /**
     * 设置新版本名
     */
    public AppUpdateDialog setVersionText(CharSequence text) {
        versionText.setText(text);
        return this;
    }

    /**
     * 设置更新日志
     */
    public AppUpdateDialog setContent(CharSequence text) {
        contentText.setText(text);
        // Only a null text hides the changelog view.
        contentText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 设置 APK 名
     */
    public AppUpdateDialog setApkName(String name) {
        apkName = name;
        return this;
    }


    @Override
    public void onClick(View view) {
        // The cancel button always dismisses. The action button reinstalls a finished download,
        // fetches again if the saved file is gone, starts the permission check when idle, and
        // ignores taps while downloading.
        if (view == cancelText) {
            dismiss();
        } else if (view == actionText) {
            if (downloaded) {
                if (apkFile.isFile()) {
                    AppUtils.installApp(apkFile);
                } else {
                    checkPermissionsAndDownload();
                }
            } else if (!downloading) {
                checkPermissionsAndDownload();
            }
        }
    }

    /**
     * Called from the dismiss listener, so closing the dialog stops an in-flight download.
     */
    private void cancelDownload(BaseDialog dialog) {
        HttpRequest.cancel(downloadTask);
    }
}
