/*
 * Shows a ranking list driven by two radio groups that behave as a single selector across both
 * groups. A check in either group clears the other group, picks a query selector id and optional
 * page type, logs an event, requests the ranking list and tags the adapter with a scene id.
 * Results are sorted newest-first by choosenDate before reaching the adapter. A "more" button
 * opens a detail route whose type follows the current checked button.
 */
package com.velrodor.fragment.zx;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.taf.protocol.IndicatorSys.RankingListItem;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.ltmx.adapter.UPNewCaseAdapter;
import com.znz.goldfinger.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description：资讯 龙腾秒新 Fragment
 */

public class ZXLtmxFragment extends UPCommonFragment {
    private RadioGroup radioGroup1;
    private RadioGroup radioGroup2;
    private UPNewCaseAdapter mAdapter;

    /**
     * Shared by both groups. The adapter and both group fields must already be assigned before it
     * first fires.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = (group, checkedId) -> {
        int pageNo = 0;
        int querySelectorID;

        if (checkedId == R.id.rb_lt_qd) {
            // Clearing the opposite group keeps exactly one button checked across both groups.
            clearClick(radioGroup2);
            querySelectorID = 277;
            UPThirdStatistics.onClickEvent("zx_ltmx_ltqd", 1, 31);  // 资讯 : 龙腾秒新 - 龙腾起点
        } else if (checkedId == R.id.rb_lt_zs) {
            clearClick(radioGroup2);
            querySelectorID = 258;
            UPThirdStatistics.onClickEvent("zx_ltmx_ltzs", 1, 31);
        } else if (checkedId == R.id.rb_lt_eb) {
            clearClick(radioGroup2);
            querySelectorID = 223;
            UPThirdStatistics.onClickEvent("zx_ltmx_lteb", 1, 31);  // 资讯 : 龙腾秒新 - 龙腾二波
        } else if (checkedId == R.id.rb_lt_jy) {
            clearClick(radioGroup1);
            querySelectorID = 13;
            // Only this choice sends 2 as the page type; every other choice sends 0.
            pageNo = 2;
            UPThirdStatistics.onClickEvent("zx_ltmx_ltjy", 1, 31);
        } else if (checkedId == R.id.rb_qs_lt) {
            clearClick(radioGroup1);
            querySelectorID = 344;
            UPThirdStatistics.onClickEvent("zx_ltmx_qslt", 1, 31);  // 资讯 : 龙腾秒新 - 趋势龙腾
        } else if (checkedId == R.id.rb_zc_lt) {
            clearClick(radioGroup1);
            querySelectorID = 1498;
            UPThirdStatistics.onClickEvent("zx_ltmx_zclt", 1, 31);
        } else {
            // Reached when clearCheck reports -1 or an unknown id arrives; it falls back to the
            // same request as the first button.
            querySelectorID = 277;
        }
        requestData(pageNo, querySelectorID);

        // Maps the chosen selector id back to a scene id for the adapter. An unmatched id leaves
        // the empty string.
        String monitorAlbumId = "";
        if (querySelectorID == 277) {
            monitorAlbumId = "zx_ltmx_ltqd_alb";  // 龙腾起点
        } else if (querySelectorID == 258) {
            monitorAlbumId = "zx_ltmx_ltzs_alb";
        } else if (querySelectorID == 223) {
            monitorAlbumId = "zx_ltmx_lteb_alb";  // 龙腾二波
        } else if (querySelectorID == 13) {
            monitorAlbumId = "zx_ltmx_ltjy_alb";
        } else if (querySelectorID == 344) {
            monitorAlbumId = "zx_ltmx_qslt_alb";  // 趋势龙腾
        } else if (querySelectorID == 1498) {
            monitorAlbumId = "zx_ltmx_zclt_alb";
        }
        mAdapter.setSceneId(monitorAlbumId);
    };

    private void clearClick(RadioGroup radioGroup) {
        // clearCheck notifies the listener with -1, so detaching it first prevents a second,
        // fallback request for the group being cleared.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    private void requestData(int pageTypeID, int querySelectorID) {
        WeAppDataRequests.queryRankingList(mActivity, pageTypeID, querySelectorID, data -> {
            if (data.isOk()) {
                RankingListItem[] vRankingItem = null;
                try {
                    // A failure while reading the ranking list leaves vRankingItem null, and the
                    // adapter then keeps its current rows.
                    vRankingItem = data.getRankingList().vRankingItem;
                } catch (Exception ignore) {

                }

                if (vRankingItem != null) {
                    List<RankingListItem> lists = Arrays.asList(vRankingItem);
                    // 按选出日期倒序
                    Collections.sort(lists, (lhs, rhs) -> Integer.compare(rhs.choosenDate, lhs.choosenDate));

                    mAdapter.setData(lists);
                }
            }
        });
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zx_ltmx;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is created here, before the check below fires the listener that calls
        // mAdapter.setSceneId.
        recyclerView.setAdapter(mAdapter = new UPNewCaseAdapter(mActivity));
        radioGroup1 = view.findViewById(R.id.radio_group1);
        radioGroup2 = view.findViewById(R.id.radio_group2);

        radioGroup1.setOnCheckedChangeListener(mCheckedChangeListener);
        radioGroup2.setOnCheckedChangeListener(mCheckedChangeListener);
        // Checking the first button fires the listener, which performs the initial data load.
        radioGroup1.check(R.id.rb_lt_qd);

        view.findViewById(R.id.ll_more_new_model).setOnClickListener(v -> {
            String urlType = "ltqd";
            if (radioGroup1.getCheckedRadioButtonId() == R.id.rb_lt_qd) {
                urlType = "ltqd";
            } else if (radioGroup1.getCheckedRadioButtonId() == R.id.rb_lt_zs) {
                urlType = "ltzs";
            } else if (radioGroup1.getCheckedRadioButtonId() == R.id.rb_lt_eb) {
                urlType = "lteb";
            }

            // The second group is tested last, so its checked button overrides the first group's
            // type. "ltqd" remains when neither group has a match.
            if (radioGroup2.getCheckedRadioButtonId() == R.id.rb_lt_jy) {
                urlType = "ltjy";
            } else if (radioGroup2.getCheckedRadioButtonId() == R.id.rb_qs_lt) {
                urlType = "qslt";
            } else if (radioGroup2.getCheckedRadioButtonId() == R.id.rb_zc_lt) {
                urlType = "zclt";
            }

            UPThirdStatistics.onClickEvent("zx_ltmx_zxmx", 1, 31);  // 资讯 : 龙腾秒新 - 展现明细
            UrlRouter.openUrl(mActivity, "velrodor://ltmx/detail?type=" + urlType);
        });
    }
}
