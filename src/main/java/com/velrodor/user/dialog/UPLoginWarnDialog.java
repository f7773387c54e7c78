/*
 * Dialog fragment that warns the user with a message stamped with the current date and time and
 * offers cancel or log in. Touching outside does not close it. Both buttons send the same
 * ACTION_USER_KICKOFF_DIALOG_CLICKED broadcast so listeners know the dialog was answered, then
 * dismiss. The log-in button first opens the login screen through UPRouterUtil.
 */
package com.velrodor.user.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsPrimary;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UPLoginWarnDialog extends DialogFragment implements View.OnClickListener {

    /**
     * One shared static formatter. SimpleDateFormat is not thread-safe, so it should only be used
     * from one thread, as it is here from view creation. The pattern gives output such as "03-07
     * 14:05".
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    private void initView(View view) {
        TextView timeTxt = view.findViewById(UserResourceIds.loginWarnTimeText);
        // The formatted current time fills the placeholder in the warning message resource.
        timeTxt.setText(getString(UserResourceIdsPrimary.loginWarnMessage, sDateFormat.format(new Date())));
        TextView cancelTxt = view.findViewById(UserResourceIds.loginWarnCancel);
        TextView loginTxt = view.findViewById(UserResourceIds.loginWarnLogin);
        cancelTxt.setOnClickListener(this);
        loginTxt.setOnClickListener(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout's own shape show, and
        // turning off cancel-on-outside-touch makes the user pick a button.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(UserLayoutIds.loginWarnDialog, container);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, and the view id picks the branch. A click from any
        // other view does nothing.
        int id = v.getId();
        if(id == UserResourceIds.loginWarnCancel){
            getActivity().sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
            dismiss();
        }
        else if(id == UserResourceIds.loginWarnLogin){
            // The login screen is opened, then the broadcast is sent, then the dialog is
            // dismissed, so getActivity is still used while the fragment is attached.
            UPRouterUtil.openUserLogin(getActivity());
            getActivity().sendBroadcast(new Intent("ACTION_USER_KICKOFF_DIALOG_CLICKED"));
            dismiss();
        }
    }

}
