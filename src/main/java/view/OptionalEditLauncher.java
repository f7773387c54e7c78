/*
 * Starts UPOptionalEditActivity with the tab index and group id extras, adding "hold_datas" only
 * when holdData is non-empty. No NEW_TASK flag is set, so the context passed in needs to be an
 * Activity.
 */
package view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.optional.UPOptionalEditActivity;

public class OptionalEditLauncher {
    public static void start(Context context, int tabIndex, int groupId, String holdData) {
        Intent intent = new Intent(context, UPOptionalEditActivity.class);
        intent.putExtra("tab_index", tabIndex);
        intent.putExtra("opt_group_id", groupId);
        if (!TextUtils.isEmpty(holdData)) {
            intent.putExtra("hold_datas", holdData);
        }
        context.startActivity(intent);
    }
}
