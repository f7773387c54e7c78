/*
 * Builds confirmation dialogs that are ready to show. Each factory fills a CommonAlertDialog or
 * UPPolicySecondDialog with a title, a text layout placed in its custom container, and two buttons
 * whose clicks are forwarded to a DialogCallback. Every dialog is returned unshown, and neither
 * the back key nor a touch outside closes it, so the buttons are the only way out; the caller must
 * call show(). The two privacy texts are spannable strings in which each agreement title carries a
 * LinkSpan, so tapping a title opens its URL through UrlRouter while the rest of the text stays
 * plain.
 */
package com.velrodor.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.UrlRouter;

/**
 * 各种弹窗封装
 */
public class AppDialogs {

    /**
     * 创建删除我的分组确认弹框
     *
     * @param context  上下文
     * @param name     分组名称
     * @param callback 对话框回调
     * @return 对话框dialog
     */
    public static CommonAlertDialog createDeleteGroupDialog(Context context, String name, boolean isLandscape, DialogCallback callback) {
        // A null context gives a null dialog, so callers must check the result. A null callback is
        // allowed here because both button handlers go through notifyConfirm and notifyCancel.
        if (context == null) {
            return null;
        }
        CommonAlertDialog dialog = new CommonAlertDialog(context, isLandscape);
        // The group name sits between the fixed prefix and a trailing question mark; StringBuilder
        // appends a null name as the text "null".
        StringBuilder sb = new StringBuilder("是否删除我的组合");
        sb.append(name);
        sb.append("?");
        dialog.setTitle(sb.toString());

        // This dialog always uses the plain text layout; only the outer dialog frame follows
        // isLandscape.
        View contentView = View.inflate(context, LayoutRes2.DIALOG_TEXT, null);
        //更新内容
        TextView textContent = contentView.findViewById(CommonIds.TEXT_CONTENT);
        textContent.setHighlightColor(Color.TRANSPARENT); //设置点击后背景颜色
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setCustomView(contentView);
        //设置反馈选项
        dialog.setNegativeButton("否", v -> notifyConfirm(callback, v));
        dialog.setPositiveButton("是", v -> notifyCancel(callback, v));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Only the negative button gets the danger color; the positive one keeps the layout's
        // default color.
        dialog.setNegativeButtonColor(ContextCompat.getColor(context, ColorIds.DANGER));
        return dialog;
    }

