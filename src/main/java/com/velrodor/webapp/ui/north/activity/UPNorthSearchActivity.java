/*
 * Search screen that binds its input field to SecurityKeyboardHelper and places
 * UPNorthSearchDefaultFragment into the content area. After layout, a posted task switches the
 * keyboard type unless onDestroy has already run, tracked through mIsDestroyed. The text-watcher
 * and click callbacks have empty bodies, so typing and tapping the field trigger no handling in
 * this class.
 */
package com.velrodor.webapp.ui.north.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.widget.keyboard.SecurityKeyboardHelper;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.ui.north.fragment.UPNorthSearchDefaultFragment;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPNorthSearchActivity extends UPBaseWebAppActivity implements TextWatcher, View.OnClickListener{
    private EditText mEditText;
    private TextView mTvCancel;
    private SecurityKeyboardHelper mKeyboardManager;
    /**
     * Set in onDestroy and read by the posted keyboard task, so that task skips its work if the
     * activity is gone before it runs.
     */
    private boolean mIsDestroyed = false;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UPNorthSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.up_layout_north_search_activity;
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
        mEditText = findViewById(IdRes2.edt_search);
        mEditText.addTextChangedListener(this);
        mEditText.setOnClickListener(this);
        mTvCancel = findViewById(IdRes2.tv_cancel);
        mKeyboardManager = new SecurityKeyboardHelper(this, getWindow());
        mKeyboardManager.bindEditText(mEditText);
        // Posting defers the keyboard switch until the field's queued UI work has run.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsDestroyed) {
                    mKeyboardManager.switchKeyboardType(3);
                }
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        UPNorthSearchDefaultFragment fragment = new UPNorthSearchDefaultFragment();
        transaction.replace(IdRes2.layout_content,fragment);
        // A plain commit throws IllegalStateException if the activity state has already been
        // saved.
        transaction.commit();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so any keyboard task still queued becomes a no-op.
        mIsDestroyed = true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
