/*
 * A search screen whose single fragment container follows the input text: empty text shows the
 * default fragment, and any other text shows a result fragment built for the trimmed text. A
 * security keyboard helper owns the input field. It is switched to type 3 once the view has been
 * laid out, and again whenever the field is tapped while the keyboard is hidden. Each text change
 * replaces the fragment, so the container always reflects the latest input.
 */
package com.velrodor.webapp.ui.lhzy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.widget.keyboard.SecurityKeyboardHelper;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.ui.lhzy.fragment.UPSearchDefaultFragment;
import com.velrodor.webapp.ui.lhzy.fragment.UPSearchResultFragment;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPLhzySearchActivity extends UPBaseWebAppActivity implements View.OnClickListener, TextWatcher {

    private EditText mSearchInput;
    private SecurityKeyboardHelper mKeyboardManager;

    private static final String PARAM_DATE = "params_date";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UPLhzySearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.activity_lhzy_search;
    }

    @Override
    public String getTitleId() {
        return "搜索";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mSearchInput = findViewById(IdRes2.search_input);
        // The helper is created with this activity's window and then bound to the input, so the
        // keyboard it shows drives this field.
        mKeyboardManager = new SecurityKeyboardHelper(this, getWindow());
        mKeyboardManager.bindEditText(mSearchInput);
        // Posting defers the keyboard switch until the field is attached. The mIsDestroyed check
        // skips it if the activity was torn down before the post ran.
        mSearchInput.post(() -> {
            if (!mIsDestroyed) {
                mKeyboardManager.switchKeyboardType(3);
            }
        });

        mSearchInput.addTextChangedListener(this);
        // Puts the default fragment in the container before any text is typed.
        switchDefaultFragment();
        // Taps re-open the keyboard only when it is hidden, so tapping a field whose keyboard is
        // already up changes nothing.
        mSearchInput.setOnClickListener(v -> {
            if (!mKeyboardManager.isKeyboardVisible()) {
                mKeyboardManager.switchKeyboardType(3);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void switchDefaultFragment() {
        final UPSearchDefaultFragment fragment = UPSearchDefaultFragment.instance();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction currentTransaction = fragmentManager.beginTransaction();
        currentTransaction.replace(IdRes2.fragment_container, fragment);
        currentTransaction.commit();
    }

    private void switchSearchResultFragment(String key) {
        UPSearchResultFragment resultFragment = UPSearchResultFragment.instance(key);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction currentTransaction = fragmentManager.beginTransaction();
        currentTransaction.replace(IdRes2.fragment_container, resultFragment);
        currentTransaction.commit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The emptiness test uses the untrimmed text but the key is trimmed. For example, input of
        // two spaces is not empty, so a result fragment is created with the key "".
        if (!TextUtils.isEmpty(s)) {
            switchSearchResultFragment(mSearchInput.getText().toString().trim());
        } else {
            switchDefaultFragment();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
