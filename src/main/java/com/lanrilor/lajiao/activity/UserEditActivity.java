/*
 * Lets the user edit their own profile: avatar, nickname, introduction, sex, birthday and
 * province/city. initView loads the current UserInfoEntity from UserManager and shows it, and
 * parses province data on a background thread for the city picker. Each editor writes its choice
 * into that same userInfo object. The nickname and introduction editors are separate screens whose
 * results come back through onActivityResult. Pressing confirm runs saveProfile: a changed avatar
 * must first pass ImageRecognizer, which also supplies the URL that replaces the local path.
 * submitUserInfo then sends userInfo and closes the screen only when the server's result is ok.
 */
package com.lanrilor.lajiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl;
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.entity.Result;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.dorbero.base.mei.widget.radius.RadiusTextView;
import com.lanrilor.lajiao.bean.JsonBean;
import com.lanrilor.lajiao.dialog.SexDialog;
import com.lanrilor.lajiao.entity.UserInfoEntity;
import com.lanrilor.lajiao.widget.ImageEngineFactory;
import com.zhouyou.http.exception.ApiException;

import app.media.ImageRecognizer;
import app.media.LubanCompressEngine;
import app.media.MediaPermissionRequester;

import app.task.UserManager;

import app.remote.AppActions;
import app.remote.AppApi;
import app.remote.AssetTextReader;
import app.remote.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import callback.ApiCallback;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Registered under this router path, and bindViews injects router fields before ButterKnife
 * binding.
 */
