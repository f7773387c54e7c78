/*
 * Holds a static, mutable list of home cards filled once at class load with three fixed entries
 * from the private constructor; the public no-argument constructor leaves every field at its
 * default.
 */
package home;

import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

public class HomeCard {
    public static List<HomeCard> cards = new ArrayList<>();
    public int iconRes;
    public String title;
    public String subtitle;


    private HomeCard(int iconRes, String title, String subtitle) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }

    public HomeCard() {

    }



    static {
        cards.add(new HomeCard(R.drawable.home_item_icon_mryj, "每日预警", "风险提示 03-31"));
        cards.add(new HomeCard(R.drawable.home_item_icon_mryj, "晨会精编", "机构观点 03-31"));
        cards.add(new HomeCard(R.drawable.home_item_icon_mryj, "晨会精编", "机构观点 03-31"));
    }

}
