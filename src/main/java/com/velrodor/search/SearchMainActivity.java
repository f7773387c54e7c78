/*
 * Runs the search screen: one input box drives a fragment swap between an empty-state page and a
 * result page, and each edit is forwarded to the result page to search. The launching intent's
 * data URI supplies the watchlist group for StockSorter, and a filter that switches the page into
 * pick mode, where a chosen stock is returned to the caller. Fragments reach the input text, the
 * search manager and history through the Callback methods. Only one search page stays open,
 * tracked by a static weak reference. A connectivity receiver tells both fragments when the
 * network comes back, and a result from the OCR import page opens the watchlist.
 */
package com.velrodor.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.StockSorter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.keyboard.SecurityKeyboardHelper;
import com.velrodor.search.manager.UPSearchManager;
import com.velrodor.search.ocr.StockOCRImportActivity;
import com.velrodor.search.provider.UPSearchStockProvider;
import com.velrodor.search.view.SearchFrameLayout;

import app.iconconfig.IconConfigLoader;
import app.quote.model.Session2;
import app.search.SearchHistoryStore;
import app.search2.SearchHelper;
import app.user.model.RecordInfo;
import app.util3.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the fragments' Callback, so the empty and result pages read the input, write history
 * and open stocks through this activity.
 */
public class SearchMainActivity extends UPBaseActivity implements TextWatcher, View.OnClickListener, SearchBaseFragment.Callback {
    /**
     * Fragment tags used by showFragment to find an instance already added to the fragment
     * manager, so it is reused rather than added twice.
     */
    private static final String TAG_EMPTY = "empty";
    private static final String TAG_RESULT = "result";

    /**
     * 上一个搜索页实例，新页面创建时将其关闭
     */
    private static WeakReference<SearchMainActivity> sPreActivity;
    /**
     * Created once and registered in onStart; unregistered and set to null in onDestroy.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Set in onDestroy; guards the posted keyboard switch and is reported to fragments through
     * isActivityDestroy.
     */
    private boolean mIsDestroyed = false;

    private EditText mEditText;
    private TextView mSearchTv;
    private View mClearView;

    private SearchBaseFragment mEmptyFragment;
    private SearchBaseFragment mResultFragment;

    private UPSearchManager mManager;

    /**
     * The launching intent, kept so setResult can put the picked stock on it and return it.
     */
    private Intent resultIntent = null;

    /**
     * Read from the data URI query or, without a URI, from the intent extra; any non-empty value
     * sets fromPick.
     */
    private String filter;
    public boolean fromPick;
    /**
     * 分组id
     */
    private int mNowGroupId;
    /**
     * 分组名字
     */
    private String mNowGroupName;
    /**
     * 默认的分组名字
     */
    private static final String DEFAULT_GROUP_NAME = "我的自选";
    /**
     * 默认的分组id
     */
    private static final int DEFAULT_GROUP_ID = 0;

    /**
     * Drives the custom keyboard bound to the input box; the back key, the back button and touches
     * on the fragment area all go through it.
     */
    private SecurityKeyboardHelper mKeyboardManager;

    @Override
    public int statusBarColorWhenCreate() {
        // The status bar takes the same color as the search divider.
        return getResources().getColor(SearchColorRes.colorSearchDivider);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A fresh launch closes the previous search page; on recreation from saved state, the old
        // instance is left alone. The reference is replaced before super.onCreate.
        if (sPreActivity != null && sPreActivity.get() != null && savedInstanceState == null) {
            sPreActivity.get().finish();
        }
        sPreActivity = new WeakReference<>(this);
        super.onCreate(savedInstanceState);

        // The group id and name come from the intent's data URI, with defaults 0 and the default
        // name, and are handed to StockSorter. For example, a URI query with groupId=5 and no
        // groupName gives id 5 with the default name.
        if (getIntent() != null) {
            RecordInfo recordInfo = new RecordInfo();
            mNowGroupId = getGroupId(getIntent());
            mNowGroupName = getGroupName(getIntent());
            recordInfo.groupId = mNowGroupId;
            recordInfo.groupName = mNowGroupName;
            // StockSorter holds this provider statically; onDestroy clears it only if this page is
            // still the latest one.
            StockSorter.setProvider(recordInfo);
        } else {
            RecordInfo recordInfo = new RecordInfo();
            recordInfo.groupName = DEFAULT_GROUP_NAME;
            recordInfo.groupId = DEFAULT_GROUP_ID;
            StockSorter.setProvider(recordInfo);
        }
        setContentView(SearchLayout.mainActivity);

        mEditText = (EditText) findViewById(SearchId.searchInput);
        mEditText.addTextChangedListener(this);
        mEditText.setOnClickListener(this);

        mClearView = findViewById(SearchId.clearButton);
        mClearView.setOnClickListener(this);

        mSearchTv = (TextView) findViewById(SearchId.searchButton);
        mSearchTv.setOnClickListener(this);
        findViewById(SearchId.backButton).setOnClickListener(this);
        findViewById(SearchId.importButton).setOnClickListener(this);

        View input = findViewById(SearchId.searchInputLayout);
        ((SearchFrameLayout) findViewById(SearchId.fragmentContainer)).setOnMotionEventListener(() -> mKeyboardManager.toggleKeyboard());
        mKeyboardManager = new SecurityKeyboardHelper(this, getWindow());
        mKeyboardManager.bindEditText(mEditText);
        mKeyboardManager.bindTriggerView(input);
        // Posted so the keyboard switch waits until the input view is laid out; the flag skips it
        // if the page was destroyed first.
        mEditText.post(() -> {
            if (!mIsDestroyed) {
                mKeyboardManager.switchKeyboardType(3);
            }
        });
        initData();
    }