@Route(path = "/user/edit")
public class UserEditActivity extends BaseActivity {
  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_introduction)
  TextView tvIntroduction;
  @BindView(R.id.tv_sex)
  TextView tvSex;
  @BindView(R.id.tv_birthday)
  TextView tvBirthday;
  @BindView(R.id.tv_city)
  TextView tvCity;
  @BindView(R.id.ll_nickname)
  LinearLayout llNickname;
  @BindView(R.id.ll_introduction)
  LinearLayout llIntroduction;
  @BindView(R.id.ll_sex)
  LinearLayout llSex;
  @BindView(R.id.ll_birthday)
  LinearLayout llBirthday;
  @BindView(R.id.ll_city)
  LinearLayout llCity;
  @BindView(R.id.tv_update_avatar)
  RadiusTextView tvUpdateAvatar;

  @BindView(R.id.iv_bar_back)
  ImageView ivBarBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  RadiusTextView tvRightNext;
  @BindView(R.id.tv_save_draft)
  RadiusTextView tvSaveDraft;
  @BindView(R.id.rl_toolbar)
  RelativeLayout rlToolbar;
  @BindView(R.id.iv_head)
  View ivHead;
  /**
   * Asks for media permission with the two strings passed in onClick and calls pickAvatar after
   * that.
   */
  private MediaPermissionRequester confirmDialog;

  /**
   * Stays 0 until initView sets 60dp in pixels; loadAvatar uses it as both width and height of the
   * loaded image.
   */
  private int avatarSize = 0;

  /**
   * The three lists are parallel: provinceList.get(i) has city names cityNameList.get(i), and the
   * city at index c has areas areaNameList.get(i).get(c).
   */
  private List<JsonBean> provinceList = new ArrayList<>();
  private ArrayList<ArrayList<String>> cityNameList = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<String>>> areaNameList = new ArrayList<>();

  /**
   * Holds every edit made on this screen; saveProfile sends this object as it stands when confirm
   * is pressed.
   */
  private UserInfoEntity userInfo = new UserInfoEntity();

  @Override
  protected int getLayoutId() {
    return 2131558453;
  }

  @Override
  protected void initView() {
    confirmDialog = new MediaPermissionRequester();
    // Replaces the empty default, so the text views below show what UserManager holds for the
    // signed-in user.
    userInfo = UserManager.getInstance().getUserInfo();
    avatarSize = SizeUtils.dp2px(60);
    tvTitle.setText("编辑资料");
    // The province asset is parsed off the main thread; the picker lists stay empty until
    // loadProvinceDataInBackground has finished filling them.
    Executors.newSingleThreadExecutor().execute(this::loadProvinceDataInBackground);

    loadAvatar(userInfo.userHeader);
    tvName.setText(userInfo.username);
    tvIntroduction.setText(userInfo.introduction);
    // Sex 0 shows the first label and any other value the second, the same mapping setSex uses.
    tvSex.setText(userInfo.sex == 0 ? "男" : "女");
    // birthday is stored as yyyy-MM-dd. If it can't be parsed, the field is left blank instead of
    // crashing.
    if (!StringUtils.isEmpty(userInfo.birthday)) {
      try {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvBirthday.setText(TimeUtils.date2String(simpleDateFormat.parse(userInfo.birthday), simpleDateFormat));
      } catch (Exception ignored) {
      }
    }
    // Province and city are shown together, and only when a province is set, so an empty province
    // leaves the city row as laid out.
    if (!StringUtils.isEmpty(userInfo.province)) {
      tvCity.setText(userInfo.province + " " + userInfo.city);
    }
    tvRightNext.setText("确认");
    tvRightNext.setVisibility(View.VISIBLE);
  }

  @Override
  protected void bindViews() {
    ARouter.getInstance().inject(this);
    ButterKnife.bind(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are matched to the request codes passed when launching the editors: 118 for
    // nickname, 119 for introduction; cancelled results or a missing extra leave userInfo
    // unchanged.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 118) {
        if (data != null && data.hasExtra("nickname")) {
          userInfo.username = data.getStringExtra("nickname");
          tvName.setText(userInfo.username);
        }
      }
      else if (requestCode == 119) {
        if (data != null && data.hasExtra("introduction")) {
          userInfo.introduction = data.getStringExtra("introduction");
          tvIntroduction.setText(userInfo.introduction);
        }
      }
    }
  }

  @OnClick({R.id.iv_avatar, R.id.iv_bar_back, R.id.tv_update_avatar, R.id.tv_right, R.id.ll_nickname,
      R.id.ll_introduction, R.id.ll_sex, R.id.ll_birthday, R.id.ll_city})
  public void onClick(View view) {
    // Every click handled here comes from the IDs listed in @OnClick, so the default branch is
    // reached only by an ID not matched above.
    switch (view.getId()) {
      case R.id.iv_avatar -> previewAvatar(userInfo.userHeader);
      case R.id.iv_bar_back -> finish();
      // The gallery opens only through the permission requester's callback, never straight from
      // the click.
      case R.id.tv_update_avatar -> confirmDialog.requestPermission(this,
              StringUtils.getString(2131886160),
              StringUtils.getString(2131886158),
              this::pickAvatar);
      case R.id.tv_right -> saveProfile();
      // The request code given here must match the one checked in onActivityResult for the result
      // to be applied.
      case R.id.ll_nickname -> AppActions.editNickname(activity, userInfo.username, 118);
      case R.id.ll_introduction -> AppActions.editIntroduction(activity, userInfo.introduction, 119);
      case R.id.ll_sex -> {
        SexDialog sexDialog = new SexDialog(activity, this::setSex);
        sexDialog.show("SexDialog");
      }
      case R.id.ll_birthday -> showBirthdayPicker();
      case R.id.ll_city -> showCityPicker();
      default -> {
      }
    }
  }

  private void loadAvatar(String path) {
    // The image is loaded at avatarSize square, cropped to a circle, with a gray placeholder until
    // it loads.
    new ImageLoaderImpl().loadImage(activity, path, new ImageLoaderOptions.Builder().override(avatarSize, avatarSize).circle().thumbnail(0.4f).placeholder(new ColorDrawable(Color.GRAY)).build()).into(ivAvatar);
  }

  /**
   * Builds a year/month/day picker (the first three type flags true), opened on today's date, with
   * today as the latest selectable day.
   */
  private void showBirthdayPicker() {
    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();

    int month = selectedDate.get(Calendar.MONTH);
    int year = selectedDate.get(Calendar.YEAR);
    int day = selectedDate.get(Calendar.DAY_OF_MONTH);
    startDate.set(1900, 1, 1);
    // The end of the range is today, so no future birthday can be chosen.
    endDate.set(year, month, day);
    selectedDate.set(year, month, day);

    new TimePickerBuilder(this, (date, v) -> onBirthdaySelected(date, v))
            .setType(new boolean[]{true, true, true, false, false, false})
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubCalSize(16)
            .setContentTextSize(16)
            .setTitleText("")
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setTitleColor(ResourceHelper.getColor(2131099815))
            .setSubmitColor(ResourceHelper.getColor(2131099872))
            .setCancelColor(ResourceHelper.getColor(2131099819))
            .setTitleBgColor(ResourceHelper.getColor(2131099888))
            .setBgColor(ResourceHelper.getColor(2131099888))
            .setDate(selectedDate)
            .setItemVisibleCount(3)
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false).isDialog(false).build().show();
  }

  /**
   * Only provinceList and cityNameList are handed to setPicker, so the picker offers province and
   * city.
   */
  private void showCityPicker() {
    OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onCitySelected(options1, option2, options3, v))
            .setTitleText("")
            .setTitleBgColor(ResourceHelper.getColor(2131099854))
            .setTextColorCenter(Color.BLACK)
            .setSubmitColor(ResourceHelper.getColor(2131099872))
            .setCancelColor(ResourceHelper.getColor(2131099819))
            .setItemVisibleCount(2)
            .setContentTextSize(20)
            .build();
    // The lists are read at the moment the picker opens; whatever the background load has added by
    // then is what the user sees.
    pickerView.setPicker(provinceList, cityNameList);
    pickerView.show();
  }

  /**
   * Called back by SexDialog with the chosen value, which updates both the label and userInfo.
   */
  private void setSex(int sex) {
    tvSex.setText(sex == 0 ? "男" : "女");
    userInfo.sex = sex;
  }

  /**
   * The confirm button is disabled for the whole save and every failure path below turns it back
   * on; on success the screen finishes instead.
   */
  private void saveProfile() {
    showProgress("上传中...", true);
    tvRightNext.setEnabled(false);
    // Recognition runs only when the avatar differs from UserManager's stored header, e.g. after a
    // gallery pick userHeader holds a local path, so it goes through the recognizer; an unchanged
    // avatar goes straight to submitUserInfo.
    if (userInfo.userHeader != null && !userInfo.userHeader.equals(UserManager.getInstance().getUserHeader())) {
      ImageRecognizer.recognize(activity, userInfo.userHeader, new ImageRecognizer.RecognitionCallback() {
        @Override
        public void onResult(String ignored) {
          dismissProgress();
          tvRightNext.setEnabled(true);
          ToastUtils.showShort("上传失败，请从新上传");
        }

        @Override
        public void onFallback() {
          dismissProgress();
          tvRightNext.setEnabled(true);
          ToastUtils.showShort("请上传合规头像");
        }

        @Override
        public void onError() {
          dismissProgress();
          tvRightNext.setEnabled(true);
          ToastUtils.showShort("上传失败，请从新上传");
        }

        @Override
        public void onSuccess(String url) {
          // The recognizer's URL replaces the local path, so the server receives that URL rather
          // than a device file path.
          userInfo.userHeader = url;
          submitUserInfo();
        }
      });
    }
    else {
      submitUserInfo();
    }
  }

  private void pickAvatar() {
    pickAvatarFromGallery();
  }

  private void onBirthdaySelected(Date date, View ignored) {//选中事件回调
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String birthday = TimeUtils.date2String(date, simpleDateFormat);
    // Stored as yyyy-MM-dd, the form initView parses and the text view shows.
    userInfo.birthday = birthday;
    tvBirthday.setText(birthday);
  }

  /**
   * Each level is read only when its list is non-empty, so with no province data loaded the fields
   * become empty strings.
   */
  private void onCitySelected(int options1, int option2, int options3, View v) {
    String provinceName = "";
    String cityName = "";
    String areaName = "";
    if (provinceList.size() > 0) {
      provinceName = provinceList.get(options1).getPickerViewText();
    }
    if (cityNameList.size() > 0 && cityNameList.get(options1).size() > 0) {
      cityName = cityNameList.get(options1).get(option2);
    }
    if (cityNameList.size() > 0 && areaNameList.get(options1).size() > 0 && areaNameList.get(options1).get(option2).size() > 0) {
      areaName = areaNameList.get(options1).get(option2).get(options3);
    }
    // Only province and city are written to userInfo, and the row shows them separated by a space,
    // matching initView.
    userInfo.province = provinceName;
    userInfo.city = cityName;
    tvCity.setText(provinceName + " " + cityName);
  }

  /**
   * Wraps the single avatar path in a one-item list and opens the preview at index 0.
   */
  private void previewAvatar(String avatarUrl) {
    ArrayList<LocalMedia> data = new ArrayList<>();
    LocalMedia media = new LocalMedia();
    media.setPath(avatarUrl);
    data.add(media);
    PictureSelector.create(this).openPreview()
            .setImageEngine(ImageEngineFactory.create())
            .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
              // Deletion in the preview is a no-op, and returning false from onLongPressDownload
              // means nothing extra happens on long press here.
              @Override
              public void onPreviewDelete(int i) {

              }

              @Override
              public boolean onLongPressDownload(LocalMedia localMedia) {
                return false;
              }
            })
            .startActivityPreview(0, false, data);
  }

  /**
   * Opens the image gallery for one picture with no camera entry and with compression applied.
   */
  private void pickAvatarFromGallery() {
    PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setCompressEngine(new LubanCompressEngine())
            .setImageEngine(ImageEngineFactory.create())
            .forResult(new OnResultCallbackListener<>() {
              @Override
              public void onResult(ArrayList<LocalMedia> result) {
                // An empty or null result leaves the current avatar unchanged.
                if (CollectionUtils.isNotEmpty(result)) {
                  // The chosen file's available path is both stored in userInfo.userHeader and
                  // shown at once, but it reaches the server only after saveProfile runs.
                  loadAvatar(userInfo.userHeader = result.get(0).getAvailablePath());
                }
              }

              @Override
              public void onCancel() {
              }
            });
  }

  /**
   * Reads province.json from assets and flattens it into the parallel lists, e.g. province i with
   * two cities adds a two-name list to cityNameList and a list of two area lists to areaNameList.
   */
  private void loadProvinceDataInBackground() {
    String json = AssetTextReader.readAssetText(this, "province.json");
    ArrayList<JsonBean> list = ParseJsonUtils.parseArrayListData(json, JsonBean.class);
    // provinceList is replaced as a whole, while cityNameList and areaNameList are appended to one
    // province at a time.
    provinceList = list;

    for (int i = 0; i < list.size(); i++) {//遍历省份
      ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
      ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

      for (int c = 0; c < list.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
        String cityName = list.get(i).getCityList().get(c).getName();
        cityList.add(cityName);//添加城市

        ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

        // Areas are copied into a fresh list per city, so each city's entry in province_AreaList
        // has its own list.
        city_AreaList.addAll(list.get(i).getCityList().get(c).getArea());
        province_AreaList.add(city_AreaList);//添加该省所有地区数据
      }

      /**
       * 添加城市数据
       */
      cityNameList.add(cityList);

      /**
       * 添加地区数据
       */
      areaNameList.add(province_AreaList);
    }
  }

  /**
   * Both callbacks clear the progress dialog and re-enable confirm first; finish runs only when
   * the parsed result is ok, otherwise the server's message is shown.
   */
  private void submitUserInfo() {
    AppApi.getInstance().updateUserInfo(userInfo, new ApiCallback<String>() {
      @Override
      public void onFailure(ApiException e) {
        dismissProgress();
        tvRightNext.setEnabled(true);
        ToastUtils.showShort("上传失败，请从新上传");
      }

      @Override
      public void onResponse(String data) {
        dismissProgress();
        tvRightNext.setEnabled(true);
        Result result = ParseJsonUtils.parseDataToResult(data, String.class);
        if (result.isOk()) {
          ToastUtils.showShort("更新成功");
          finish();
        }
        else {
          ToastUtils.showShort(result.message);
        }
      }
    });
  }
}
