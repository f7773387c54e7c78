/*
 * Shows a bottom-sheet dialog of extra quote fields for one instrument and, for instruments whose
 * category passes StatusCodes.isCode1Or3, adds a second tab of related area, industry and subject
 * boards. The caller should pass a Session2 through setData before the dialog builds its view,
 * because onCreateView picks the single-page or two-tab layout from that data. HandicapHqFragment
 * picks a grid of cell ids from category, setCode and subType, builds one title/value view pair
 * per id, and repaints the values from each new Session2 by switching on the id tag of each value
 * view. HandicapBlockFragment requests the related boards once, caches them, then asks the monitor
 * agent for their quotes and writes change ratios back into the cached objects before rebinding
 * its rows.
 */
package com.velrodor.market.stock.fragment;

import static com.velrodor.market.MarketViewIds.*;

import app.market.chip.StockTextUtil;
import app.market.ChangeColors;
import app.quote.api.BaseConfig;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.quote.model.StockQuoteData;
import app.market.request.MarketRequests;
import app.util3.DoubleUtils;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.common.widget.UPTabLayout;
import com.velrodor.market.IndexCodeUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketDimens;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.sdk.market.UPMarketMonitorAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketStockHandicapMoreFragment extends BottomSheetDialogFragment {

    /**
     * Equals 99999.99 (9999999 divided by 100). For setCode 47, a limitUpPrice at or above this
     * value makes the k8 cell show "--" instead of a price.
     */
    private static final double XSB_NON_UP_PRICE = 9999999 / 100.0D;

    /**
     * Maps each cell id used in the grids of HandicapHqFragment to the string resource for its
     * title. Any id placed in a grid needs an entry here, because SparseIntArray.get returns 0 for
     * a missing key and that 0 would then be passed to getString as a resource id.
     */
    private static final SparseIntArray sTitleMap = new SparseIntArray();

    static {
        sTitleMap.put(A8, MarketStringRes.R2);
        sTitleMap.put(a9, MarketStringRes.s3);
        sTitleMap.put(c9, MarketStringRes.u3);
        sTitleMap.put(K7, MarketStringRes.Z1);
        sTitleMap.put(l8, MarketStringRes.C2);
        sTitleMap.put(Z6, MarketStringRes.r1);
        sTitleMap.put(k8, MarketStringRes.B2);
        sTitleMap.put(j8, MarketStringRes.A2);
        sTitleMap.put(k7, MarketStringRes.z1);
        sTitleMap.put(l7, MarketStringRes.A1);
        sTitleMap.put(m7, MarketStringRes.B1);
        sTitleMap.put(T6, MarketStringRes.l1);
        sTitleMap.put(U6, MarketStringRes.m1);
        sTitleMap.put(T8, MarketStringRes.l3);
        sTitleMap.put(K8, MarketStringRes.c3);
        sTitleMap.put(p7, MarketStringRes.E1);
        sTitleMap.put(r7, MarketStringRes.G1);
        sTitleMap.put(X8, MarketStringRes.q3);
        sTitleMap.put(Y8, MarketStringRes.r3);
        sTitleMap.put(P7, MarketStringRes.e2);
        sTitleMap.put(B8, MarketStringRes.S2);
        sTitleMap.put(N8, MarketStringRes.f3);
        sTitleMap.put(W8, MarketStringRes.o3);
        sTitleMap.put(P8, MarketStringRes.h3);
        sTitleMap.put(Q8, MarketStringRes.i3);
        sTitleMap.put(f7, MarketStringRes.w1);
        sTitleMap.put(F7, MarketStringRes.U1);
        sTitleMap.put(R8, MarketStringRes.j3);
        sTitleMap.put(g7, MarketStringRes.x1);
        sTitleMap.put(G7, MarketStringRes.V1);
        sTitleMap.put(h7, MarketStringRes.y1);
        sTitleMap.put(H7, MarketStringRes.W1);
        sTitleMap.put(v8, MarketStringRes.M2);
        sTitleMap.put(D8, MarketStringRes.U2);
        sTitleMap.put(C8, MarketStringRes.T2);
        sTitleMap.put(z8, MarketStringRes.Q2);
        sTitleMap.put(L7, MarketStringRes.a2);
        sTitleMap.put(o7, MarketStringRes.D1);
        sTitleMap.put(w8, MarketStringRes.N2);
        sTitleMap.put(y8, MarketStringRes.P2);
        sTitleMap.put(I8, MarketStringRes.a3);
        sTitleMap.put(o8, MarketStringRes.F2);
        sTitleMap.put(V8, MarketStringRes.n3);
        sTitleMap.put(E8, MarketStringRes.W2);
        sTitleMap.put(F8, MarketStringRes.X2);
        sTitleMap.put(r8, MarketStringRes.I2);
        sTitleMap.put(s8, MarketStringRes.J2);
        sTitleMap.put(b9, MarketStringRes.t3);
        sTitleMap.put(M7, MarketStringRes.b2);
        sTitleMap.put(U8, MarketStringRes.m3);
        sTitleMap.put(h8, MarketStringRes.y2);
        sTitleMap.put(q7, MarketStringRes.F1);
        sTitleMap.put(O7, MarketStringRes.d2);
        sTitleMap.put(d9, MarketStringRes.v3);
        sTitleMap.put(N7, MarketStringRes.c2);
        sTitleMap.put(i8, MarketStringRes.z2);
        sTitleMap.put(e7, MarketStringRes.v1);
        sTitleMap.put(G8, MarketStringRes.Y2);
        sTitleMap.put(W6, MarketStringRes.o1);
        sTitleMap.put(g9, MarketStringRes.y3);
        sTitleMap.put(H8, MarketStringRes.Z2);
        sTitleMap.put(f9, MarketStringRes.x3);
        sTitleMap.put(n8, MarketStringRes.E2);
        sTitleMap.put(m8, MarketStringRes.D2);
        sTitleMap.put(e9, MarketStringRes.w3);
        sTitleMap.put(x8, MarketStringRes.O2);
        sTitleMap.put(I7, MarketStringRes.X1);
        sTitleMap.put(Q7, MarketStringRes.f2);
        sTitleMap.put(J7, MarketStringRes.Y1);
        sTitleMap.put(R7, MarketStringRes.g2);
        sTitleMap.put(T7, MarketStringRes.i2);
        sTitleMap.put(V7, MarketStringRes.k2);
        sTitleMap.put(X7, MarketStringRes.m2);
        sTitleMap.put(Z7, MarketStringRes.o2);
        sTitleMap.put(S7, MarketStringRes.h2);
        sTitleMap.put(Y7, MarketStringRes.n2);
        sTitleMap.put(U7, MarketStringRes.j2);
        sTitleMap.put(W7, MarketStringRes.l2);
        sTitleMap.put(Z8, MarketStringRes.p3);
        sTitleMap.put(b7, MarketStringRes.s1);
        sTitleMap.put(J8, MarketStringRes.b3);
        sTitleMap.put(O8, MarketStringRes.g3);
        sTitleMap.put(p8, MarketStringRes.G2);
        sTitleMap.put(t8, MarketStringRes.K2);
        sTitleMap.put(q8, MarketStringRes.H2);
        sTitleMap.put(u8, MarketStringRes.L2);
        sTitleMap.put(d7, MarketStringRes.u1);
        sTitleMap.put(M8, MarketStringRes.e3);
        sTitleMap.put(u7, MarketStringRes.J1);
        sTitleMap.put(x7, MarketStringRes.M1);
        sTitleMap.put(y7, MarketStringRes.N1);
        sTitleMap.put(s7, MarketStringRes.H1);
        sTitleMap.put(w7, MarketStringRes.L1);
        sTitleMap.put(v7, MarketStringRes.K1);
        sTitleMap.put(E7, MarketStringRes.T1);
        sTitleMap.put(z7, MarketStringRes.O1);
        sTitleMap.put(C7, MarketStringRes.R1);
        sTitleMap.put(A7, MarketStringRes.P1);
        sTitleMap.put(D7, MarketStringRes.S1);
        sTitleMap.put(B7, MarketStringRes.Q1);
        sTitleMap.put(t7, MarketStringRes.I1);
        sTitleMap.put(c8, MarketStringRes.t2);
        sTitleMap.put(b8, MarketStringRes.s2);
        sTitleMap.put(g8, MarketStringRes.x2);
        sTitleMap.put(e8, MarketStringRes.v2);
        sTitleMap.put(d8, MarketStringRes.u2);
        sTitleMap.put(f8, MarketStringRes.w2);
        sTitleMap.put(a8, MarketStringRes.r2);
        sTitleMap.put(S8, MarketStringRes.k3);
        sTitleMap.put(Y6, MarketStringRes.q1);
        sTitleMap.put(X6, MarketStringRes.p1);
    }

    /**
     * Page index that the ViewPager opens on in the two-tab layout; it has no effect on the
     * single-page layout.
     */
    private int mPosition = 0;
    /**
     * Last quote passed to setData; onCreateView reads it to choose between the two layouts.
     */
    private Session2 mData;
    /**
     * Set true only after show actually hands the dialog to the FragmentManager, and set back to
     * false in onDestroy, so it stays true while the dialog is merely dismissed but not yet
     * destroyed.
     */
    private boolean mShowing;
    /**
     * Optional callback, run from onDismiss after the dialog has closed.
     */
    private OnDismissListener mListener;
    /**
     * Built with this instance. Index 0 is the only child used by the single-page layout; in the
     * tab layout the array order is the tab order, so mPosition 0 opens the quote-field page and 1
     * the boards page.
     */
    private MarketBaseFragment[] mFragments = new MarketBaseFragment[]{
            new HandicapHqFragment(),
            new HandicapBlockFragment()};

    public MarketStockHandicapMoreFragment() {
    }

    /**
     * The index lives only in a field, so an instance rebuilt through the no-argument constructor
     * starts on page 0.
     */
    public MarketStockHandicapMoreFragment(int selectIndex) {
        this.mPosition = selectIndex;
    }

    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, IndexCodeUtil.a);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        // Null data or a category outside isCode1Or3 gives the single-page layout with only the
        // quote-field child, so the boards tab appears only when setData ran beforehand with a
        // qualifying category.
        if (mData == null || !StatusCodes.isCode1Or3(mData.category)) {
            rootView = inflater.inflate(MarketLayoutIds.t2, container, false);
            rootView.findViewById(D5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // commitAllowingStateLoss does not throw when the host state is already saved; the
            // cost is that this transaction may be lost if that state is later restored.
            getChildFragmentManager().beginTransaction().replace(of, mFragments[0]).commitAllowingStateLoss();
            // The pager branch makes no setActiveState call; this one is specific to the child
            // placed directly in the container.
            mFragments[0].setActiveState(true);
        } else {
            // Two-tab layout: both children from mFragments go into one pager adapter, with titles
            // taken from each child's getFragmentTitle.
            rootView = inflater.inflate(MarketLayoutIds.s2, container, false);
            ViewPager viewPager = rootView.findViewById(uk);
            UPTabLayout tabLayout = rootView.findViewById(Wi);

            UPCommonPagerAdapter pagerAdapter = new UPCommonPagerAdapter(getChildFragmentManager());
            for (MarketBaseFragment fragment : mFragments) {
                pagerAdapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
            }
            viewPager.setAdapter(pagerAdapter);
            // A limit of 1 keeps one page on each side of the current one alive, so with two pages
            // both children stay created while the user swipes.
            viewPager.setOffscreenPageLimit(1);
            // ViewPager clamps the index to the adapter range, so an out-of-range mPosition opens
            // the nearest valid page rather than failing.
            viewPager.setCurrentItem(mPosition);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Links the tabs to the pager so selecting a tab changes the page and swiping moves
            // the tab indicator.
            tabLayout.setupWithViewPager(viewPager);
            rootView.findViewById(D5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here rather than in onDismiss, so isShowing reports true until the fragment
        // itself is destroyed.
        mShowing = false;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; with none set, dismissal only runs the base-class handling.
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Forwards the same Session2 to both children so whichever page is visible can repaint from
     * it. Call before show so onCreateView sees the category.
     */
    public void setData(Session2 data) {
        mData = data;
        for (MarketBaseFragment fragment : mFragments) {
            fragment.setData(data);
        }
    }

    /**
     * Only HandicapHqFragment uses the main-stock quote, and a null argument is dropped so an
     * earlier main-stock value is kept.
     */
    void setMainStockData(Session2 mainStockData) {
       for (MarketBaseFragment fragment : mFragments) {
            if (fragment instanceof HandicapHqFragment) {
                if (mainStockData != null){
                    ((HandicapHqFragment) fragment).setMainStockData(mainStockData);
                }
            }
        }
    }

    public void setOnDisMissListener(OnDismissListener listener) {
        mListener = listener;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Showing after the host state is saved would make the FragmentManager commit fail, so in
        // that case nothing happens and mShowing keeps its value.
        if (!fragmentManager.isStateSaved()) {
            super.show(fragmentManager, tag);
            mShowing = true;
        }
    }

    /**
     * Notified once per dismissal, after the base-class onDismiss has run.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Child page that lays out a grid of title/value cells for the current quote and fills each
     * value from the matching Session2 field. initWithData builds the grid, while setData,
     * startRefreshData and setMainStockData repaint it.
     */
    public static class HandicapHqFragment extends MarketBaseFragment {

        /**
         * Second quote whose nowPrice and details feed the n8, f9 and e9 cells; it is reapplied
         * after every full repaint so those cells are not left stale.
         */
        private Session2 mMainStockData;

        /**
         * Title views in the same flattened order as mPopupValueViews, built together in initView.
         */
        private TextView[] mPopupValueTitles;
        private TextView[] mPopupValueViews;

        /**
         * Returns null when details is null or empty; otherwise the first entry whose name equals
         * mData.code and whose id equals mData.setCode, or entry 0 when none matches. For example,
         * with details [A, B] and only B matching, B is returned; with no match, A.
         */
        private BaseConfig.Detail getRelationStockInfo(Session2 data) {
            BaseConfig.Detail detail = null;
            // The search needs mData; with mData null no entry can match, so entry 0 is returned.
            if (data.details != null && data.details.size() > 0){
                int look_position = 0;
                for (int i = 0; i < data.details.size(); i++) {
                    if (mData != null && data.details.get(i) != null && TextUtils.equals(data.details.get(i).name, mData.code) && data.details.get(i).id == mData.setCode) {
                        detail = data.details.get(i);
                        look_position = i ;
                        break;
                    }
                }
                // After the loop, look_position is either the matching index or still 0, so this
                // line gives the fallback to the first entry.
                detail = data.details.get(look_position);
            }
            return detail;
        }

        @Override
        public int getFragmentLayoutId() {
            return MarketLayoutIds.r2;
        }

        @Override
        public String getFragmentTitle(Context context) {
            return context.getString(MarketStringRes.b6);
        }

        @Override
        public void initView(View view) {

        }

        /**
         * Chooses the grid of cell ids from the quote type and hands it to initView. Branches are
         * tested in order and the first match wins, so a quote meeting several conditions takes
         * the earliest layout. Each inner array is one group separated from the next by a divider.
         */
        @Override
        public void initWithData(View view, @NonNull Session2 data) {
            // Vertical gap between rows of the same group and horizontal inset of the outer cells;
            // one branch below swaps the inset for a different dimension.
            int defaultRowMargin = getResources().getDimensionPixelSize(MarketDimens.F0);
            int defaultPadding = getResources().getDimensionPixelSize(MarketDimens.G0);

            int[][] items = null;
            // Category 23 is tested first and gets its own three groups, including the profile and
            // volatility cells U8 to e7.
            if (data.category == 23) {
                items = new int[][]{{K7, l8, A8, c9, k8, j8, Z6, N8}, {k7, l7, B8, P7, L7, M7}, {U8, h8, q7, O7, d9, N7, i8, e7}};
            } else if (data.category == 9) {
                // Category 9 with subType 7001 or 7002 adds H8 at the end of the third group; H8
                // is then computed from refPrice or details2.basePrice in updatePopupValues.
                if (data.subType == 7002 || data.subType == 7001)
                    items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, v8}, {k7, l7, B8, P7}, {X8, Y8, W8, T8, N8, H8}};
                else
                    items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, v8}, {k7, l7, B8, P7}, {X8, Y8, W8, T8, N8}};
            } else if (data.setCode == 2 || StatusCodes.isCode20To22(data.category) || data.setCode == 69) {
                // setCode 2 or 69, or a category in isCode20To22, uses the same test that later
                // picks two decimals for E8 and F8, so those cells agree with this layout.
                items = new int[][]{{K7, l8, A8, a9, Z6}, {k7, l7, B8, P7, X8, Y8, T8, N8}, {D8, E8, F8, C8, G7, R8, F7, P8, H7}};
            } else if (StockUtils.isMatchingType(data.setCode, data.category) || data.subType == 3006) {
                items = new int[][]{{K7, l8, A8, a9}, {T8, N8, k7, l7, g7, R8}, {K8, r7, p7}};
            } else if (StatusCodes.isCode27(data.category)) {
                // Category 27 is the only branch that changes the horizontal inset, replacing G0
                // with H0 for all cells.
                items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8}, {k7, l7, B8, P7, W8, T8, X8, Y8}, {D8, E8, F8, C8, r8, s8, g7, R8, f7, P8, J8}, {T6, U6, o7, x8}};
                defaultPadding = getResources().getDimensionPixelSize(MarketDimens.H0);
            } else if (StatusCodes.isCode80(data.category)) {
                // isCode80 starts with four groups; with hasExtraInfo, insert appends x8, I7, Q7
                // and J7 to the fourth, making it ten cells, which is five rows.
                items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8}, {k7, l7, B8, P7, W8, T8, X8, Y8}, {D8, E8, F8, C8, r8, s8}, {g7, R8, f7, P8, T6, U6}};

                if (data.hasExtraInfo){
                    items = insert(items, x8, I7, Q7, J7);
                }
            } else if (StockUtils.isCategory1To4(data.category)) {
                // For categories 1 to 4 the extra cells depend on the category read from mData,
                // not from the data argument: category 1 appends x8, Z8 and J7, category 3 appends
                // x8 and Z8, and 2 or 4 append nothing.
                items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8}, {k7, l7, B8, P7, W8, T8}, {X8, Y8, D8, E8, F8, C8}, {r8, s8, g7, R8, f7, P8}};

                if (mData.category == 1){
                    if (mData.hasExtraInfo) {
                        items = insert(items, x8, Z8, J7);
                    }
                } else if (mData.category == 3){
                    if (mData.hasExtraInfo) {
                        items = insert(items, x8, Z8);
                    }
                }
            } else if (data.category == 17) {
                // Category 17 has three layouts: subType 4006 with setCode 7, or subType 3019,
                // gives four groups ending in S8, Y6 and X6; other 4006 quotes get five groups;
                // anything else gets three.
                if ((data.subType == 4006 && data.setCode == 7) || data.subType == 3019) {
                    items = new int[][]{{K7, l8, A8, a9},
                            {k7, l7},
                            {g9, H8, f9, n8, m8, e9},
                            {S8, Y6, X6}};
                } else if (data.subType == 4006) {
                    items = new int[][]{{K7, l8, A8, a9, Z6, N8},
                            {k7, l7, B8, P7},
                            {X8, Y8, W8, T8},
                            {c8, b8, g8, e8, d8, f8, a8},
                            {g9, H8, f9, n8, m8, e9}};
                } else {
                    items = new int[][]{{K7, l8, A8, a9, Z6, N8},
                            {k7, l7, B8, P7},
                            {X8, Y8, W8, T8}};
                }
            } else if (data.setCode == 47) {
                // match_rule and close_after_trade default to 0 when flags is null, so such a
                // quote skips the first two branches and is placed by subType or the final layout.
                int match_rule = 0;
                int close_after_trade = 0;
                int timeline = 0;
                if (data.flags != null) {
                    match_rule = data.flags.transferType;
                    close_after_trade = data.flags.type;
                }

                if (data.details != null && !data.details.isEmpty()) {
                    timeline = data.details.get(0).position;
                }

                // For example, transferType 1 with type 10 fails both the first and second tests,
                // and unless subType is 3015 to 3018 it reaches the close_after_trade == 10 branch
                // with three groups.
                if (match_rule == 4 || match_rule == 3){
                    items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8},
                            {k7, l7, B8, P7, W8, T8},
                            {D8, C8, w8, g7, R8, f7, P8},
                            {y8, I8, o8, V8, G8, Z8, b7, O8}};
                } else if (close_after_trade != 10 && (match_rule == 1 || match_rule == 2)) {
                    // Reached only when type is not 10 and transferType is 1 or 2; the fourth
                    // group drops I8, o8 and V8 compared with the branch above.
                    items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8},
                            {k7, l7, B8, P7, W8, T8},
                            {D8, C8, w8, g7, R8, P8, f7},
                            {y8, G8, Z8, b7, O8}};
                } else {
                    // Inner subType checks come before close_after_trade == 10, so subType 3015 to
                    // 3018 decides the layout even when type is 10.
                    if (data.subType == 3016 || data.subType == 3015) {
                        items = new int[][]{{K7, l8, A8, a9, Z6, N8},
                                {k7, l7, B8, P7, W8, T8},
                                {D8, C8, w8, g7, R8, f7, P8, Z8},
                                {T7, V7, X7, Z7, S7, W7, Y7, U7, b7, O8}};
                    } else if (data.subType == 3017 || data.subType == 3018) {
                        items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8},
                                {k7, l7, B8, P7, W8, T8},
                                {D8, w8, f7, P8, y8, I8, o8, V8},
                                {u7, x7, y7, s7, w7, v7, E7, z7, C7, A7, D7, B7, t7, b7, O8, Z8}};
                    } else if (close_after_trade == 10) {
                        items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8},
                                {k7, l7, B8, P7, W8, T8},
                                {D8, C8, s8, g7, R8, f7, P8, Z8, b7, O8}};
                    } else {
                        items = new int[][]{{K7, l8, A8, a9, T8, N8},
                                {k7, l7, B8, P7, W8, T8},
                                {D8, C8, w8, g7, R8, f7, P8, Z8, b7, O8}};
                    }
                }
            } else if (data.setCode == 7) {
                // Within setCode 7, the isCodePair83 and isCodePair49 layouts match the subType
                // 3017/3018 and 3015/3016 layouts of setCode 47.
                if (StatusCodes.isCodePair83(data.setCode, data.category)){
                    items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8},
                            {k7, l7, B8, P7, W8, T8},
                            {D8, w8, f7, P8, y8, I8, o8, V8},
                            {u7, x7, y7, s7, w7, v7, E7, z7, C7, A7, D7, B7, t7, b7, O8, Z8}};
                } else if (StatusCodes.isCodePair49(data.setCode, data.category)) {
                    items = new int[][]{{K7, l8, A8, a9, Z6, N8},
                            {k7, l7, B8, P7, W8, T8},
                            {D8, C8, w8, g7, R8, f7, P8, Z8},
                            {T7, V7, X7, Z7, S7, W7, Y7, U7, b7, O8}};
                } else {
                    items = new int[][]{{K7, l8, A8, a9, k8, j8, Z6, N8},
                            {k7, l7, B8, P7, W8, T8},
                            {D8, C8, s8, g7, R8, f7, P8},
                            {y8, I8, o8, V8, G8, Z8, b7, O8}};
                }
            } else if (StatusCodes.isCode13To15(data.setCode)) {
                // The remaining branches each produce a single group, so no divider is drawn.
                items = new int[][]{{K7, l8, A8, a9, l7, k7, N8}};
            } else if (StockUtils.isKeyIndex(data)) {
                items = new int[][]{{K7, l8, A8, a9, k7, N8, l7, W8, p8, t8}};
            } else if (StockUtils.isMajorOverseasIndex(data)) {
                items = new int[][]{{K7, l8, A8, a9, k7, N8, p8, t8}};
            } else if (data.setCode == 39 || data.setCode == 48 || (data.setCode == 29 && data.code.equals("USDX"))) {
                items = new int[][]{{K7, l8, A8, a9, d7, M8}};
            } else {
                // Fallback for any quote no earlier test matched: one group of limits, volumes,
                // market values and chip figures.
                items = new int[][]{{k8, j8, B8, P7, R8, g7, D8, C8}};
            }
            // Builds the grid inside the container Jc; values are filled later by
            // updatePopupValues, not here.
            initView((LinearLayout) view.findViewById(Jc), items, defaultRowMargin, defaultPadding);
        }

        @Override
        public void setData(Session2 data) {
            super.setData(data);
            // Repaints only while the page is visible to the user; a hidden page is repainted from
            // the stored data by startRefreshData.
            if (isVisibleToUser()){
                updatePopupValues(data);
            }
        }

        /**
         * Stored even while hidden so the next updatePopupValues can reapply it.
         */
        public void setMainStockData(Session2 mainStockData) {
            this.mMainStockData = mainStockData;
            if (isVisibleToUser()){
                updatePopupMainValues(mainStockData);
            }
        }

        @Override
        public void startRefreshData(int delay) {
            // The delay argument is not used; the page repaints at once from the current data, and
            // there is no polling to stop in stopRefreshData.
            if (mData != null) {
                updatePopupValues(mData);
            }
        }

        @Override
        public void stopRefreshData() {

        }

        /**
         * Pixel size from MarketDimens.I0, read in initView, used for long titles and for the Y7,
         * U7 and W7 values.
         */
        private float mTextSmallSize;

        private void initView(ViewGroup parent, int[][] items, int rowMargin, int padding) {
            // Clears earlier cells so a second call rebuilds the grid instead of appending to it.
            parent.removeAllViews();

            mTextSmallSize = getResources().getDimensionPixelSize(MarketDimens.I0);
            List<TextView> valueViewLst = new ArrayList<>();
            List<TextView> titleViewLst = new ArrayList<>();
            for (int i = 0, size = items.length; i < size; i++) {
                final int[] rowItems = items[i];
                TextView[] titleViews = new TextView[rowItems.length];
                TextView[] valueViews = new TextView[rowItems.length];
                // Each cell is half the screen width, giving two equal columns per row.
                int width = ScreenUtils.getScreenWidth(mActivity);
                LinearLayout rowLayout = null;
                for (int j = 0; j < items[i].length; j++) {
                    // two items per row, a new row starts at every even index
                    if (j % 2 == 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The first row of each group has no top margin; it sits right after the
                        // divider or the top. With six ids, rows start at j = 0, 2 and 4, and only
                        // the last two get rowMargin.
                        if (j > 0) {
                            params.topMargin = rowMargin;
                        }
                        rowLayout = new LinearLayout(getContext());
                        parent.addView(rowLayout, params);
                    }
                    // rowLayout is always set here because j starts at 0, which opens a row before
                    // the first cell is added.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View itemView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.u2, rowLayout, false);
                    rowLayout.addView(itemView, params);

                    titleViews[j] = itemView.findViewById(ej);
                    valueViews[j] = itemView.findViewById(ek);

                    // Title text comes from sTitleMap, so the displayed label depends only on the
                    // id, not on the quote.
                    titleViews[j].setText(getString(sTitleMap.get(items[i][j])));
                    // Titles longer than eight characters switch to the smaller pixel size so they
                    // fit in a half-width cell.
                    if (getString(sTitleMap.get(items[i][j])).length() > 8){
                        titleViews[j].setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSmallSize);
                    }
                    // The id tag is how updatePopupValues and updatePopupMainValues find what each
                    // value view should show.
                    valueViews[j].setTag(items[i][j]);

                    // Left cells pad their title on the left and right cells pad their value on
                    // the right, so padding acts as the inset from both screen edges.
                    if (j % 2 == 0) {
                        titleViews[j].setPadding(padding, 0, 0, 0);
                    } else {
                        valueViews[j].setPadding(0, 0, padding, 0);
                    }
                }

                // Views are collected group by group, so the final arrays follow the visual order
                // of the grid.
                valueViewLst.addAll(Arrays.asList(valueViews));
                titleViewLst.addAll(Arrays.asList(titleViews));

                // A divider goes between groups but not after the last; three groups give two
                // dividers.
                if (i < size - 1) {
                    View lineView = LayoutInflater.from(getContext()).inflate(MarketLayoutIds.v2, rowLayout, false);
                    parent.addView(lineView);
                }
            }
            // These arrays are replaced on every rebuild, so repaint methods only see the cells of
            // the current grid.
            mPopupValueTitles = titleViewLst.toArray(new TextView[0]);
            mPopupValueViews = valueViewLst.toArray(new TextView[0]);
        }

        /**
         * Relies on mPopupValueViews having been built by initView. Each value view is matched by
         * its tag against the ids; an id with no branch here keeps whatever text it already has.
         */
        private void updatePopupValues(final Session2 data) {
            // evaluate is the reference price for rise/fall coloring of open, high, low and
            // average prices.
            double evaluate = data.refPrice;
            // setCode 8, category 13, or a category of 23 in mData compare against prevSettlePrice
            // instead of refPrice.
            if (data.setCode == 8 || data.category == 13 || mData.category == 23) {
                evaluate = data.prevSettlePrice;
            }
            // Found once before the loop; only the m8 cell reads it.
            final BaseConfig.Detail relationStockDetail= getRelationStockInfo(data);
            for (TextView popupValueView : mPopupValueViews) {
                // The tag is the Integer stored by initView, so unboxing it gives the same id used
                // to build the grid.
                final int id = (int) popupValueView.getTag();
                if (id== A8) {
                    popupValueView.setText(ChangeColors.formatValue(data.openPrice, data.precision));
                    popupValueView.setTextColor(ChangeColors.colorOrDefault(getContext(), data.openPrice, evaluate));
                } else if (id == a9) {
                    popupValueView.setText(ChangeColors.formatValue(data.refPrice, data.precision));
                } else if (id == c9) {
                    popupValueView.setText(ChangeColors.formatValue(data.prevSettlePrice, data.precision));
                } else if (id == K7) {
                    popupValueView.setText(ChangeColors.formatValue(data.highPrice, data.precision));
                    popupValueView.setTextColor(ChangeColors.colorOrDefault(getContext(), data.highPrice, evaluate));
                } else if (id == l8) {
                    popupValueView.setText(ChangeColors.formatValue(data.lowPrice, data.precision));
                    popupValueView.setTextColor(ChangeColors.colorOrDefault(getContext(), data.lowPrice, evaluate));
                } else if (id == Z6) {
                    popupValueView.setText(ChangeColors.formatValue(data.avgPrice, data.precision));
                    popupValueView.setTextColor(ChangeColors.colorOrDefault(getContext(), data.avgPrice, evaluate));
                } else if (id == k8) {
                    // For example, setCode 47 with limitUpPrice 99999.99 shows "--" in the equal
                    // color; a lower limit is formatted and colored with the rise color as the
                    // fallback.
                    if (data.setCode == 47 && data.limitUpPrice >= XSB_NON_UP_PRICE){
                        popupValueView.setText("--");
                        popupValueView.setTextColor(ChangeColors.getEqualColor(getContext()));
                    } else {
                        popupValueView.setText(ChangeColors.formatValue(data.limitUpPrice, data.precision));
                        popupValueView.setTextColor(ChangeColors.colorOrFallback(getContext(), data.limitUpPrice, ChangeColors.getRiseColor(getContext())));
                    }
                } else if (id == j8) {
                    popupValueView.setText(ChangeColors.formatValue(data.limitDownPrice, data.precision));
                    popupValueView.setTextColor(ChangeColors.colorOrFallback(getContext(), data.limitDownPrice, ChangeColors.getFallColor(getContext())));
                } else if (id == k7) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.volume));
                } else if (id == l7 || id == m7) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.amount));
                } else if (id == T6) {
                    popupValueView.setText((data.details2 != null ? NumberFormatter.formatVolume(data.details2.inflow) : "--"));
                } else if (id == U6) {
                    popupValueView.setText((data.details2 != null ? NumberFormatter.formatVolume(data.details2.outflow) : "--"));
                } else if (id == T8) {
                    popupValueView.setText(NumberFormatter.formatPercent(data.amplitude));
                } else if (id == K8) {
                    popupValueView.setText(String.valueOf(data.riseCount));
                    popupValueView.setTextColor(ChangeColors.getRiseColor(getContext()));
                } else if (id == p7) {
                    popupValueView.setText(String.valueOf(data.equalCount));
                    popupValueView.setTextColor(ChangeColors.getEqualColor(getContext()));
                } else if (id == r7) {
                    popupValueView.setText(String.valueOf(data.fallCount));
                    popupValueView.setTextColor(ChangeColors.getFallColor(getContext()));
                } else if (id == X8) {
                    // A ratio of exactly 0 shows "--", and with no details2 the color is computed
                    // from 0.
                    popupValueView.setText((data.details2 != null && data.details2.netInflowRatio != 0 ? NumberFormatter.formatPercent(data.details2.netInflowRatio) : "--"));
                    popupValueView.setTextColor(ChangeColors.colorFor(getContext(), data.details2 != null ? data.details2.netInflowRatio : 0));
                } else if (id == Y8) {
                    popupValueView.setText((data.details2 != null && data.details2.netInflow != 0 ? NumberFormatter.formatVolume(data.details2.netInflow) : "--"));
                    // Y8 takes its color from netInflowRatio, so it shares the color of the X8
                    // cell.
                    popupValueView.setTextColor(ChangeColors.colorFor(getContext(), data.details2 != null ? data.details2.netInflowRatio : 0));
                } else if (id == P7) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.sellVolume));
                    popupValueView.setTextColor(ChangeColors.getFallColor(getContext()));
                } else if (id == B8) {
                    popupValueView.setText(NumberFormatter.formatVolume( data.buyVolume));
                    popupValueView.setTextColor(ChangeColors.getRiseColor(getContext()));
                } else if (id == N8) {
                    popupValueView.setText(NumberFormatter.formatPercent(data.turnoverRate));
                } else if (id == W8) {
                    // For these five categories the P/E value uses two decimals; every other
                    // category uses the quote's precision.
                    if (2 == data.category || 4 == data.category || 9 == data.category || 17 == data.category || 23 == data.category) {
                        popupValueView.setText(ChangeColors.formatValue(data.peRatio, 2));
                    } else {
                        popupValueView.setText(ChangeColors.formatValue(data.peRatio, data.precision));
                    }
                } else if (id == P8) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.floatShares));
                } else if (id == Q8) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.floatShares));
                } else if (id == f7) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.totalShares));
                } else if (id == F7) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.totalShares));
                } else if (id == R8) {
                    popupValueView.setText(data.circulationValue != 0 ? NumberFormatter.formatVolume(data.circulationValue) : "--");
                } else if (id == g7) {
                    popupValueView.setText(data.totalMarketValue != 0 ? NumberFormatter.formatVolume(data.totalMarketValue) : "--");
                } else if (id == G7) {
                    popupValueView.setText(data.totalMarketValue != 0 ? NumberFormatter.formatVolume(data.totalMarketValue) : "--");
                } else if (id == h7) {
                    popupValueView.setText(StockTextUtil.formatDoubleOrNa(getContext(), data.timeValue));
                } else if (id == H7) {
                    popupValueView.setText(StockTextUtil.formatDoubleOrNa(getContext(), data.timeValue));
                } else if (id == v8) {
                    popupValueView.setText(ChangeColors.formatValue(data.refPrice, data.precision));
                } else if (id == C8) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.chipVolume));
                } else if (id == D8) {
                    popupValueView.setText((data.chipAmount != 0 ? NumberFormatter.formatAmount(data.chipAmount) : "--"));
                } else if (id == z8) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.freeFloatShares));
                } else if (id == L7) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.avgVolume));
                } else if (id == o7) {
                    popupValueView.setText(getString(data.isProfitable ? MarketStringRes.e9 : MarketStringRes.k5));
                } else if (id == w8) {
                    popupValueView.setText(ChangeColors.formatValue(data.settlePrice, data.precision));
                } else if (id == y8) {
                    popupValueView.setText(ChangeColors.formatValue(data.nowPrice, data.precision));
                } else if (id == I8) {
                    // Both flags and details2 must be present, otherwise the cell shows
                    // "--".
                    popupValueView.setText(data.flags == null || data.details2 == null ? "--" : ChangeColors.formatValue(data.details2.matchPrice, data.precision));
                } else if (id == o8) {
                    popupValueView.setText((data.flags != null && data.details2 != null ?(DoubleUtils.allNearZero(data.details2.matchVolume) ? "--" : NumberFormatter.formatAmount(data.details2.matchVolume, data.precision)) : "--"));
                } else if (id == V8) {
                    popupValueView.setText((data.flags != null && data.details2 != null ? (DoubleUtils.allNearZero(data.details2.unmatchedVolume) ? "--" : NumberFormatter.formatAmount(data.details2.unmatchedVolume, data.precision)) : "--"));
                } else if (id == E8) {
                    if (2 == data.category || 4 == data.category || 9 == data.category || 17 == data.category || 23 == data.category) {
                        popupValueView.setText(DoubleUtils.allNearZero(data.innerValue) ? "--" : NumberFormatter.formatAmount(data.innerValue));
                    } else {
                        // Outside the five listed categories, a near-zero value shows "--", a
                        // negative one shows the E6 string, and a positive one is formatted with
                        // two decimals for setCode 2 or 69 or isCode20To22 categories, otherwise
                        // with data.precision.
                        if (DoubleUtils.allNearZero(data.innerValue)) {
                            popupValueView.setText("--");
                        } else if (data.innerValue < 0) {
                            popupValueView.setText(getContext().getString(MarketStringRes.E6));
                        } else {
                            int decimalLen;
                            if (data.setCode == 2 || StatusCodes.isCode20To22(data.category) || data.setCode == 69) {
                                decimalLen = 2;
                            } else {
                                decimalLen = data.precision;
                            }
                            popupValueView.setText(DoubleUtils.allNearZero(data.innerValue) ? "--" : NumberFormatter.formatDecimal(data.innerValue,decimalLen));
                        }
                    }
                } else if (id == F8) {
                    if (2 == data.category || 4 == data.category || 9 == data.category || 17 == data.category || 23 == data.category) {
                        popupValueView.setText(DoubleUtils.allNearZero(data.outerValue) ? "--" : NumberFormatter.formatAmount(data.outerValue));
                    } else {
                        // Same rules as E8 above, applied to outerValue.
                        if (DoubleUtils.allNearZero(data.outerValue)) {
                            popupValueView.setText("--");
                        } else if (data.outerValue < 0) {
                            popupValueView.setText(getContext().getString(MarketStringRes.E6));
                        } else {
                            int decimalLen;
                            if (data.setCode == 2 || StatusCodes.isCode20To22(data.category) || data.setCode == 69) {
                                decimalLen = 2;
                            } else {
                                decimalLen = data.precision;
                            }
                            popupValueView.setText(DoubleUtils.allNearZero(data.outerValue) ? "--" : NumberFormatter.formatDecimal(data.outerValue,decimalLen));
                        }
                    }
                } else if (id == r8) {
                    popupValueView.setText(DoubleUtils.allNearZero(data.bidPrice) ? "--" : NumberFormatter.formatAmount(data.bidPrice, data.precision, true));
                } else if (id == s8) {
                    popupValueView.setText(DoubleUtils.allNearZero(data.settlePrice) ? "--" : NumberFormatter.formatAmount(data.settlePrice, data.precision, true));
                } else if (id == b9) {
                    popupValueView.setText(getString(data.isRegistered ? MarketStringRes.k5 : MarketStringRes.e9));
                } else if (id == M7) {
                    popupValueView.setText((DoubleUtils.allNearZero(data.openInterest) ? "--" : NumberFormatter.formatAmount(data.openInterest, data.precision)));
                } else if (id == U8) {
                    popupValueView.setText((data.profile != null && !DoubleUtils.allNearZero(data.profile.contractUnit) ? NumberFormatter.formatDecimal(data.profile.contractUnit,0) : "--"));
                } else if (id == h8) {
                    popupValueView.setText((data.profile != null ? getString(MarketStringRes.c6, data.profile.daysLeft) : "--"));
                } else if (id == q7) {
                    popupValueView.setText(ChangeColors.formatValue(data.profile == null ? 0 : data.profile.exercisePrice, data.precision));
                } else if (id == O7) {
                    popupValueView.setText(ChangeColors.formatValue(data.intrinsicValue, data.precision));
                } else if (id == d9) {
                    popupValueView.setText(NumberFormatter.formatPercent(data.impliedVolatility));
                } else if (id == N7) {
                    popupValueView.setText(NumberFormatter.formatPercent(data.leverageRatio));
                } else if (id == i8) {
                    popupValueView.setText(NumberFormatter.formatPercent(data.premiumRate));
                } else if (id == e7) {
                    popupValueView.setText((data.profile != null ? getString(data.profile.putFlag == 0 ? MarketStringRes.d6 : MarketStringRes.e6) : "--"));
                } else if (id == G8) {
                    popupValueView.setText((data.details2 != null ? ChangeColors.formatValue(data.details2.indicativePrice, data.precision) : "--"));
                } else if (id == W6) {
                    popupValueView.setText(getString(data.flags.transferType == 1 ? MarketStringRes.H : MarketStringRes.n5));
                } else if (id == g9) {
                    popupValueView.setText(data.metrics != null ? NumberFormatter.formatAmount(data.metrics.conversionValue, data.precision, true) : "--");
                } else if (id == H8) {
                    // H8 is a percentage computed three ways. subType 7002: (nowPrice - refPrice)
                    // / refPrice, so nowPrice 10.5 with refPrice 10 gives 0.05, shown as a rise.
                    // subType 7001 uses details2.basePrice the same way. Others show
                    // metrics.conversionPremium.
                    if (data.subType == 7002) {
                        // A near-zero divisor shows "--" instead of dividing.
                        if (DoubleUtils.allNearZero(data.refPrice)){
                            popupValueView.setText("--");
                        } else {
                            double trend = (data.nowPrice - data.refPrice) / data.refPrice;
                            popupValueView.setText(NumberFormatter.formatPercent(trend));
                            popupValueView.setTextColor(ChangeColors.colorFor(getContext(), trend));
                        }
                    } else if (data.subType == 7001) {
                        if (data.details2 == null || DoubleUtils.allNearZero(data.details2.basePrice)){
                            popupValueView.setText("--");
                        } else {
                            double trend = (data.nowPrice - data.details2.basePrice) / data.details2.basePrice;
                            popupValueView.setText(NumberFormatter.formatPercent(trend));
                            popupValueView.setTextColor(ChangeColors.colorFor(getContext(), trend));
                        }
                    } else {
                        popupValueView.setText((data.metrics != null ? NumberFormatter.formatPercent(data.metrics.conversionPremium) : "--"));
                    }
                } else if (id == m8) {
                    // With no related detail the cell keeps its previous text.
                    if (relationStockDetail != null){
                        popupValueView.setText(relationStockDetail.description);
                    }
                } else if (id == x8) {
                    popupValueView.setText(getString(!data.isRegistered ? MarketStringRes.f9 : MarketStringRes.m5));
                } else if (id == I7) {
                    popupValueView.setText(getString(data.isProfitable ? MarketStringRes.k5 : MarketStringRes.e9));
                } else if (id == Q7) {
                    if (data.hasSpecialShare){
                        popupValueView.setText(getString(data.hasVoteDiff ? MarketStringRes.e9 : MarketStringRes.k5));
                    } else {
                        popupValueView.setText("--");
                    }
                }  else if (id == J7) {
                    popupValueView.setText(getString(data.hasVie ? MarketStringRes.e9 : MarketStringRes.k5));
                } else if (id == R7) {
                    if (data.hasSpecialShare){
                        popupValueView.setText(getString(StatusCodes.isCode6001(data.subType)? MarketStringRes.e9 : MarketStringRes.k5));
                    } else {
                        popupValueView.setText("--");
                    }
                } else if (id == T7) {
                    // Like the other layout cells below, T7 requires a non-empty list and a
                    // non-null layout.
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? details.layout.title : "--"));
                } else if (id == V7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? details.layout.content : "--"));
                } else if (id == X7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatDecimal(details.layout.amount, data.precision) : "--"));
                } else if (id == Z7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    if (details != null) {
                        // Only kinds 1 and 2 set text; any other kind with a layout present leaves
                        // the cell's earlier text unchanged.
                        if (details.layout.kind == 1) {
                            popupValueView.setText(getString(MarketStringRes.p2));
                        } else if (details.layout.kind == 2) {
                            popupValueView.setText(getString(MarketStringRes.q2));
                        }
                    } else {
                        popupValueView.setText("--");
                    }
                } else if (id == S7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? details.layout.note : "--"));
                } else if (id == Y7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatDecimal(details.layout.days, 0) : "--"));
                    popupValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSmallSize);
                } else if (id == U7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatDecimal(details.layout.times, 0) : "--"));
                    popupValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSmallSize);
                } else if (id == W7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).layout != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatVolume(details.layout.duration) : "--"));
                    // length() counts the characters of the text just set; more than four switches
                    // to the small size.
                    if (popupValueView.length() > 4){
                        popupValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSmallSize);
                    }
                } else if (id == b7) {
                    popupValueView.setText(data.details2 != null ? getString(data.details2.hasAuction ? MarketStringRes.H : MarketStringRes.n5) : "--");
                } else if (id == Z8) {
                    // The value here is three-way: 0 shows "--", 2 shows e9, and any other
                    // non-zero value shows k5. For isCode7 or isCodeZeroOrOne setCodes it comes
                    // from isProfitable, as 1 or 2. For others it comes from flags.diffRight.
                    byte hasMetrics = 0;
                    if (StatusCodes.isCode7(data.setCode) || StatusCodes.isCodeZeroOrOne(data.setCode)){
                        hasMetrics = (data.isProfitable ? (byte)1 : (byte)2);
                    } else {
                        hasMetrics = (data.flags == null ? 0 : data.flags.diffRight);
                    }
                    popupValueView.setText(hasMetrics != 0 ? getString(hasMetrics == 2 ? MarketStringRes.e9 : MarketStringRes.k5) : "--");
                } else if (id == J8) {
                    popupValueView.setText(NumberFormatter.formatAmount(data.avgPrice, 2));
                } else if (id == O8) {
                    int format_version;
                    // For isCode7 setCodes this reads tradeCount, otherwise flags.marketMakeCount. A
                    // result of 0 shows "--".
                    if (StatusCodes.isCode7(data.setCode)) {
                        format_version = data.tradeCount;
                    } else {
                        format_version = (data.flags == null ? 0 : data.flags.marketMakeCount);
                    }
                    popupValueView.setText(format_version != 0 ? NumberFormatter.formatVolume(format_version) : "--");
                } else if (id == p8) {
                    popupValueView.setText((data.details2 != null ? ChangeColors.formatValue(data.details2.refHighPrice, data.precision) : "--"));
                } else if (id == t8) {
                    popupValueView.setText((data.details2 != null ? ChangeColors.formatValue(data.details2.refLowPrice, data.precision) : "--"));
                } else if (id == q8) {
                    popupValueView.setText((data.details2 != null ? ChangeColors.formatValue(data.details2.refOpenPrice, data.precision) : "--"));
                } else if (id == u8) {
                    popupValueView.setText((data.details2 != null ? ChangeColors.formatValue(data.details2.refClosePrice, data.precision) : "--"));
                } else if (id == u7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? details.style.typeName : "--"));
                } else if (id == x7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    // x7, D7 and B7 treat a price of exactly 0.0 as absent and show "--".
                    popupValueView.setText((details != null && details.style.price != 0.0 ? NumberFormatter.formatDecimal(details.style.price, data.precision) : "--"));
                } else if (id == y7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    if (details != null) {
                        String buy_or_sell = "--";
                        // Mode 1 and mode 2 each map to a fixed label; any other mode shows "--".
                        if (details.style.subscribeMode == 1) {
                            buy_or_sell = "询价";
                        } else if (details.style.subscribeMode == 2) {
                            buy_or_sell = "申购";
                        }
                        popupValueView.setText(buy_or_sell);
                    } else {
                        popupValueView.setText("--");
                    }
                } else if (id == s7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatAmount(details.style.volume, data.precision) : "--"));
                } else if (id == w7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    String closing_price = "--";
                    // Modes 1 to 3 map to fixed labels and any other mode to a fourth fixed label;
                    // only a missing style gives "--".
                    if (details != null) {
                        if (details.style.pricingMode == 1) {
                            closing_price = "询价";
                        } else if (details.style.pricingMode == 2) {
                            closing_price = "定价";
                        } else if (details.style.pricingMode == 3) {
                            closing_price = "竞价";
                        } else {
                            closing_price = "未知";
                        }
                    }
                    popupValueView.setText(closing_price);
                } else if (id == v7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatDecimal(details.style.quotaLimit, 0) : "--"));
                } else if (id == E7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatDecimal(details.style.totalQuota, 0) : "--"));
                } else if (id == z7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatDecimal(details.style.quotaLimit, 0) : "--"));
                } else if (id == C7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatAmount(details.style.issueAmount, data.precision) : "--"));
                } else if (id == A7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? NumberFormatter.formatAmount(details.style.raisedAmount, data.precision) : "--"));
                } else if (id == D7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null && details.style.lowPrice != 0.0 ? NumberFormatter.formatDecimal(details.style.lowPrice, data.precision) : "--"));
                } else if (id == B7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null && details.style.highPrice != 0.0 ? NumberFormatter.formatDecimal(details.style.highPrice, data.precision) : "--"));
                } else if (id == t7) {
                    BaseConfig.Detail details = ((data.details != null && !data.details.isEmpty() && data.details.get(0).style != null) ? data.details.get(0) : null);
                    popupValueView.setText((details != null ? details.style.shortName : "--"));
                } else if (id == d7) {
                    // Uses the first entry of buyPrices, or 0 formatted with data.precision when
                    // the array is missing or empty, and colors it against refPrice. M8 does the
                    // same with sellPrices.
                    popupValueView.setText((data.details2 != null && data.details2.buyPrices != null && data.details2.buyPrices.length > 0 ? NumberFormatter.formatDecimal(data.details2.buyPrices[0], data.precision) : NumberFormatter.formatDecimal(0, data.precision)));
                    popupValueView.setTextColor(ChangeColors.colorForChange(getContext(), data.details2 != null && data.details2.buyPrices != null && data.details2.buyPrices.length > 0 ? data.details2.buyPrices[0] : 0, data.refPrice));
                } else if (id == M8) {
                    popupValueView.setText((data.details2 != null && data.details2.sellPrices != null && data.details2.sellPrices.length > 0 ? NumberFormatter.formatDecimal(data.details2.sellPrices[0], data.precision) : NumberFormatter.formatDecimal(0, data.precision)));
                    popupValueView.setTextColor(ChangeColors.colorForChange(getContext(), data.details2 != null && data.details2.sellPrices != null && data.details2.sellPrices.length > 0 ? data.details2.sellPrices[0] : 0, data.refPrice));
                } else if (id == c8) {
                    // c8 and b8 show fixed yes/no labels from the two boolean fields; Y6 and X6
                    // below do the same with their own labels.
                    popupValueView.setText(data.tradeAllowed ? "是" : "否");
                } else if (id == b8) {
                    popupValueView.setText(data.isMarginable ? "是" : "否");
                } else if (id == g8) {
                    popupValueView.setText(NumberFormatter.formatDecimal(data.upperPrice, data.precision));
                } else if (id == e8) {
                    popupValueView.setText(NumberFormatter.formatDecimal(data.lowerPrice, data.precision));
                } else if (id == d8) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.upperVolume));
                } else if (id == f8) {
                    popupValueView.setText(NumberFormatter.formatVolume(data.lowerVolume));
                } else if (id == a8) {
                    popupValueView.setText(TextUtils.isEmpty(data.remark) ? "--" : data.remark);
                } else if (id == S8) {
                    // getTradeType maps codes 1 to 5 to string resources and any other code to
                    // "--".
                    popupValueView.setText(getTradeType(data.tradeType));
                } else if (id == Y6) {
                    popupValueView.setText(data.tradeAllowed ? "允许" : "禁止");
                } else if (id == X6) {
                    popupValueView.setText(data.isMarginable ? "是" : "否");
                }
            }

            // n8, f9 and e9 have no branch in the loop above, so they are filled only through this
            // call.
            if (mMainStockData != null) {
                updatePopupMainValues(mMainStockData);
            }
        }

        /**
         * Fills the cells that come from the main-stock quote. Other ids are skipped, so this can
         * run alone when only the main-stock data changes.
         */
        private void updatePopupMainValues(final Session2 mainStockData) {
            // The lookup still matches details against this fragment's mData code and setCode, not
            // against the main-stock code.
            final BaseConfig.Detail relationStockDetail= getRelationStockInfo(mainStockData);
            for (TextView textView : mPopupValueViews) {
                final int id = (int) textView.getTag();
                if (id == n8) {
                    // Uses the main-stock precision for both its own price and the related
                    // detail's price.
                    textView.setText(ChangeColors.formatValue(mainStockData.nowPrice, mainStockData.precision));
                } else if (id == f9) {
                    // When the detail or its metrics is missing, f9 keeps its previous text.
                    if (relationStockDetail != null && relationStockDetail.metrics != null) {
                        textView.setText(ChangeColors.formatValue(relationStockDetail.metrics.price, mainStockData.precision));
                    }
                } else if (id == e9) {
                    // A count of 0 or less shows "--".
                    if (relationStockDetail != null && relationStockDetail.metrics != null && relationStockDetail.metrics.count > 0) {
                        textView.setText(String.valueOf(relationStockDetail.metrics.count));
                    } else {
                        textView.setText("--");
                    }
                }
            }
        }

        /**
         * Any code outside 0x01 to 0x05 shows "--".
         */
        private String getTradeType(int tradeType) {
            switch (tradeType) {
                case 0x01:
                    return getString(MarketStringRes.e);
                case 0x02:
                    return getString(MarketStringRes.f);
                case 0x03:
                    return getString(MarketStringRes.d);
                case 0x04:
                    return getString(MarketStringRes.c);
                case 0x05:
                    return getString(MarketStringRes.b);
                default:
                    return "--";
            }
        }

    }

    /**
     * Holds the title and change views of one board row and routes row clicks to the shared
     * listener; the bound info object is stored as the row's tag so the click handler can read it.
     */
    private static class SubjectViewHolder {
        TextView titleView;
        TextView changeView;
        View itemView;

        SubjectViewHolder(View itemView,View.OnClickListener listener) {
            this.itemView = itemView;
            this.itemView.setOnClickListener(listener);
            titleView = itemView.findViewById(pf);
            changeView = itemView.findViewById(nf);
        }

        /**
         * bindSubjectInfo and bindStockInfo differ only in their argument type. Both set the tag,
         * title and change text so onClick can tell which type was bound.
         */
        void bindSubjectInfo(Context cxt, UPSubjectInfo subjectInfo) {
            itemView.setTag(subjectInfo);
            titleView.setText(ChangeColors.orDash(subjectInfo.name));

            // NaN means no quote has arrived yet: the row shows "--" in the equal color. Otherwise
            // the ratio is shown as a percentage and colored by the sign of changeValue.
            final boolean hasChanges = !Double.isNaN(subjectInfo.changeRatio);
            changeView.setText(hasChanges ? NumberFormatter.formatPercent(subjectInfo.changeRatio, true) : "--");
            changeView.setTextColor(hasChanges ? ChangeColors.colorFor(cxt, subjectInfo.changeValue) : ChangeColors.getEqualColor(cxt));
        }

        void bindStockInfo(Context cxt, UPSubjectStockInfo subjectInfo) {
            itemView.setTag(subjectInfo);
            titleView.setText(ChangeColors.orDash(subjectInfo.name));

            final boolean hasChanges = !Double.isNaN(subjectInfo.changeRatio);
            changeView.setText(hasChanges ? NumberFormatter.formatPercent(subjectInfo.changeRatio, true) : "--");
            changeView.setTextColor(hasChanges ? ChangeColors.colorFor(cxt, subjectInfo.changeValue) : ChangeColors.getEqualColor(cxt));
        }
    }

    /**
     * Child page listing the area board, the industry board and up to six subject boards related
     * to the current quote. It loads the board list once, then refreshes each board's change
     * figures through the monitor agent, and opens a tapped board before closing the parent
     * dialog.
     */
    public static class HandicapBlockFragment extends MarketBaseFragment implements View.OnClickListener {
        /**
         * Cached board list from the first successful request; later refreshes reuse it and only
         * update its change values in place.
         */
        private UPSubjectBlockInfo mBlockData;

        private View mSubjectTitleView;
        private SubjectViewHolder areaViewHolder;
        private SubjectViewHolder industryHolder;

        private SubjectViewHolder[] subjectHolders;
        private UPMarketMonitorAgent mMonitor;

        @Override
        public int getFragmentLayoutId() {
            return MarketLayoutIds.o2;
        }

        @Override
        public String getFragmentTitle(Context context) {
            return context.getString(MarketStringRes.a6);
        }

        @Override
        public void initView(View view) {
            // One agent per view; the same request id 0 is used to fetch and to stop.
            mMonitor = new UPMarketMonitorAgent(getContext());
            mSubjectTitleView = view.findViewById(mf);
            areaViewHolder = new SubjectViewHolder(view.findViewById(ff) , this);
            industryHolder = new SubjectViewHolder(view.findViewById(ef), this);
            // Six fixed slots; subjects beyond the sixth are never shown.
            subjectHolders = new SubjectViewHolder[6];
            subjectHolders[0] = new SubjectViewHolder(view.findViewById(gf), this);
            subjectHolders[1] = new SubjectViewHolder(view.findViewById(hf), this);
            subjectHolders[2] = new SubjectViewHolder(view.findViewById(if_), this);
            subjectHolders[3] = new SubjectViewHolder(view.findViewById(jf), this);
            subjectHolders[4] = new SubjectViewHolder(view.findViewById(kf), this);
            subjectHolders[5] = new SubjectViewHolder(view.findViewById(lf), this);
        }

        @Override
        public void startRefreshData(int delay) {
            // Without a quote there is no code to look up, so nothing is requested.
            if (mData == null){
                return;
            }
            if (mBlockData == null) {
                // The first refresh requests the board list; mBlockData is set only on a
                // successful response, so a failed one leaves it null and the next refresh
                // requests again.
                MarketRequests.requestSubject(getContext(), mData.setCode, mData.code, marketSnapshot -> {
                    // The response may arrive after the fragment is removed; isAdded stops it from
                    // touching detached views.
                    if (!isAdded()) {
                        return;
                    }

                    if (marketSnapshot.isStatusOk()) {
                        UPSubjectBlockInfo blockInfo = marketSnapshot.getSubjectBlockInfo();
                        mBlockData = blockInfo;
                        updateViewHolders(blockInfo);
                        startRefreshHq(blockInfo);
                    }
                });
            } else {
                // Later refreshes skip the list request and only refresh quotes for the cached
                // boards.
                startRefreshHq(mBlockData);
            }
        }

        @Override
        public void stopRefreshData() {
            // Stops the request started by fetchCached with the same id 0.
            mMonitor.removeItem(0);
        }

        private void startRefreshHq(final UPSubjectBlockInfo blockInfo) {
            // Quotes are requested only while the page is visible and the board list is known.
            if (!isVisibleToUser() || blockInfo == null){
                return;
            }

            // Collects a (setCode, code) pair for each present board: area, industry, then every
            // subject in the list.
            StockQuoteData quote = new StockQuoteData();
            quote.setFlagBool(true);
            if (blockInfo.areaStockInfo != null){
                quote.addPair(blockInfo.areaStockInfo.setCode, blockInfo.areaStockInfo.code);
            }
            if (blockInfo.industryInfo != null){
                quote.addPair(blockInfo.industryInfo.setCode, blockInfo.industryInfo.code);
            }
            if (blockInfo.subjectInfoList != null){
                for (UPSubjectInfo subjectInfo : blockInfo.subjectInfoList) {
                    quote.addPair(subjectInfo.setCode, subjectInfo.code);
                }
            }

            mMonitor.fetchCached(0, quote, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult marketDataResult) {
                    // Drops results that arrive after the fragment is removed from its parent.
                    if (!isAdded()){
                        return;
                    }

                    // An empty or null board list leaves the rows as they are.
                    List<Session2> data = marketDataResult.getBoardList();
                    if (data != null && !data.isEmpty()){
                        // Results are keyed by code alone, so two results with the same code keep
                        // the last one.
                        Map<String,Session2> dataMap = new HashMap<>(data.size());
                        for (Session2 session2 : data) {
                            dataMap.put(session2.code,session2);
                        }
                        // Values are written into the blockInfo objects; when called from
                        // startRefreshData that object is mBlockData, so the cache keeps the
                        // latest change figures.
                        if (blockInfo.areaStockInfo != null) {
                            Session2 session2 = dataMap.get(blockInfo.areaStockInfo.code);
                            if (session2 != null){
                                blockInfo.areaStockInfo.changeRatio = session2.changeRatio;
                                blockInfo.areaStockInfo.changeValue = session2.change;
                            }
                        }
                        if (blockInfo.industryInfo != null) {
                            Session2 session2 = dataMap.get(blockInfo.industryInfo.code);
                            if (session2 != null){
                                blockInfo.industryInfo.changeRatio =session2.changeRatio;
                                blockInfo.industryInfo.changeValue =session2.change;
                            }
                        }
                        if (blockInfo.subjectInfoList != null){
                            for (UPSubjectInfo subjectInfo : blockInfo.subjectInfoList) {
                                Session2 session2 = dataMap.get(subjectInfo.code);
                                if (session2 != null){
                                    subjectInfo.changeRatio = session2.changeRatio;
                                    subjectInfo.changeValue = session2.change;
                                }
                            }
                        }
                         // Rebinds after all boards are updated so each row reads its new ratio
                         // and value.
                         updateViewHolders(blockInfo);
                    }
                }
            });
        }

        /**
         * Binds whatever the block info holds; a null area or industry entry keeps that row's
         * earlier binding.
         */
        private void updateViewHolders(UPSubjectBlockInfo blockInfo) {
            if (blockInfo == null){
                return;
            }
            if (blockInfo.areaStockInfo != null) {
                areaViewHolder.bindStockInfo(getContext(), blockInfo.areaStockInfo);
            }
            if (blockInfo.industryInfo != null) {
                industryHolder.bindStockInfo(getContext(), blockInfo.industryInfo);
            }
            // For example, three subjects make slots 0 to 2 visible and hide 3 to 5, while zero
            // subjects also hide the subject title.
            int subjectSize = (blockInfo.subjectInfoList == null ? 0 : blockInfo.subjectInfoList.size() );
            mSubjectTitleView.setVisibility(subjectSize > 0 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < subjectHolders.length; i++) {
                UPSubjectInfo subjectInfo = i < subjectSize ? blockInfo.subjectInfoList.get(i) : null;
                if (subjectInfo != null) {
                    subjectHolders[i].bindSubjectInfo(getContext(), subjectInfo);
                    subjectHolders[i].itemView.setVisibility(View.VISIBLE);
                } else {
                    subjectHolders[i].itemView.setVisibility(View.GONE);
                }
            }
        }


        @Override
        public void onClick(View v) {
            // Rows not yet bound have no tag, so clicks on them do nothing.
            Object target = v.getTag();
            if (target != null) {
                if (target instanceof UPSubjectStockInfo) {
                    UPSubjectStockInfo subjectStockInfo = (UPSubjectStockInfo) target;
                    UPRouterUtil.openSingleStockQuick(v.getContext(), subjectStockInfo.setCode, subjectStockInfo.code);
                } else {
                    // Any tag that is not a UPSubjectStockInfo is cast to UPSubjectInfo, matching
                    // the two types the bind methods store.
                    UPSubjectInfo subjectInfo = (UPSubjectInfo) target;
                    UPRouterUtil.openSingleStockQuick(v.getContext(), subjectInfo.setCode, subjectInfo.code);
                }
                // This fragment is added through the dialog's child fragment manager, so the
                // parent is the dialog; it is closed allowing state loss so a click just before
                // state saving does not fail.
                DialogFragment fragment = (DialogFragment) getParentFragment();
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    // Appends the given ids to the last row.
    public static int[][] insert(int[][] parent, int ...child) {
        // A grid with no rows is returned unchanged. Otherwise the grid is changed in place and
        // the same array is returned, so callers may ignore the return value.
        if (parent.length < 1) {
            return parent;
        }
        // Copies the old last row, then the new ids after it. For example, a last row of six ids
        // plus three new ones becomes nine ids, drawn as five rows with one cell in the last.
        int[] lastLine = parent[parent.length-1];
        int[] aAvail = new int[lastLine.length + child.length];
        System.arraycopy(lastLine, 0, aAvail, 0, lastLine.length);
        System.arraycopy(child, 0, aAvail, lastLine.length, child.length);
        // Only the last row is replaced; earlier rows keep their own arrays.
        parent[parent.length-1] = aAvail;
        return parent;
    }

}