    private int getGroupId(Intent intent) {
        if (intent.getData() != null) {
            String groupId = intent.getData().getQueryParameter("groupId");
            if (TextUtils.isEmpty(groupId)) {
                return DEFAULT_GROUP_ID;
            } else {
                // A non-numeric groupId such as "abc" makes parseInt throw NumberFormatException
                // during onCreate.
                return Integer.parseInt(groupId);
            }
        } else {
            return DEFAULT_GROUP_ID;
        }
    }

    private String getGroupName(Intent intent) {
        if (intent.getData() != null) {
            String name = intent.getData().getQueryParameter("groupName");
            if (TextUtils.isEmpty(name)) {
                return DEFAULT_GROUP_NAME;
            } else {
                return name;
            }
        } else {
            return DEFAULT_GROUP_NAME;
        }
    }

    private void initData() {
        resultIntent = getIntent();
        // A data URI takes precedence: its filter query is used, and the extra is only read when
        // there is no URI.
        Uri uri = resultIntent.getData();
        if (uri != null) {
            filter = uri.getQueryParameter("filter");
        } else {
            filter = resultIntent.getStringExtra("filter");
        }
        fromPick = !TextUtils.isEmpty(filter);

        // The manager gets a single stock provider and is released in onDestroy.
        mManager = new UPSearchManager(this);
        UPSearchStockProvider provider = new UPSearchStockProvider(this);
        mManager.setProviders(provider);
        // Both pages are created up front and kept in fields; the empty page is shown first, and
        // edits switch between them.
        mResultFragment = SearchResultFragment.instance(this);
        mEmptyFragment = SearchEmptyFragment.instance(this);
        showFragment(mEmptyFragment, TAG_EMPTY);

        // 页面启动时重新加载图标配置
        IconConfigLoader.getInstance(mActivity).reload();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver();
    }

