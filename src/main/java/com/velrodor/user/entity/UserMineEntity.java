/*
 * Holds one menu item for the "mine" screen, built either from a Context alone or from a JSON
 * string. Both constructors end in initColorAndState, which picks the item's color and, for the
 * comment and spokesperson ids, loads the read flag. That flag is kept in the private "user_cache"
 * SharedPreferences. markCommentRead and markSpokeRead set the flag in memory and persist it, so
 * items built later start out read. The static getBoolean and setBoolean helpers return false or
 * do nothing on a null context or a preference error.
 */
package com.velrodor.user.entity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.res.ResourcesCompat;

import com.velrodor.user.UserColorIds;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMineEntity {
    public int group;
    public int id;
    public String title;
    public String icon;
    public CharSequence explain;
    public Object obj;
    public String url;
    public int color;
    /**
     * Both start true; initColorAndState only replaces read for ID_COMMENT and ID_UP_SPOKESPERSON,
     * so every other item always counts as read.
     */
    public boolean read = true;
    public boolean visible = true;

    public void markCommentRead(Context context) {
        read = true;
        setBoolean(context, "mime_comment_read", true);
    }

    public void markSpokeRead(Context context) {
        read = true;
        setBoolean(context, "mime_spoke_read", true);
    }

    private boolean getCommentRead(Context context) {
        return UserMineEntity.getBoolean(context, "mime_comment_read");
    }

    private boolean getSpokeRead(Context context) {
        return UserMineEntity.getBoolean(context, "mime_spoke_read");
    }

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }

    /**
     * A null context or any exception yields false, so an unreadable flag makes those two items
     * show as unread.
     */
    private static boolean getBoolean(Context context, String key) {
        if (context == null) {
            return false;
        }
        try {
            return getSP(context).getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * apply() writes in the background; exceptions are swallowed, so a failed write still leaves
     * the in-memory read flag true.
     */
    private static void setBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor editor = getSP(context).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * id must already be set when this runs. The default color is resolved for every item and is
     * kept only outside the two special ids. The context is used without a null check here.
     */
    private void initColorAndState(Context context) {
        int color = ResourcesCompat.getColor(context.getResources(), UserColorIds.defaultColorRes, context.getTheme());
        if (id == ID_COMMENT) {
            this.color = -1081567;
            read = getCommentRead(context);
        } else if (id == ID_UP_SPOKESPERSON) {
            this.color = -1081567;
            read = getSpokeRead(context);
        } else {
            this.color = color;
        }
    }

    /**
     * id is still 0 here, matching neither 11 nor 14, so the item gets the default color and read
     * stays true.
     */
    public UserMineEntity(Context context) {
        initColorAndState(context);
    }

    /**
     * If the string is not valid JSON, the constructor throws before any field is set. The item
     * then keeps id 0 and is styled by the default branch. Missing keys just take the
     * optInt/optString defaults.
     */
    public UserMineEntity(Context context, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            group = jsonObject.optInt("group");
            id = jsonObject.optInt("id");
            title = jsonObject.optString("title");
            icon = jsonObject.optString("icon");
            explain = jsonObject.optString("explain");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after parsing so that the parsed id decides the color and read branch.
        initColorAndState(context);
    }

    /**
     * Values compared against id; only 11 and 14 change styling in this class.
     */
    public static final int ID_ORDER = 1;                   //全部讲座订单
    public static final int ID_ADVISOR = 2;                 //专属投顾
    public static final int ID_CONTRACT = 3;                //电子合同
    public static final int ID_RISK_EVALUATE = 4;           //风险评估
    public static final int ID_FEEDBACK = 5;                //意见反馈
    public static final int ID_COUPON = 6;                  //优惠券
    public static final int ID_CUSTOM_NUMBER = 7;           //我的自选股
    public static final int ID_SETTING = 8;                 //设置
    public static final int ID_VIP_CENTER = 9;              //VIP Center
    public static final int ID_MARKET_PRICE = 10;           //美股数据服务
    public static final int ID_COMMENT = 11;                //讲座评论
    public static final int ID_ADVERTISEMENT = 12;          //广告位
    public static final int ID_UTG_SHARE  = 13;             //行情权限分享
    public static final int ID_UP_SPOKESPERSON = 14;        //代言人
    public static final int ID_TEACH_INTEREST = 15;         //老师互动
    public static final int ID_TEACH_INVITE = 16;           //老师邀约提醒
}
