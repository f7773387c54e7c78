/*
 * Loads advisor product lists for three type codes in one request and shows one titled section per
 * non-empty list inside the root LinearLayout. Each section view and its adapter are built once
 * per type and cached. Later loads only replace the adapter data and toggle sections between
 * VISIBLE and GONE. A reload happens only when startRefreshData receives 2.
 */
package com.velrodor.fragment.advisor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.adapter.AdvisorProductAdapter;
import com.velrodor.common.widget.UPCommonFragment;
import com.znz.goldfinger.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import market.BaseMarketHandler;
import product.AdvisorProduct;

public class HomeAdvisorFragment extends UPCommonFragment {
    /**
     * Sent as the request's type list and used as map keys. TYPES_NAME and TYPES_BG are parallel
     * arrays indexed the same way.
     */
    public static final int[] TYPES = {3, 32, 2};
    private final String[] TYPES_NAME = new String[]{"实战直播", "掘金课程", "热门观点"};
    private final int[] TYPES_BG = new int[]{R.drawable.home_szkc_header_bg,R.drawable.home_jjkc_header_bg,R.drawable.home_market_header_bg};
    private final Map<Integer, View> mTypeViews = new HashMap<>();
    private final Map<Integer, AdvisorProductAdapter> mTypeAdapters = new HashMap<>();
    private LinearLayout mContainer;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.home_advisor_fragment;
    }

    @Override
    public void initView(View root) {
        // The layout's root must be a LinearLayout; sections are appended to it as children.
        mContainer = (LinearLayout) root;
        requestData();
    }

    @Override
    public void startRefreshData(int type) {
        // Other refresh types are ignored.
        if (type != 2) {
            return;
        }
        requestData();
    }

    private void requestData() {
        // isAdded is checked before the request because getContext is needed, and again in the
        // callback because the fragment may be gone when the result arrives.
        if (!isAdded()) {
            return;
        }
        BaseMarketHandler
                .loadAdvisorData(getContext(), TYPES, null, result -> {
                    if (!isAdded()) {
                        return;
                    }
                    // On failure or null data nothing changes, so sections already shown stay as
                    // they are.
                    if (result.isSuccess() && result.data != null) {
                        for (int i = 0; i < TYPES.length; i++) {
                            int type = TYPES[i];
                            List<AdvisorProduct> list = result.data.get(type);
                            // A missing or empty list hides that type's section if one was created
                            // earlier.
                            if (list != null && !list.isEmpty()) {
                                showView(list, type,TYPES_NAME[i]);
                            } else {
                                hideView(type);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing for a type whose section has never been built.
     */
    private void hideView(int type) {
        View view = mTypeViews.get(type);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every section built so far, but keeps the cached views and adapters.
     */
    private void clearAllView() {
        for (int i = 0; i < TYPES.length; i++) {
            int type = TYPES[i];
            View view = mTypeViews.get(type);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showView(List<AdvisorProduct> list, int type,String title) {
        AdvisorProductAdapter productAdapter;

        productAdapter = mTypeAdapters.get(type);
        if (productAdapter == null) {
            productAdapter = new AdvisorProductAdapter(type);
            mTypeAdapters.put(type, productAdapter);
        }
        // The adapter is reused, so each load replaces its list.
        productAdapter.setDataList(list);

        View view = mTypeViews.get(type);
        // Sections are added in order of first non-empty result. For example, if the first load
        // has data only for 2, its section comes first, and a later load with 3 appends that
        // section below it.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.home_tg_title_layout, mContainer, false);
            TextView textView = view.findViewById(R.id.home_advisor_title_view);
            textView.setText(title);
            ImageView imageView = view.findViewById(R.id.home_advisor_header_bg);
            imageView.setImageResource(getTypeBg(type));
            RecyclerView recyclerView = view.findViewById(R.id.home_advisor_list);
            // The layout manager is picked only when the section is first built.
            RecyclerView.LayoutManager layoutManager = getLayoutManagerByType(list.size(), type);
            if (layoutManager instanceof GridLayoutManager) {
                productAdapter.setDefaultSpanCount(((GridLayoutManager) layoutManager).getSpanCount());
            }
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(productAdapter);

            // Every section inflates the same layout, so each list gets its own generated id
            // instead of sharing one.
            recyclerView.setId(View.generateViewId());
            mContainer.addView(view);
            mTypeViews.put(type, view);
        }
        view.setVisibility(View.VISIBLE);
    }

    private int getTypeBg(int type) {
        // Any type other than the first two falls to the third background; for example, 32 matches
        // TYPES[1] and gets TYPES_BG[1].
        if (TYPES[0] == type) {
            return TYPES_BG[0];
        } else if (TYPES[1] == type) {
            return TYPES_BG[1];
        } else {
            return TYPES_BG[2];
        }
    }

    private RecyclerView.LayoutManager getLayoutManagerByType(int size, int type) {
        if (type == TYPES[0]) {
            // In a horizontal GridLayoutManager the span count is the number of rows, so this
            // gives 2 rows scrolling sideways and the next branch gives 3. Any other type gets a
            // vertical list.
            return new GridLayoutManager(getContext(), 2, LinearLayoutManager.HORIZONTAL, false);
        } else if (type == TYPES[1]) {
            return new GridLayoutManager(getContext(), 3, LinearLayoutManager.HORIZONTAL, false);
        } else {
            return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        }
    }
}
