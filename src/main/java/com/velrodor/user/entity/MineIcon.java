/*
 * Plain data holder for one icon entry on the "mine" page. MineData fills its public fields from
 * config responses, and the static initializer builds built-in default lists. The static
 * initializer adds three service items and two other items; sBusinessHandleItems and sHelperItems
 * start empty. The TYPE_ constants are integer codes; the feedback default passes TYPE_FELL_BACK
 * as its id, not its type.
 */
package com.velrodor.user.entity;

import com.velrodor.user.UserDrawableIds;

import java.util.ArrayList;
import java.util.List;

public class MineIcon {
    public static final int TYPE_PRIVACY_PROTOCOL = 1;
    public static final int TYPE_SERVICE_POLICY = 2;
    public static final int TYPE_CHECK_APP_UPDATE = 3;
    public static final int TYPE_ABOUT_US = 4;
    public static final int TYPE_ON_LINE_CUSTOMER = 5;
    public static final int TYPE_PHONE_CUSTOMER = 6;
    public static final int TYPE_FELL_BACK = 7;

    public MineIcon() {

    }
    /**
     * type and id are separate fields: none of the constructors here set type, and only the
     * five-argument int-first constructor sets id.
     */
    public int type;
    /**
     * icon holds a drawable resource id for built-in items, while config-built items use
     * iconImgUrl instead.
     */
    public int icon;
    public String iconImgUrl;
    public String iconBlack;
    public String name;
    public String markUrl;
    public String subName;
    public String url;
    public String sFeatureHornIconBlack;
    /**
     * Copied from the config's loginStatus. The built-in items use 1 and 0.
     */
    public int loginStatus;
    public String buryPoint;

    public int id;

    /**
     * The constructor overloads are told apart by their parameter lists: (int, String, String,
     * int), (int, int, String, String, int) and (int, String, String, String, int).
     */
    private MineIcon(int icon, String name, String url, int loginStatus) {
        this.icon = icon;
        this.name = name;
        this.url = url;
        this.loginStatus = loginStatus;
    }

    private MineIcon(int id, int icon, String name, String url, int loginStatus) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.url = url;
        this.loginStatus = loginStatus;
    }

    private MineIcon(int icon, String name, String subName,  String url, int loginStatus) {
        this.icon = icon;
        this.subName = subName;
        this.name = name;
        this.url = url;
        this.loginStatus = loginStatus;
    }

    /**
     * The capacity of 5 is only an initial size. These lists are public and mutable, so any caller
     * can change the shared defaults.
     */
    public static List<MineIcon> sServiceItems = new ArrayList<MineIcon>(5);
    public static List<MineIcon> sBusinessHandleItems = new ArrayList<MineIcon>(5);
    public static List<MineIcon> sHelperItems = new ArrayList<>(5);
    public static List<MineIcon> sOtherItems = new ArrayList<MineIcon>(5);
    static {
        sServiceItems.add(new MineIcon(UserDrawableIds.myOrderIcon, "我的订单", "https://mobile.example/appPay/myOrder", 1));
        sServiceItems.add(new MineIcon(UserDrawableIds.myFollowIcon, "我的关注", "https://mobile.example/tgh5/attention?hasNavBar=0", 1));
        sServiceItems.add(new MineIcon(UserDrawableIds.myFootprintIcon, "我的足迹", "velrodor://user/footprint", 0));
        // This call matches the subName overload, so the third argument is shown as the subtitle,
        // and the link is a tel: URI.
        sOtherItems.add(new MineIcon(UserDrawableIds.customerPhoneIcon, "客服电话", "(0000) 5550 0100", "tel:0000-55500100", 0));
        // This call matches the id overload, so TYPE_FELL_BACK is stored in id while type stays 0.
        sOtherItems.add(new MineIcon(TYPE_FELL_BACK, UserDrawableIds.feedbackIcon, "投诉建议", "https://mobile.example/feedback/#/send", 1));
    }
}
