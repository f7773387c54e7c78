/*
 * Loads icon configuration for a fixed set of tags and keeps every returned icon in one static
 * list that name searches read from. A lazily created singleton starts a fetch through
 * ConfigFetcher when reload runs. The response handler appends each group's icons to the list and
 * then passes the raw response on to an optional callback. Because the list is static and reload
 * clears it before requesting, a search finds nothing until a response has been collected.
 */
package app.iconconfig;

import android.content.Context;

import com.velrodor.sdk.service.config.UPConfigIconInfo;
import com.velrodor.sdk.service.config.UPConfigIconList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.ConfigCallback;
import config.ConfigFetcher;

public class IconConfigLoader {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile IconConfigLoader sInstance = null;

    /**
     * Static and shared by all callers; reload clears it and collectIcons appends to it, with no
     * locking.
     */
    private static List<UPConfigIconInfo> iconList = new ArrayList();
    String iconTags[] =
    {"gd_schq"
    ,"gd_sjwj"
    ,"gd_zncn"
    ,"gd_tyfw"
    ,"gd_ybzx"
    ,"gd_qt"
    };

    private Context context;

    /**
     * Only the context from the very first call is kept; contexts passed on later calls are
     * ignored.
     */
    public static IconConfigLoader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IconConfigLoader.class) {
                if (sInstance == null) {
                    sInstance = new IconConfigLoader(context);
                }
            }
        }
        return sInstance;
    }

    private IconConfigLoader(Context context){
        this.context = context;
    }

    private static void collectIcons(int statusCode, int methodId, List<UPConfigIconList> retval){
        // Status code and method id are not checked; a null or empty list adds nothing.
        if(retval !=null && !retval.isEmpty()){
            for(int i =0;i < retval.size(); i++)
            {
                // Every icon in every group is appended in response order, so an icon that appears
                // in two groups is added twice.
                for(int j =0;j < retval.get(i).icons.size(); j++)
                {
                    iconList.add(retval.get(i).icons.get(j));
                }
            }
        }
    }

    /**
     * Matches by substring on the icon name. For example, a query of "gd" matches any name
     * containing it, and an empty query matches every icon. The result is a new list, so changing
     * it leaves the cache untouched.
     */
    public static List<UPConfigIconInfo> searchIcons(String iconName){
        List<UPConfigIconInfo> infoList = new ArrayList();
        for(int i = 0; i< iconList.size();i++){
            if(iconList.get(i).name.contains(iconName)){
                infoList.add(iconList.get(i));
            }
        }
        return infoList;
    }


    public void reload(){
        reload(null);
    }

    /**
     * Also hands the groups as they came (one UPConfigIconList per icon tag) to the callback, as
     * the home functions screen lists them.
     */
    public void reload(ConfigCallback<List<UPConfigIconList>> callback){
        // Clearing before the request keeps a repeated reload from stacking duplicate icons. As a
        // result, searches made before the response is handled return empty.
        iconList.clear();

        ConfigFetcher.requestIconLists(
                context,
                Arrays.asList(iconTags),
                "",
                false,
                (statusCode, methodId, retval) -> {
                    // The icons are cached before the callback runs, so a callback that calls
                    // searchIcons already sees the new entries.
                    collectIcons(statusCode, methodId, retval);
                    if (callback != null) {
                        callback.onConfigResponse(statusCode, methodId, retval);
                    }
                }
        );
    }
}
