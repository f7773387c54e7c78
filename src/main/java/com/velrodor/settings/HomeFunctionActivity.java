/*
 * Builds the whole screen in code: a title row with an edit toggle, then a scrolling column
 * holding the chosen, recent and grouped functions. mMyWidgets is passed to both the
 * chosen-function adapter and the group adapter, and setEditing switches both into or out of edit
 * mode together. On create the group config is reloaded and the saved choice fetched from the
 * server. Leaving edit mode sends the current order back through requestMyFunctions, which is
 * static and public so it needs no activity instance.
 */
package com.velrodor.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.db.UPRecentUsedDBManager;
import com.velrodor.sdk.service.config.UPConfigIconList;
import com.velrodor.settings.adapter.HomeFunctionAdapter;
import com.velrodor.settings.adapter.HomeMyFunctionAdapter;
import com.velrodor.settings.adapter.HomeRecentFunctionAdapter;
import com.velrodor.settings.adapter.ItemTouchHelperCallBack;
import com.velrodor.taf.protocol.Custom.CustomWidgetApi;
import com.velrodor.taf.protocol.Custom.CustomWidgetReq;
import com.velrodor.taf.protocol.Custom.CustomWidgetRsp;
import com.velrodor.taf.protocol.Custom.Widget;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.iconconfig.IconConfigLoader;
import app.user.model.RightsInfo;
import app.util3.ScreenUtils;
import device.DeviceInfo;
import user.UserManager;

/**
 * 首页功能 (velrodor://settings/function, 设置 → 首页功能): the functions chosen for home (我的功能,
 * dragged to reorder), the recently used ones and every function by group, as IconConfigLoader's
 * groups give them. 编辑 or a long press starts editing (tap a group's function to add it, one of
 * 我的功能 to remove it); 完成 stores the choice with the custom widget server, and the home icons
 * show it from their next resume.
 */
public class HomeFunctionActivity extends UPBaseActivity {
    /**
     * Servant name the custom widget calls are sent to.
     */
    private static final String SERVANT = "custom_widget";

    public interface MyFunctionsCallback {
        /** The chosen functions in order, or null when the server could not be asked. */
        void onMyFunctions(List<Widget> widgets);
    }

    /**
     * Chosen functions in display order; filled from the server on create and read when saving.
     */
    private final List<Widget> mMyWidgets = new ArrayList<>();
    /**
     * Function groups from IconConfigLoader, replaced whenever a reload answers.
     */
    private final List<UPConfigIconList> mGroups = new ArrayList<>();
    private HomeMyFunctionAdapter mMyAdapter;
    private HomeRecentFunctionAdapter mRecentAdapter;
    private HomeFunctionAdapter mFunctionAdapter;
    private TextView mEditView;
    /**
     * True while editing; it also keeps a late server answer from overwriting changes made in the
     * meantime.
     */
    private boolean mEditing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = ScreenUtils.dpToPx(12.0F);
        // The root's first child is the title row, so the edit toggle is added there and takes its
        // free width through weight 1.
        LinearLayout root = MarketSiteSettingActivity.screenWithTitle(this, R.string.settings_home_function);
        mEditView = new TextView(this);
        mEditView.setText(R.string.home_function_edit);
        mEditView.setGravity(Gravity.END);
        mEditView.setPadding(pad, pad, pad, pad);
        mEditView.setTextColor(ContextCompat.getColor(this, R.color.up_common_text_primary_color));
        // Tapping toggles editing; going from editing to done also saves.
        mEditView.setOnClickListener(v -> setEditing(!mEditing));
        ((LinearLayout) root.getChildAt(0)).addView(mEditView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        NestedScrollView scrollView = new NestedScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, 0, pad, pad);
        scrollView.addView(content);
        // Zero height with weight 1 lets the scroll view fill whatever the title row leaves.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mMyAdapter = new HomeMyFunctionAdapter(mMyWidgets, this);
        mMyAdapter.setClickCallBack(new HomeMyFunctionAdapter.OnMyFunctionClickListener() {
            @Override
            public void onLongClick() {
                setEditing(true);
            }

            @Override
            public void onItemRemoved(Widget widget) {
                // Told before the widget leaves the list: the groups show its add badge after.
                scrollView.post(() -> mFunctionAdapter.notifyDataSetChanged());
            }
        });
        RecyclerView myList = addGrid(content, R.string.home_function_mine, mMyAdapter);
        // The callback passed is empty, so nothing extra runs on a drag here; the order is sent
        // when editing ends.
        new ItemTouchHelper(new ItemTouchHelperCallBack(() -> { })).attachToRecyclerView(myList);

        mRecentAdapter = new HomeRecentFunctionAdapter(new ArrayList<>(), this);
        // A long press on a recent item also enters editing.
        mRecentAdapter.setClickCallBack(() -> setEditing(true));
        addGrid(content, R.string.home_function_recent, mRecentAdapter);

