/*
 * Search screen where the user types a term or picks one from the hot-word list or the saved
 * history, and the term is handed to AppActions.openSearchResult. Only typed terms confirmed
 * through the confirm path are saved to SearchManager; picked hot or history terms are searched
 * without being saved again. initView works on the fields that initInject binds, so binding must
 * happen first. It sets up the hot-word list, adds a history header when history exists, wires the
 * editor and requests hot words from AppApi. The history header and historyAdapter are created
 * only when loadSearchHistory finds entries, and clearHistory removes that header again.
 */
package com.lanrilor.lajiao.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.R;
import com.dorbero.base.mei.base.BaseActivity;
import com.dorbero.base.mei.utils.ParseJsonUtils;
import com.lanrilor.lajiao.adapter.HotAdapter;
import com.lanrilor.lajiao.adapter.SearchHistoryAdapter;
import com.lanrilor.lajiao.entity.HotEntity;
import com.lanrilor.lajiao.widget.FlowLayoutManager;
import com.zhouyou.http.exception.ApiException;

import task.SearchManager;

import app.remote.AppActions;
import app.remote.AppApi;

import callback.ApiCallback;

import java.util.List;

/**
 * Registered with ARouter under "/user/search", so other code can open this screen by that path.
 */
@Route(
    path = "/user/search"
)
public class SearchActivity extends BaseActivity {
  @BindView(
      2131363128
  )
  LinearLayout llSearch;

  @BindView(
      2131362107
  )
  EditText etSearch;

  @BindView(
      2131362294
  )
  ImageView ivClean;

  @BindView(
      com.aliyun.player.aliyunlistplayer.R.id.tv_confirm
  )
  TextView tvConfirm;

  @BindView(
      R.id.recycler_view
  )
  RecyclerView recyclerView;

  @BindView(
      2131362182
  )
  FrameLayout flAssociate;

  @BindView(
      R.id.iv_back
  )
  ImageView ivBack;

  HotAdapter hotAdapter;

  SearchHistoryAdapter historyAdapter;

  @Override
  protected void initView() {
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    // Tapping a hot word fills the box and searches at once, without saving the word to history.
    this.recyclerView.setAdapter(this.hotAdapter = new HotAdapter(keyword -> {
      applyHotKeyword(keyword);
    }));
    this.loadSearchHistory();
    this.etSearch.setOnEditorActionListener((v, actionId, event) -> {
      // 2 is EditorInfo.IME_ACTION_GO
      if(actionId == 2) {
        // Routing the keyboard action through performClick reuses the confirm branch of onClick,
        // including its empty check and history save.
        this.tvConfirm.performClick();
      }

      // Returning false tells the editor the action was not consumed, so its default handling
      // still runs.
      return false;
    });
    this.etSearch.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      public void afterTextChanged(Editable s) {
        // 4 and 0 are View.INVISIBLE and View.VISIBLE: the clear icon is hidden while the box is
        // empty but keeps its layout space.
        SearchActivity.this.ivClean.setVisibility((TextUtils.isEmpty(s))?4:0);
      }
    });
    this.loadHotWords();
  }

  @OnClick(
      {R.id.iv_back, 2131362294, com.aliyun.player.aliyunlistplayer.R.id.tv_confirm}
  )
  public void onClick(View view) {
    switch(view.getId()) {
      case R.id.iv_back:
        this.finish();
        break;
      case com.aliyun.player.aliyunlistplayer.R.id.tv_confirm:
        // Trimming makes a box of only spaces count as empty, so nothing is saved or searched; for
        // example, "  cat " is saved and searched as "cat".
        String keyword = this.etSearch.getText().toString().trim();
        if(!TextUtils.isEmpty(keyword)) {
          // Saving before reloading lets the new term show in the header, and the header is added
          // now if this is the first saved term.
          this.saveKeyword(keyword);
          this.loadSearchHistory();
          this.performSearch(keyword);
        }
        break;
      case 2131362294:
        // Setting empty text fires afterTextChanged, which hides the clear icon.
        this.etSearch.setText("");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each resume puts the cursor after any text already in the box.
    this.etSearch.setSelection(this.etSearch.getText().toString().length());
    // The keyboard is hidden 400 ms after each resume, posted on the search box's message queue.
    this.etSearch.postDelayed(() -> {
      this.hideKeyboard();
    }, 400L);
  }

  @Override
  protected int getLayoutId() {
    return 2131558446;
  }

  @Override
  protected int getStatusBarColor() {
    return 2131099888;
  }

  @Override
  protected void initInject() {
    ButterKnife.bind(this);
    ARouter.getInstance().inject(this);
  }

  private void saveKeyword(String keyword) {
    SearchManager.getInstance().addKeyword(keyword);
  }

  private void performSearch(String keyword) {
    AppActions.openSearchResult(keyword);
  }

  private void hideKeyboard() {
    KeyboardUtils.hideSoftInput(this.etSearch);
  }

  private void loadHotWords() {
    AppApi.getInstance().getHotWords(new ApiCallback<String>() {

      @Override
      public void onSuccess(String data) {
        // An empty response leaves the hot list as it was; otherwise the "data" field is parsed as
        // a list of HotEntity that replaces the adapter's contents.
        if (!StringUtils.isEmpty(data)) {
          List<HotEntity> list = ParseJsonUtils.parseListData(data, "data", HotEntity.class);
          hotAdapter.setNewData(list);
        }
      }

      @Override
      public void onError(ApiException e) {

      }
    });
  }

  // Shows at most the ten latest search terms as a header above the hot list
  private void loadSearchHistory() {
    List<String> history = SearchManager.getInstance().getHistory();
    if (history.size() > 10) {
      history = history.subList(0, 10);
    }
    if (!CollectionUtils.isEmpty(history)) {
      // The header is added only once; later calls only refresh historyAdapter, which
      // createHistoryHeader assigned when the header was made.
      if (hotAdapter.getHeaderLayoutCount() == 0) {
        hotAdapter.addHeaderView(createHistoryHeader());
      }
      // If history is empty, nothing changes here, so an existing header keeps its old entries.
      historyAdapter.setNewData(history);
    }
  }

  private View createHistoryHeader() {
    // The header has its own RecyclerView under the same R.id.recycler_view id, found inside the
    // inflated header rather than in the activity.
    View historyHeaderView = View.inflate(this, 2131558800, null);
    RecyclerView historyList = (RecyclerView) historyHeaderView.findViewById(R.id.recycler_view);
    historyList.setLayoutManager(new FlowLayoutManager());
    historyList.setHasFixedSize(true);
    // A new SearchHistoryAdapter replaces the field each time a header is built, for example after
    // clearHistory and a new saved term.
    historyList.setAdapter(historyAdapter = new SearchHistoryAdapter(keyword -> {
      applyHistoryKeyword(keyword);
    }));
    historyHeaderView.findViewById(2131364118).setOnClickListener(v -> {
      clearHistory(v);
    });

    return historyHeaderView;
  }

  private void applyHotKeyword(String keyword) {
    etSearch.setText(keyword);
    performSearch(keyword);
  }

  /**
   * Picking a history term searches it again without re-saving it.
   */
  private void applyHistoryKeyword(String history) {
    etSearch.setText(history);
    performSearch(history);
  }

  private void clearHistory(View view) {
    // After the header is removed, the next loadSearchHistory that finds entries builds a fresh
    // header and historyAdapter.
    SearchManager.getInstance().clearHistory();
    if (hotAdapter != null) {
      hotAdapter.removeAllHeaderView();
    }
  }

}
