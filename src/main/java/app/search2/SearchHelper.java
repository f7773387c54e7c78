/*
 * Search helpers that cache the search text colour and build a string key for a Session2 entry.
 */
package app.search2;

import android.content.Context;

import com.velrodor.search.SearchColorRes;
import com.velrodor.search.SearchStringIds;

import app.quote.model.Session2;

public class SearchHelper {
    /**
     * 0 means not loaded yet, so a resource colour that is itself 0 is looked up again on each
     * call.
     */
    private static int searchColor = 0;
    public static int getSearchColor(Context context){
        if(searchColor == 0){
            searchColor = context.getResources().getColor(SearchColorRes.colorSearchText);
        }
        return searchColor;
    }

    public static String buildSearchKey(Context context, Session2 s){
        if(s == null){
            return "";
        }

        // Any matchFlag other than 0 or 10000 appends the localized special suffix to the name
        // part; a null session gives an empty key.
        boolean special = s.matchFlag != 0 && s.matchFlag != 10000;
        return s.setCode+"_"+s.code+"_"+s.name+(special?context.getString(SearchStringIds.specialSuffix):"")+"_"+s.sequence;
    }
}
