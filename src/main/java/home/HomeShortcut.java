/*
 * Describes home shortcuts, each pairing an icon and title with a target that is either an in-app
 * scheme route or a web page. The fixed shortcuts list is built once at class load through the
 * private constructor, in the order shown. pendingShortcuts is a separate list that starts empty.
 * The public no-argument constructor leaves every field at its default.
 */
package home;

import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

public class HomeShortcut {
    public static List<HomeShortcut> shortcuts;

    public int iconRes;
    public String title;
    public String url;
    public int kind;
    public String extra;
    public String[] subItems = null;
    public String key;
    public String badge;
    public String hint;

    /**
     * Only iconRes, title, url and kind are assigned; extra, key, badge, hint and subItems keep
     * their defaults whatever is passed.
     */
    private HomeShortcut(int iconRes, String title, String url, int kind, String extra) {
        this.iconRes = iconRes;
        this.title = title;
        this.url = url;
        this.kind = kind;
    }

    static {
        // Class-load initialisation makes this list ready before any code reads it, and nothing in
        // this class adds to it later.
        shortcuts = new ArrayList<>();
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_qlhj, "擒龙环境", "velrodor://market/stock?setcode=1&code=000001&isGetDragonStyle=1", 0, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_ltmx, "龙头模型", "velrodor://stockpool/main?rightId=1002&title=龙头模型", 1, "qlhj_hq"));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_lhzy, "龙虎捉妖", "velrodor://lhzy/main", 1, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_lttc, "龙头题材", "velrodor://lttc/main", 0, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_dzjy, "大宗交易", "https://dzjy.service.example", 0, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_rzrq, "融资融券", "https://rzrj.service.example", 0, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_rmbk, "热门板块", "velrodor://market/main?tab=block", 0, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_bkzj, "板块资金", "velrodor://market/fundflow?type=industry", 0, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_dsql, "大师擒龙", "https://h5.portal.example/tgh5?sdk=1&authorityId=1001&commonType=1&hasNavBar=0", 1, ""));
        shortcuts.add(new HomeShortcut(R.drawable.home_icon_ltxly, "龙头训练营", "https://h5.portal.example/tgh5?sdk=1&authorityId=1001&commonType=2&hasNavBar=0", 1, ""));
    }

    public HomeShortcut() {
    }

    /**
     * Kept apart from shortcuts and not filled anywhere in this class.
     */
    public static List<HomeShortcut> pendingShortcuts = new ArrayList<>();

}
