/*
 * Feedback form at /user/feedback. The user picks a type tag, writes a description, may attach one
 * image and an optional contact, then submits. onClick validates the input, shows a progress
 * dialog, and either submits directly or first passes the image through ImageRecognizer, whose
 * callbacks decide whether the image URL, no image, or nothing at all is sent. submitFeedback
 * posts through AppApi and closes the screen only on a successful result. The image grid, the
 * full-screen preview and the gallery picker all work on the adapter's data, which is capped at
 * one image.
 */
package com.lanrilor.lajiao.activity;

import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.dialog.RingProgressDialog;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusEditText;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.adapter.FeedbackTypeAdapter;
import com.lanrilor.lajiao.adapter.GridImageAdapter;
import com.lanrilor.lajiao.widget.FlowLayoutManager;
import com.lanrilor.lajiao.widget.FullyGridLayoutManager;
import com.lanrilor.lajiao.widget.ImageEngineFactory;
import com.zhouyou.http.exception.ApiException;

import app.media.ImageRecognizer;
import app.media.LubanCompressEngine;
import app.media.MediaPermissionRequester;
import app.media.PictureStyleFactory;

import permission.PermissionHelper;

import app.remote.AppApi;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;

@Route(path = "/user/feedback")
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.et_question)
    AppCompatEditText etQuestion;
    @BindView(R.id.recycler_desc)
    RecyclerView recyclerDesc;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.et_contact)
    RadiusEditText etContact;

    private FeedbackTypeAdapter typeAdapter;
    private GridImageAdapter imageAdapter;
    /**
     * Passed to GridImageAdapter at creation. Later code reads and edits the images through
     * imageAdapter.getData().
     */
    private final List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds the most recent dialog. showProgressDialog replaces it and dismissProgressDialog
     * closes it.
     */
    private RingProgressDialog progressDialog;
    /**
     * Created in initView. It puts a photo-permission request in front of opening the gallery.
     */
    private MediaPermissionRequester dialogHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void injectAndBind() {
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        dialogHelper = new MediaPermissionRequester();
        tvTitle.setText("意见反馈");
        recyclerType.setLayoutManager(new FlowLayoutManager());
        recyclerType.setAdapter(typeAdapter = new FeedbackTypeAdapter());
        // Tags come from the feedback_type string array. The selected tag's position is what gets
        // sent as the feedback type.
        List<String> tagList = new ArrayList<>();
        String[] tags = getResources().getStringArray(R.array.feedback_type);
        for (String tag : tags) {
            tagList.add(tag);
        }
        typeAdapter.setList(tagList);
        // Four-column grid for the attached image.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
        recyclerDesc.setLayoutManager(manager);
        // Turning off change animations makes item changes redraw in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator itemAnimator = recyclerDesc.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerDesc.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
        imageAdapter = new GridImageAdapter(activity, selectedMedia);
        // Allows at most one image, matching setMaxSelectNum(1) in the picker and get(0) at
        // submit.
        imageAdapter.setSelectMax(1);
        recyclerDesc.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // openGallery is passed as the callback the permission flow runs, so the picker is
                // not opened directly from the tap.
                dialogHelper.requestPermission(FeedbackActivity.this, StringUtils.getString(R.string.photo_access_text_1), StringUtils.getString(R.string.photo_access_text_2), () -> openGallery());
            }

            @Override
            public void onItemClick(View v, int position) {
                // Previews the current images full screen, starting at the tapped position.
                // Deleting in the preview removes that item from the adapter and notifies the grid
                // of that single removal.
                PictureSelector.create(activity)
                        .openPreview()
                        .setImageEngine(ImageEngineFactory.create())
                        .setSelectorUIStyle(new PictureStyleFactory().createStyle(activity))
                        .isPreviewFullScreenMode(true)
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                                imageAdapter.remove(position);
                                imageAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public boolean onLongPressDownload(LocalMedia media) {
                                return false;
                            }
                        })
                        .startActivityPreview(position, true, imageAdapter.getData());
            }

            private void openGallery() {
                openGalleryPicker();
            }
        });
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 200, for example 57/200.
                tvLimit.setText(editable.length() + "/200");
            }
        });
    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.iv_bar_back) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            // A value of -1 means no tag is selected. Otherwise the position becomes the type sent
            // to the server.
            int type = typeAdapter.getSelectedPosition();
            if (type == -1) {
                ToastUtils.showShort("请选择反馈类型");
                return;
            }
            // Checks run in order and stop at the first failure. The trimmed description must be
            // non-empty and at least 2 characters long, so "  a " trims to "a" and is rejected.
            // The contact is optional and not checked.
            String question = etQuestion.getText().toString().trim();
            if (StringUtils.isEmpty(question)) {
                ToastUtils.showShort("请输入问题描述");
                return;
            }
            if (question.length() < 2) {
                ToastUtils.showShort("问题描述，至少输入2个字");
                return;
            }
            String contact = etContact.getText().toString().trim();
            // The dialog is shown before branching. Any branch that ends without submitting must
            // dismiss it itself, while submitFeedback's callbacks dismiss it in every other case.
            showProgressDialog();
            if (imageAdapter.getData().isEmpty()) {
                submitFeedback(type, question, "", contact);
            } else if (!hasStoragePermission()) {
                dismissProgressDialog();
                ToastUtils.showShort(2131886150);
            } else {
                // Only the first image is used, and setSelectMax(1) keeps the list to one item.
                String imagePath = imageAdapter.getData().get(0).getAvailablePath();
                // Outcomes are as follows: onSuccess sends the returned url, onError and onResult
                // send an empty image, and onFallback rejects the image and stops without
                // submitting.
                ImageRecognizer.recognize(activity, imagePath, new ImageRecognizer.RecognitionCallback() {
                    @Override
                    public void onSuccess(String url) {
                        submitFeedback(type, question, url, contact);
                    }

                    @Override
                    public void onError() {
                        submitFeedback(type, question, "", contact);
                    }

                    @Override
                    public void onResult(String url) {
                        submitFeedback(type, question, "", contact);
                    }

                    @Override
                    public void onFallback() {
                        ToastUtils.showShort("请上传合规图片");
                        dismissProgressDialog();
                    }
                });
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first, so repeated submits do not stack dialogs.
     */
    private void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = new RingProgressDialog(activity, "上传中...", false);
        progressDialog.show("RingProgressDialog");
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open from a request that has not finished.
        dismissProgressDialog();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    protected boolean isHideKeyboardOnTouch() {
        return true;
    }

    private void openGalleryPicker() {
        // Passing the current images as selected data makes the picker start with them checked.
        // Picked images go through LubanCompressEngine. onResult replaces the adapter's list with
        // the result and redraws the whole grid, while cancel leaves the list as it was.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setCompressEngine(new LubanCompressEngine())
                .setSelectorUIStyle(new PictureStyleFactory().createStyle(activity))
                .setImageEngine(ImageEngineFactory.create())
                .setSelectedData(imageAdapter.getData())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        imageAdapter.getData().clear();
                        imageAdapter.getData().addAll(result);
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Both READ and WRITE external storage must be granted for this to return true.
     */
    private boolean hasStoragePermission() {
        return PermissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * img is an empty string when no image is sent.
     */
    private void submitFeedback(int type, String desc, String img, String contact) {
        AppApi.getInstance().submitFeedback(type, desc, img, contact, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty body counts as failure. Otherwise the body is parsed as a result with
                // Boolean data, and isOk decides the outcome. Every outcome dismisses the dialog,
                // and only success finishes the activity.
                if (StringUtils.isEmpty(s)) {
                    ToastUtils.showShort("反馈失败");
                    dismissProgressDialog();
                    return;
                }
                if (ParseJsonUtils.parseDataToResult(s, Boolean.class).isOk()) {
                    ToastUtils.showShort("反馈成功");
                    dismissProgressDialog();
                    finish();
                } else {
                    ToastUtils.showShort("反馈失败");
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort("反馈失败");
                dismissProgressDialog();
            }
        });
    }
}
