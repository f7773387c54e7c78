/*
 * Declares four fragment callbacks: context-based title, network notice, active flag, int-keyed
 * refresh.
 */
package com.velrodor.common.widget;

import android.content.Context;

/**
 * Fragment的懒加载器
 *
 */
public interface LazyFragment {

    String getFragmentTitle(Context context);

    void onNetworkAvailable();

    void setActiveState(boolean isActive);

    void startRefreshData(int from);

}
