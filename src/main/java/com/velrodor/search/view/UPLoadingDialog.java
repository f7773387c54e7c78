/*
 * Dialog in the search style that shows the loading layout and cannot be dismissed by touching
 * outside it; setCanceledOnTouchOutside runs in onCreate, on first show.
 */
package com.velrodor.search.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velrodor.search.SearchLayout;
import com.velrodor.search.SearchStyleRes;

public class UPLoadingDialog extends Dialog {
    public UPLoadingDialog(@NonNull Context context) {
        super(context, SearchStyleRes.styleSearch);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SearchLayout.loadingDialog);
        setCanceledOnTouchOutside(false);
    }
}
