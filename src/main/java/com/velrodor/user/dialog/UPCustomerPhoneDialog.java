/*
 * Bottom dialog that shows a customer-service phone label. Tapping the label hands phoneNumber to
 * the system dialer and closes the dialog, and the cancel view only closes it. initView reads the
 * number to dial from a string resource.
 */
package com.velrodor.user.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velrodor.common.dialog.UPCommonBottomDialog;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.UserResourceIdsPrimary;

public class UPCustomerPhoneDialog extends UPCommonBottomDialog {
    private String phoneNumber;
    public UPCustomerPhoneDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return UserLayoutIds.customerPhoneDialog;
    }

    @Override
    public void initView(View containerView) {
        // Sets phoneNumber from the resource each time the view is initialised. The label shown
        // comes from a separate resource, so the text on screen and the number dialed are set
        // independently.
        phoneNumber = context.getString(UserResourceIdsPrimary.customerPhoneNumber);
        TextView phoneNumberTxt = containerView.findViewById(UserResourceIds.customerPhoneText);
        phoneNumberTxt.setText(UserResourceIdsPrimary.customerPhoneLabel);
        phoneNumberTxt.setOnClickListener(v -> dialPhone(v));
        containerView.findViewById(UserResourceIds.customerPhoneCancel).setOnClickListener(v -> onCancelClick(v));
    }

    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    /**
     * ACTION_DIAL opens the dialer with the "tel:" number already entered but does not place the
     * call, so no call permission is needed. The dialog then closes.
     */
    private void dialPhone(View v){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+ phoneNumber));
        context.startActivity(intent);
        dismiss();
    }

    private void onCancelClick(View v){
        dismiss();
    }
}
