/*
 * Shares text, images, links or mini-program cards from the page through SdkFacade. handleAction
 * turns the action, or for "view" the contentType argument, into a ShareContent and fills it from
 * the arguments. Where the type needs one, it also prepares an image file or a thumbnail. It then
 * either shares to the channel named by type or shows a share dialog whose tapped position becomes
 * the channel. The callback id is kept in a field, so the results of a share go to the most recent
 * call, and sendResult reports them as a ret code.
 */
package app.hybrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.velrodor.common.StringIds;
import com.velrodor.common.UPApplication2;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.sdk.hybrid.HybridPlugin;

import app.sdk.open.SdkFacade;

import app.share.ShareContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享插件。
 */
public class SharePlugin extends HybridPlugin {

    /**
     * Created lazily by getShareDialog and reused; onDestroy and hideDialog dismiss it.
     */
    private UPShareDialog shareDialog;

    /**
     * Overwritten on every handleAction call, including calls that end up unhandled.
     */
    private String callbackId;
    public SharePlugin() {
        super("Share");
    }

    /**
     * If building the JSON fails, the error is printed and no reply is sent.
     */
    private void sendResult(int resultCode) {
        try {
            JSONObject result = new JSONObject();
            result.put("ret", resultCode);
            sendSuccess(callbackId, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void shareWithChannel(Context context, int channel, final ShareContent shareContent) {
        SdkFacade.share(context, channel, shareContent, new SdkFacade.ResultCallback() {

            @Override
            public void onSuccess(int shareType) {
                sendResult(-2);
            }

            @Override
            public void onFailure(int shareType) {
                sendResult(0);
            }

            @Override
            public void onCancel(int shareType) {
                sendResult(-1);
                // A cancel also shows a hint when the needed app is missing: shareType 1 or 2
                // checks for WeChat, 0 checks for QQ, and other values show nothing.
                if (shareType != 1 && shareType != 2) {
                    if (shareType == 0 && !SdkFacade.isQqInstalled(SharePlugin.this.context)) {
                        UPToastUtil.show(SharePlugin.this.context, StringIds.qqNotInstalled);
                    }
                } else if (!SdkFacade.isWeChatInstalled(SharePlugin.this.context)) {
                    UPToastUtil.show(SharePlugin.this.context, StringIds.wechatNotInstalled);
                }
            }
        });
    }

    /**
     * Writes the bitmap as a PNG to share_temp_file.png in the app's external Downloads dir,
     * replacing any earlier file, and returns its path. Returns null if compress fails or an
     * IOException occurs; a null bitmap throws NullPointerException, which this method does not
     * catch.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        try {
            File downloadDir = UPApplication2.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File outputFile = new File(downloadDir.getPath() + "/share_temp_file.png");
            outputFile.getParentFile().mkdirs();
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                if (saved) {
                    return outputFile.getAbsolutePath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
       return null;
    }

    private UPShareDialog getShareDialog() {
        if (shareDialog == null) {
            shareDialog = new UPShareDialog(context);
        }
        return shareDialog;
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Share", "callbackId : " + callbackId + " action: " + action);
        Log.d("Share", "args : " + args.toString());

        this.callbackId = callbackId;

        /**
         * 内容类别：
         * view=触发分享界面
         * text=文本
         * image=图片
         * link=链接
         * mini=小程序
         */
        String shareContentType;
        if (TextUtils.equals(action, "view")) {
            shareContentType = args.optString("contentType");
        } else {
            shareContentType = action;
        }
        ShareContent shareContent = null;
        // Type codes are text 0, link 1, image 2 and mini 3; any other content type makes
        // handleAction return false.
        if (TextUtils.equals(shareContentType, "image")) {
            shareContent = new ShareContent(2);
        } else if (TextUtils.equals(shareContentType, "text")) {
            shareContent = new ShareContent(0);
        } else if (TextUtils.equals(shareContentType, "link")) {
            shareContent = new ShareContent(1);
        } else if (TextUtils.equals(shareContentType, "mini")) {
            shareContent = new ShareContent(3);

            shareContent.userName = args.optString("userName");
            shareContent.path = args.optString("path");
            shareContent.miniType = args.optInt("miniType");
        } else {
            return false;
        }

        final ShareContent content = shareContent;

        int chanel;
        String type = args.optString("type");
        // "qq" gives 0 and "wechat" 1; "circle" or anything else, including a missing type, gives
        // 2. For "view" this value is ignored and the dialog position is used instead.
        if ("qq".equals(type)) {
            chanel = 0;
        } else if ("wechat".equals(type)) {
            chanel = 1;
        } else if ("circle".equals(type)) {
            chanel = 2;
        } else {
            chanel = 2;
        }

        shareContent.title = args.optString("title");
        shareContent.description = args.optString("message");

        shareContent.imageUrl = args.optString("imageurl");
        shareContent.url = args.optString("linkurl");

        // For image shares, the base64 image argument replaces imageUrl with a local PNG path, or
        // with null if saving fails. If the bytes don't decode as an image, the exception is
        // caught here and imageUrl keeps the imageurl argument.
        if (args.optString("image") != null && shareContent.type == 2) {
            try {
                byte[] decodedString = Base64.decode(args.optString("image"), Base64.DEFAULT);
                shareContent.imageUrl = saveBitmapToFile(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Link and mini shares need a thumbnail: decoded image bytes come first, then imageUrl as
        // a path, then the app's resource image. content and shareContent are the same object.
        if (shareContent.type == 1 || shareContent.type == 3) {
            String base64Image = args.optString("image");
            if (!TextUtils.isEmpty(base64Image)) {
                try {
                    shareContent.thumbData = Base64.decode(base64Image, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (content.thumbData == null) {
                if (!TextUtils.isEmpty(content.imageUrl)) {
                    content.thumbPath = content.imageUrl;
                } else {
                    // 没有的话，则取资源图片做缩略图。
                    content.thumbData = AndroidUtils.getResourceImageBytes(context);
                }
            }
        }
        if (TextUtils.equals(action, "view")) {
            getShareDialog().show((Activity) context, new UPShareDialog.ShareDialogListener() {
                @Override
                public void onItemClick(UPShareDialog dialog, int position) {
                    dialog.dismiss();
                    // The tapped position is passed on unchanged as the channel number.
                    shareWithChannel(context, position, content);
                }
            });
        } else {
            shareWithChannel(context, chanel, shareContent);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Returns true only when a showing dialog was dismissed, so callers can tell whether anything
     * was closed.
     */
    public boolean hideDialog() {
        if (null != shareDialog && shareDialog.isShowing()) {
            shareDialog.dismiss();
            return true;
        }
        return false;
    }
}