    /**
     * Forwards a button click to onConfirm and does nothing when no callback was given; the
     * clicked view is not used.
     */
    private static void notifyConfirm(DialogCallback callback, View v) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private static void notifyCancel(DialogCallback callback, View v) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * 创建隐私声明弹窗
     */
    public static CommonAlertDialog createPrivacyDialog(Context context, boolean isLandScape, DialogCallback callback) {
        // Unlike the delete and clear dialogs, a missing callback also gives null, because the
        // button handlers below call it directly without a check.
        if (callback == null || context == null) {
            return null;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("尊敬星河行情用户，\n");
        ssb.append("星河行情APP非常重视您的隐私保护和个人信息保护，采用符合业界标准的安全防护措施保护用户信息安全。为更好地保护您的合法权益根据《中华人民共和国网络安全法》规定，使用星河行情须通过");
        SpannableString link1 = new SpannableString("《用户隐私政策协议》");
        // The span covers the whole bracketed title, from 0 to its length, and is carried along
        // when the string is appended to the builder, so only that title is clickable and opens
        // the first protocol URL.
        link1.setSpan(new LinkSpan(context, "https://app.example/zxh5/protocol?id=1001"), 0, link1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(link1);
        ssb.append("和");
        SpannableString link2 = new SpannableString("《用户服务协议》");
        link2.setSpan(new LinkSpan(context, "https://app.example/zxh5/protocol?id=1002"), 0, link2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(link2);
        ssb.append("。向您明确信息收集、使用规则，并经您确认同意。\n");
        ssb.append("为了提供更优质的服务，我们将向您申请以下权限和信息：\n");
        ssb.append("1、通知权限:用于为您提供及时的资讯、公告、行情、活动等消息推送服务;\n");
        ssb.append("2、拨打电话和管理通话：用于为您及时拨打联系客服电话\n");
        ssb.append("3、相册及存储权限:用于获取截屏信息进行意见反馈、缓存自选股信息、上传照片及APP在线升级;\n");
        ssb.append("4、收发短信权限:用于注册及业务办理时发送短信验证码进行身份验证;");

        CommonAlertDialog dialog = new CommonAlertDialog(context, isLandScape);
        dialog.setTitle("用户隐私政策概要");

        // Landscape selects the larger text layout, matching the large dialog frame that the same
        // flag selects in CommonAlertDialog.
        View contentView = View.inflate(context, (isLandScape ? LayoutRes2.DIALOG_TEXT_LARGE : LayoutRes2.DIALOG_TEXT), null);
        //更新内容
        TextView textContent = contentView.findViewById(CommonIds.TEXT_CONTENT);
        // A transparent highlight stops the TextView from painting a colored block over a link
        // span while it is pressed.
        textContent.setHighlightColor(Color.TRANSPARENT); //设置点击后背景颜色
        // LinkMovementMethod lets the TextView pass taps to the LinkSpan instances; without it the
        // links would be drawn but would not respond.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        textContent.setText(ssb);
        dialog.setCustomView(contentView);
        //设置反馈选项
        dialog.setNegativeButton("同意并继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm();
            }
        });
        dialog.setPositiveButton("不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 二次确认隐私协议弹窗
     */
    public static UPPolicySecondDialog createPolicySecondDialog(Context context, DialogCallback callback) {
        // Follows the same null rule as the privacy dialog: a missing callback or context gives
        // null.
        if (callback == null || context == null) {
            return null;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("尊敬星河行情用户，\n");
        ssb.append("根据《中华人民共和国网络安全法》《中华人民共和国个人信息保护法》相关规定，需同意签署星河行情APP");
        SpannableString link1 = new SpannableString("《用户隐私政策协议》");
        link1.setSpan(new LinkSpan(context, "https://app.example/zxh5/protocol?id=1001"), 0, link1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(link1);
        ssb.append("和");
        SpannableString link2 = new SpannableString("《用户协议》");
        link2.setSpan(new LinkSpan(context, "https://app.example/zxh5/protocol?id=1002"), 0, link2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(link2);
        ssb.append("才可继续使用星河行情APP。如您不同意本隐私政策协议，将无法继续使用相关服务信息。\n");

        // Uses its own dialog type and layout instead of CommonAlertDialog, and is filled through
        // setCustomView, setCancelButton and setConfirmButton.
        UPPolicySecondDialog dialog = new UPPolicySecondDialog(context);

        View contentView = View.inflate(context, LayoutRes2.DIALOG_POLICY_SECOND, null);
        //更新内容
        TextView textContent = contentView.findViewById(CommonIds.TEXT_CONTENT);
        textContent.setHighlightColor(Color.TRANSPARENT); //设置点击后背景颜色
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        textContent.setText(ssb);
        dialog.setCustomView(contentView);
        //设置反馈选项
        dialog.setCancelButton("返回协议", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm();
            }
        });
        dialog.setConfirmButton("退出客户端", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 创建清空足迹记录弹框
     *
     * @param context  上下文
     * @param callback 对话框回调
     * @return 对话框dialog
     */
    public static CommonAlertDialog createClearFootprintDialog(Context context, boolean isLandscape, DialogCallback callback) {
        // A null context gives null; the callback may be null, as in the delete dialog.
        if (context == null) {
            return null;
        }
        CommonAlertDialog dialog = new CommonAlertDialog(context, isLandscape);
        dialog.setTitle("确认清空足迹记录吗？");

        View contentView = View.inflate(context, LayoutRes2.DIALOG_TEXT, null);
        //更新内容
        TextView textContent = contentView.findViewById(CommonIds.TEXT_CONTENT);
        textContent.setHighlightColor(Color.TRANSPARENT); //设置点击后背景颜色
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setCustomView(contentView);
        //设置反馈选项
        dialog.setNegativeButton("清除", v -> notifyConfirm(callback, v));
        dialog.setPositiveButton("取消", v -> notifyCancel(callback, v));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setNegativeButtonColor(ContextCompat.getColor(context, ColorIds.DANGER));
        return dialog;
    }

    /**
     * Clickable span that opens one fixed URL through UrlRouter, using the context it was created
     * with. It keeps that context for as long as the spanned text holds the span.
     */
    private static class LinkSpan extends ClickableSpan {
        Context context;
        String url;

        LinkSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            UrlRouter.openUrl(context, url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(context, ColorIds.LINK));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Two-outcome result of a dialog. In the three CommonAlertDialog factories the negative button
     * reports onConfirm and the positive one reports onCancel; in the second policy dialog the
     * cancel button reports onConfirm.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }
}