    /**
     * Reuses the existing receiver object but builds a new filter on each call. It reacts only
     * when a connectivity change leaves the network available, and notifies both pages.
     */
    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean isAvailable = NetworkUtils.isNetworkAvailable(context);
                    if (isAvailable) {
                        if (mEmptyFragment != null) {
                            mEmptyFragment.onNetworkAvailable();
                        }
                        if (mResultFragment != null) {
                            mResultFragment.onNetworkAvailable();
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Skips a null page or one already visible. Otherwise there are three cases by tag: no page
     * with that tag yet, so the current one is detached and this one added; a different instance
     * under the tag, which is removed and replaced; or the same instance, detached earlier, which
     * is attached again. Active states are swapped, and the commit runs at once, even after state
     * was saved, so the new page is in place before the caller continues.
     */
    private void showFragment(SearchBaseFragment fragment, String tag) {
        if (fragment != null && !fragment.isVisibleToUser()) {
            final FragmentManager manager = getSupportFragmentManager();
            final SearchBaseFragment currentFragment = (SearchBaseFragment) manager.findFragmentById(SearchId.fragmentContainer);

            // The container already shows this page, so no transaction is needed.
            if (currentFragment == fragment) {
                return;
            }
            Fragment existFragment = manager.findFragmentByTag(tag);
            FragmentTransaction trans = manager.beginTransaction();
            if (existFragment == null) {
                if (currentFragment != null) {
                    trans.detach(currentFragment);
                }
                trans.add(SearchId.fragmentContainer, fragment, tag);
            } else {
                if (existFragment != fragment) {
                    if (currentFragment != existFragment) {
                        trans.detach(currentFragment);
                    }
                    trans.remove(existFragment);
                    trans.add(SearchId.fragmentContainer, fragment, tag);
                } else {
                    if (currentFragment != null) {
                        trans.detach(currentFragment);
                    }
                    trans.attach(existFragment);
                }
            }

            if (currentFragment != null) {
                currentFragment.setActiveState(false);
            }
            fragment.setActiveState(true);
            trans.commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The receiver is released first. The manager is released last, after the destroyed flag
        // is set.
        super.onDestroy();
        unRegisterReceiver();
        // Clears the group provider set in onCreate so it does not outlive this page, unless a newer
        // search page has since set its own.
        if (sPreActivity != null && sPreActivity.get() == this) {
            StockSorter.setProvider(null);
        }
        mIsDestroyed = true;
        mManager.release();
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public boolean isActivityDestroy() {
        return mIsDestroyed;
    }

    @Override
    public String getCurrentInput() {
        // Fragments read the query through this method, so the input box is the single source of
        // the search text.
        return mEditText.getText().toString();
    }

    @Override
    public void setInputText(String text) {
        // Setting the text fires afterTextChanged, which switches pages and searches. The cursor
        // is then moved to the end; a null text would throw at length().
        mEditText.setText(text);
        mEditText.setSelection(text.length());
    }

    @Override
    public UPSearchManager getManager() {
        return mManager;
    }

    public void gotoTab(int tab) {
        // Delegates to the result page, which sets its pager to that tab.
        mResultFragment.gotoTab(tab);
    }

    /**
     * 将条目写入本地历史记录
     */
    public void insertToHistory(Session2 session) {
        // The history lists what the user can search again, so the stock's name is stored, as a
        // tapped result row does.
        SearchHistoryStore.getInstance(this).addHistory(session.name);

    }

    /**
     * 将输入框内的内容写入历史记录
     */
    public void insertToHistory() {
        // Blank input is not stored.
        String input = getCurrentInput();
        if(!TextUtils.isEmpty(input)){
            SearchHistoryStore.getInstance(this).addHistory(input);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text shows the empty page and hides the clear button. setActiveState is called
        // again because showFragment returns early when the page is already visible.
        if (TextUtils.isEmpty(s)) {
            showFragment(mEmptyFragment, TAG_EMPTY);
            mEmptyFragment.setActiveState(true);
            mClearView.setVisibility(View.GONE);
        }else{
            showFragment(mResultFragment, TAG_RESULT);
            mClearView.setVisibility(View.VISIBLE);
        }
        // Every edit, even to empty text, is forwarded; the result page passes it on only while it
        // is visible.
        mResultFragment.onTextChanged(s.toString());
    }

    /**
     * 打开股票列表，并将点击的条目写入历史记录
     *
     * @param position      点击的位置
     * @param exportDataSet 股票列表
     */
    @Override
    public void onStockItemClick(int position, List<Session2> exportDataSet) {
        // The stock list opens first. History is written only for a valid index with a non-null
        // item; for example, position 3 in a 3-item list opens the list but records nothing.
        UPRouterUtil.openStockList(this, exportDataSet, position);
        if (position >= 0 && exportDataSet != null && position < exportDataSet.size()
                && exportDataSet.get(position) != null) {
            insertToHistory(exportDataSet.get(position));
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == SearchId.clearButton) {
            // Clearing the text fires afterTextChanged with empty text, which brings back the
            // empty page.
            mEditText.setText(null);
        } else if (v.getId() == SearchId.backButton) {
            mKeyboardManager.hideCustomKeyboard();
            finish();
        } else if (v.getId() == SearchId.searchInput) {
            // Tapping the input box reopens the keyboard only when it is hidden.
            if (!mKeyboardManager.isKeyboardVisible()) {
                mKeyboardManager.switchKeyboardType(3);
            }
        } else if (v.getId() == SearchId.importButton) {
            gotoImportStockActivity();
        } else if (v.getId() == SearchId.searchButton) {
            // An empty input only shows a hint. A non-empty input starts no search here, because
            // searching is driven by text changes; it is kept in the history.
            if (TextUtils.isEmpty(getCurrentInput())) {
                showToast("请输入搜索内容");
            } else {
                insertToHistory();
            }

        }
    }

    /**
     * 将选中的条目作为结果返回并关闭页面
     */
    public void setResult(Session2 session) {
        // A null session is ignored. Otherwise it is wrapped in a one-item ArrayList under the
        // "result" extra of the launching intent, returned with RESULT_OK, and the page closes.
        if (session != null) {
            ArrayList<Session2> result = new ArrayList<>(1);
            result.add(session);
            resultIntent.putExtra("result", result);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the keyboard; the page closes only when there was no keyboard to
        // dismiss.
        if (!mKeyboardManager.dismissKeyboard()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used for the OCR import page. A successful import opens the
        // watchlist and closes this page.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            UPRouterUtil.openOptional(this, "optional");
            finish();
        }
    }

    private void gotoImportStockActivity() {
        Intent intent = new Intent(this, StockOCRImportActivity.class);
        startActivityForResult(intent, 0);
    }
}