        mFunctionAdapter = new HomeFunctionAdapter(this, mGroups);
        mFunctionAdapter.setData(mMyWidgets);
        mFunctionAdapter.setClickCallBack(new HomeFunctionAdapter.OnFunctionClickListener() {
            @Override
            public void onLongClick() {
                setEditing(true);
            }

            @Override
            public void onItemClick(Widget widget) {
                // Tapping a group function adds it to 我的功能, then the groups redraw so their badges
                // match.
                mMyAdapter.addWidget(widget);
                mFunctionAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView groupList = new RecyclerView(this);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off on each list so the outer NestedScrollView does all the
        // scrolling.
        groupList.setNestedScrollingEnabled(false);
        groupList.setAdapter(mFunctionAdapter);
        content.addView(groupList);
        setContentView(root);

        // Groups arrive asynchronously; a null answer keeps the current groups, and a finishing
        // activity ignores the answer.
        IconConfigLoader.getInstance(getApplicationContext()).reload((code, methodId, groups) -> {
            if (groups != null && !isFinishing()) {
                mGroups.clear();
                mGroups.addAll(groups);
                mFunctionAdapter.notifyDataSetChanged();
            }
        });
        requestMyFunctions(this, null, widgets -> {
            // A failed (null) answer leaves the list as it is, and an answer arriving after
            // editing began is dropped so it does not replace the user's changes.
            if (widgets != null && !mEditing) {
                mMyWidgets.clear();
                mMyWidgets.addAll(widgets);
                mMyAdapter.notifyDataSetChanged();
                mFunctionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recent functions are read again on every resume, not only on create.
        mRecentAdapter.setWidgetList(UPRecentUsedDBManager.getInstance(this).getWidgets());
    }

    private RecyclerView addGrid(LinearLayout content, int titleRes, RecyclerView.Adapter<?> adapter) {
        TextView title = new TextView(this);
        title.setText(titleRes);
        title.setTextColor(ContextCompat.getColor(this, R.color.up_common_text_primary_color));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.settings_content_text_size));
        title.setPadding(0, ScreenUtils.dpToPx(10.0F), 0, ScreenUtils.dpToPx(4.0F));
        content.addView(title);
        RecyclerView grid = new RecyclerView(this);
        // Five columns per grid row.
        grid.setLayoutManager(new GridLayoutManager(this, 5));
        grid.setNestedScrollingEnabled(false);
        grid.setAdapter(adapter);
        content.addView(grid);
        return grid;
    }

    /**
     * Leaving edit mode stores 我的功能 in its order.
     */
    private void setEditing(boolean editing) {
        // Only the change from editing to done saves; entering edit mode or repeating the current
        // state does not.
        if (mEditing && !editing) {
            List<String> codes = new ArrayList<>();
            for (Widget widget : mMyWidgets) {
                codes.add(widget.sWidgetCode);
            }
            // An empty choice joins to an empty string and still goes through setCustomWidget,
            // since only null selects a read.
            requestMyFunctions(this, TextUtils.join(",", codes), widgets -> {
                // Only failure is reported; the list a successful answer returns is not applied,
                // as mMyWidgets already holds the order that was sent.
                if (widgets == null) {
                    showToast(R.string.home_function_save_failed);
                }
            });
        }
        mEditing = editing;
        mEditView.setText(editing ? R.string.home_function_done : R.string.home_function_edit);
        mMyAdapter.setEditor(editing);
        mFunctionAdapter.setEditor(editing);
    }

    /**
     * Asks the custom widget server for the user's (or, logged out, this device's) chosen
     * functions; with {@code widgets} (comma-separated widget codes) it stores those first.
     * The callback runs on the main thread.
     */
    public static void requestMyFunctions(Context context, String widgets, MyFunctionsCallback callback) {
        // A missing user or user id is sent as an empty id.
        RightsInfo info = UserManager.getUser(context);
        CustomWidgetReq req = new CustomWidgetReq(DeviceInfo.getGuid(context), DeviceInfo.getXua(context),
                info == null || info.userId == null ? "" : info.userId, widgets == null ? "" : widgets);
        CustomWidgetApi api = new CustomWidgetApi(context, SERVANT);
        if (widgets == null) {
            // The answer counts only if the call succeeded and ret is 0, and widgetsOf also needs
            // iRet 0; otherwise the callback gets null.
            api.getCustomWidget(req).enqueue((call, response) -> callback.onMyFunctions(
                    response.isSuccess() && response.data.ret == 0 ? widgetsOf(response.data.response) : null));
        } else {
            api.setCustomWidget(req).enqueue((call, response) -> callback.onMyFunctions(
                    response.isSuccess() && response.data.ret == 0 ? widgetsOf(response.data.response) : null));
        }
    }

    private static List<Widget> widgetsOf(CustomWidgetRsp rsp) {
        if (rsp.iRet != 0) {
            return null;
        }
        // A missing widget array means an empty choice, not a failure; the result is always a new
        // mutable list.
        return rsp.vWidget == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(rsp.vWidget));
    }
}
