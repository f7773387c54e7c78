/*
 * Sends share content to WeChat through its open SDK and reports the outcome to the listener under
 * this share's id. The constructor creates and registers the SDK handle. start registers a
 * receiver for the broadcast that carries WeChat's reply, and stop unregisters it, so start has to
 * run before stop and before the reply arrives. share checks that WeChat is installed, then builds
 * the message on a pool thread according to the content type and sends it with shareId as the
 * transaction. The receiver then matches that transaction and maps the reply code to success,
 * cancel or failure.
 */
package app.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodor.taf.util.FileProvider;

import java.io.File;

import app.sdk.open.OpenSdkConfig;
import app.sdk.open.SdkFacade;
import app.share2.OpenLog;
import app.share2.ShareFiles;
import app.util3.ImageUtils;

/**
 * 微信平台分享
 */
class WeiXinShare extends ShareHandler {
    /**
     * Created and registered with the platform key as soon as the object is built, before start is
     * called.
     */
    private final IWXAPI api;

    // 接收微信分享回包的广播
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "data" bundle are ignored and produce no callback.
            Bundle bundle = intent.getBundleExtra("data");
            if (bundle != null) {
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.fromBundle(bundle);
                OpenLog.logOpen("[WeiXinShare] onReceive: %s", resp.transaction);
                // Several shares can have receivers registered at the same time, and only the
                // reply whose transaction equals the shareId set in share belongs to this handler.
                if (TextUtils.equals(shareId, resp.transaction)) {
                    handleResponse(resp);
                }
            }
        }
    };

    public WeiXinShare(ShareService shareService, Context context, String shareId, SdkFacade.ResultCallback listener, int type) {
        super(shareService, context, shareId, listener, type);

        api = WXAPIFactory.createWXAPI(this.context, OpenSdkConfig.wechatPlatformKey);
        api.registerApp(OpenSdkConfig.wechatPlatformKey);
    }

    @Override
    public void start() {
        OpenLog.logOpen("[WeiXinShare] onCreate: %s", shareId);

        IntentFilter intentFilter = new IntentFilter("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
        // Android 13 and later require an export flag; not exported means only the app itself or
        // the system can deliver this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void stop() {
        OpenLog.logOpen("[WeiXinShare] onDestroy: %s", shareId);
        // Android throws IllegalArgumentException when unregistering a receiver that was never
        // registered, so this must follow start.
        context.unregisterReceiver(receiver);
    }

    private void handleResponse(SendMessageToWX.Resp resp) {
        // Only OK and user-cancel are told apart; every other code, including one the SDK adds
        // later, is reported as failure.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                listener.notifySuccess(shareId);
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                listener.notifyCancel(shareId);
                break;
            }
            default: {
                listener.notifyFailure(shareId);
                break;
            }
        }
    }

    /**
     * 7.0（API 24）及以上版本
     *
     * @return true：7.0及以上版本
     */
    public boolean isNougatOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 检测是否开放Uri分享API
     *
     * @return Uri分享API是否开放
     */
    public boolean supportsUriGrant() {
        // The raw SDK level from the installed WeChat decides whether share passes images as a
        // granted content URI or as compressed bytes.
        int supportApi = api.getWXAppSupportAPI();
        // Starting from 0x27000D00, a URI authorization is supported to share files to WeChat.
        return supportApi >= 0x27000D00;
    }

    @Override
    public void share(ShareContent content) {
        // Checked on the calling thread, so in this case failure is reported synchronously and no
        // background work starts.
        if (!api.isWXAppInstalled()) {
            // 微信客户端未安装
            listener.notifyFailure(shareId);
            return;
        }
        final ShareContent content2 = content;
        // 提交到线程池
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // 设置消息内容
                WXMediaMessage.IMediaObject mediaObject = null;
                // Any type other than 1, 2 or 3 (0 or 5, for example) falls through to a plain
                // text message built from the description.
                if (content2.type == 1) {// 网页类型
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = content2.url;
                    mediaObject = webpage;
                } else if (content2.type == 2) {// 图片类型
                    WXImageObject image = new WXImageObject();
                    String imagePath = content2.imageUrl;
                    // Source priority is non-empty bytes first, then a remote URL cached to a
                    // local file; otherwise imageUrl is taken as a local path.
                    if (content2.imageData != null && content2.imageData.length > 0) {// 优先取ImageBytes
                        imagePath = ShareFiles.saveImageBytes(context, content2.imageData);
                    } else if (!TextUtils.isEmpty(imagePath) && (content2.imageUrl.startsWith("http") ||
                            content2.imageUrl.startsWith("https"))) {
                        imagePath = ShareFiles.cacheResource(context, content2.imageUrl);
                    }
                    if (!TextUtils.isEmpty(imagePath)) {
                        // When both checks hold, WeChat receives a content URI with read
                        // permission and imageData stays unset. Otherwise the file's bytes are
                        // compressed to at most 26214400 bytes (25 × 1024 × 1024). If
                        // getUriForFile returns null, the plain path is kept and no bytes are
                        // attached.
                        if (supportsUriGrant() && isNougatOrLater()) {
                            Uri imageUri = FileProvider.getUriForFile(context, new File(imagePath));
                            if (imageUri != null) {
                                // 授权微信读取该文件
                                context.grantUriPermission("com.tencent.mm", imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                imagePath = imageUri.toString();
                            }
                        } else {
                            File file = new File(imagePath);
                            if (file.exists()) {
                                // 图片数据上限 25MB
                                image.imageData = ImageUtils.compressFileFitScreen(context, file, 26214400L);
                            }
                        }
                        // If no path could be resolved, the image object is sent empty.
                        image.imagePath = imagePath;
                    }
                    mediaObject = image;
                } else if (content2.type == 3) {// 小程序类型
                    WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                    miniProgramObject.userName = content2.userName;     // 小程序原始ID
                    miniProgramObject.path = content2.path;             // 小程序页面路径
                    miniProgramObject.webpageUrl = content2.url;            // 兼容低版本的网页链接
                    miniProgramObject.withShareTicket = true;
                    // Only 1 and 2 pass through; any other miniType, for example 7, becomes 0.
                    switch (content2.miniType) {
                        case 1: {
                            miniProgramObject.miniprogramType = 1;
                            break;
                        }
                        case 2: {
                            miniProgramObject.miniprogramType = 2;
                            break;
                        }
                        case 0:
                        default: {
                            miniProgramObject.miniprogramType = 0;
                            break;
                        }
                    }
                    mediaObject = miniProgramObject;
                } else { // 文字类型
                    WXTextObject text = new WXTextObject();
                    text.text = content2.description;
                    mediaObject = text;
                }

                WXMediaMessage msg = new WXMediaMessage();
                msg.title = content2.title;        // 消息标题
                // Titles are cut to their first 150 characters and descriptions to their first
                // 300; a 200-character title keeps characters 0 to 149.
                if (msg.title != null && msg.title.length() > 150) {// 分享标题最大范围，超过此范围，截取
                    msg.title = msg.title.substring(0, 150);
                }
                msg.description = content2.description;    // 消息描述
                if (msg.description != null && msg.description.length() > 300) {// 分享描述最大范围，超过此范围，截取
                    msg.description = msg.description.substring(0, 300);
                }
                msg.mediaObject = mediaObject;

                // 设置消息缩略图
                int thumbSize = 32768;// 缩略图上限 32KB
                if (content2.type == 3) {
                    // 如果是小程序，则设置为128KB
                    thumbSize = 131072;
                }
                byte[] thumbData = null;
                // A non-empty thumbPath wins over thumbData. If caching a remote thumbnail yields
                // an empty path, the message gets no thumbnail, even when thumbData was supplied.
                if (!TextUtils.isEmpty(content2.thumbPath)){// 压缩缩略图文件
                    String thumbPath = content2.thumbPath;
                    if (thumbPath.startsWith("http") || content2.thumbPath.startsWith("https")) {
                        thumbPath = ShareFiles.cacheResource(context, content2.thumbPath);
                    }
                    if (!TextUtils.isEmpty(thumbPath)) {
                        thumbData = ImageUtils.compressFileFitScreen(context, new File(thumbPath), thumbSize);
                    }
                } else if (content2.thumbData != null) {// 压缩缩略图Bytes
                    thumbData = ImageUtils.compressImageBytes(context, content2.thumbData, thumbSize);
                }
                // When compression returns null, the thumbnail is left unset instead of being
                // assigned null.
                if (thumbData != null) {
                    msg.thumbData = thumbData; // 设置消息缩略图
                }

                // 分享请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // This transaction is what the receiver compares against shareId to claim the
                // reply.
                req.transaction = shareId;
                req.message = msg;
                req.scene = convertScene(type);

                // 发起分享到微信朋友圈或好友的请求
                if (!api.sendReq(req)) {
                    listener.notifyFailure(shareId);
                }
            }
        });
    }

    /**
     * 转换微信的type。
     * 1    -> WXSceneSession（微信好友会话）
     * 其它 -> WXSceneTimeline（微信朋友圈）
     */
    private int convertScene(int scene) {
        // The type given to the constructor decides the scene: for example, 1 sends to a chat
        // session, while 2 or 0 post to the timeline.
        switch (scene) {
            // 微信好友会话
            case 1:
                return SendMessageToWX.Req.WXSceneSession;
            default:
                return SendMessageToWX.Req.WXSceneTimeline;
        }
    }
}
