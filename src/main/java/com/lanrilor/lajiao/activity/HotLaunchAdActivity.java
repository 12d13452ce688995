/*
 * Shows a splash ad in a container and closes itself when the ad finishes, fails or is dismissed,
 * using custom enter and exit animations. The resumed flag is shared by onPause, onResume and the
 * dismiss callback. A dismissal while the screen is paused only sets the flag, and the close
 * happens when the screen resumes, provided the last countdown status is 1.
 */
package com.lanrilor.lajiao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.dorbero.base.mei.base.BaseActivity;
import com.lanrilor.lajiao.R;

import ad.SplashAdManager;

public class HotLaunchAdActivity extends BaseActivity {
  public boolean resumed = false;
  private boolean adClicked = false;
  private int adStatus = 1;

  private FrameLayout adContainer;

  private TextView skipText;

  /**
   * When the screen is visible, it closes at once if the status is 1. When it is paused, resumed
   * is set so that the next onResume calls back here and closes it then.
   */
  private void finishAfterAd() {
    if (resumed) {
      if (adStatus == 1) {
        finish();
      }
    } else {
      resumed = true;
    }
  }

  @Override
  protected boolean isTitleBarHidden() {
    return false;
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.hot_launch_exit);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Sets the enter animation; finish applies the matching exit animation.
    overridePendingTransition(R.anim.hot_launch_enter, 0);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (resumed) {
      finishAfterAd();
    }
    resumed = true;
  }


  @Override
  protected void injectAndBind() {
    adContainer = findViewById(R.id.fl_container);
    skipText = findViewById(R.id.tv_skip);
  }

  @Override
  protected void initViews() {
    SplashAdManager.getInstance().showSplashAd(this, adContainer, new SplashAdManager.SplashAdListener() {
      @Override
      public void onAdLoaded(View adView) {
        // The container is emptied so that only the delivered ad view is shown.
        adContainer.removeAllViews();
        adContainer.addView(adView);
      }

      @Override
      public void onAdFinished() {
        finish();
      }

      @Override
      public void onCountdown(int status) {
        // The latest countdown status decides whether a later dismissal closes the screen.
        adStatus = status;
      }

      @Override
      public void onADClicked() {
        adClicked = true;
      }

      @Override
      public void onADDismissed() {
        finishAfterAd();
      }

      @Override
      public void onError() {
        finish();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return 2131558438;
  }

  @Override
  protected int getStatusBarColor() {
    return 2131100180;
  }

  @OnClick(R.id.tv_skip)
  public void onClick() {
  }
}
