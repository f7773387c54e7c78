/*
 * Shows the signed-in user's profile from UserManager's cached UserProfile and refreshes it from
 * the server once on open. showProfile redraws it whenever a request succeeds or onUserInfoChanged
 * fires. onClick routes row taps to the photo picker, the nickname dialog, the phone-binding,
 * password and cancel screens, or WeChat / QQ binding and unbinding. Avatar images come back
 * through onActivityResult, end up in a cache-directory file and are uploaded with setHeadImage.
 * Nickname, avatar and binding calls all finish in resultCallback, which hides progress and then
 * either redraws or shows an error toast.
 */
package com.velrodor.user.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.taf.protocol.CRM.E_Third_Plat;
import com.velrodor.taf.protocol.CRM.OpenInfoNode;
import com.velrodor.taf.util.FileProvider;
import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.dialog.UPEditNameDialog;
import com.velrodor.user.dialog.UPSelectPhotoDialog;
import com.znz.goldfinger.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import api.ApiCallback;
import api.ApiResponse;
import app.common.ErrorMessages;
import app.sdk.open.SdkFacade;
import app.share.ShareResult;
import app.user.model.UserProfile;
import user.UserManager;
import user.UserSdk;

/**
 * The signed-in user's profile: avatar, nickname, bound phone, WeChat / QQ bindings, and the way to
 * the password and account-cancel screens.
 */
public class UserInfoActivity extends UserBaseActivity implements View.OnClickListener {
    /**
     * The request codes tell gallery results from camera results in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    private ImageView mAvatarView;
    private TextView mNickView;
    private TextView mPhoneView;
    /**
     * A fixed cache-directory target for the camera app to write into; each capture overwrites the
     * last one.
     */
    private File mCameraFile;

    @Override
    public int getLayoutId() {
        return R.layout.user_info_activity;
    }

    @Override
    protected int getTitleLayoutId() {
        return UserResourceIds.user_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView title = (TextView) findViewById(R.id.user_title_text);
        if (title != null) {
            title.setText(R.string.user_info_title);
        }
        mAvatarView = (ImageView) findViewById(R.id.user_info_avatar);
        mNickView = (TextView) findViewById(R.id.user_info_nick);
        mPhoneView = (TextView) findViewById(R.id.user_info_phone);
        findViewById(R.id.user_info_avatar_row).setOnClickListener(this);
        findViewById(R.id.user_info_nick_row).setOnClickListener(this);
        findViewById(R.id.user_info_phone_row).setOnClickListener(this);
        findViewById(R.id.user_info_password_row).setOnClickListener(this);
        findViewById(R.id.user_info_cancel_row).setOnClickListener(this);
        findViewById(R.id.user_info_wechat_row).setOnClickListener(this);
        findViewById(R.id.user_info_qq_row).setOnClickListener(this);
        // Assigned before the login check can return, so the field is set whenever initView runs.
        mCameraFile = new File(getCacheDir(), "user_avatar_camera.jpg");
        if (!UserManager.isLoggedIn(this)) {
            finish();
            return;
        }
        // Draws the cached profile at once and redraws it when the refresh succeeds; a failed
        // refresh leaves the cached values on screen.
        showProfile(UserManager.getUserProfile(this));
        UserManager.requestProfile(this, response -> {
            if (!isDestroyed() && response.isSuccess()) {
                showProfile(UserManager.getUserProfile(this));
            }
        });
    }

    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
        showProfile(UserManager.getUserProfile(this));
    }

    @Override
    public void onLogout() {
        finish();
    }

    /**
     * A null profile leaves every view as it was.
     */
    private void showProfile(UserProfile profile) {
        if (profile == null) {
            return;
        }
        mNickView.setText(profile.nickName);
        // A null or empty mobile shows the unbound text; any other value is passed through
        // maskPhone.
        mPhoneView.setText(TextUtils.isEmpty(profile.mobile) ? getString(R.string.user_info_phone_unbound) : maskPhone(profile.mobile));
        ((TextView) findViewById(R.id.user_info_wechat)).setText(isBound(profile, E_Third_Plat._ETP_WEIXIN) ? R.string.user_info_open_bound : R.string.user_info_open_unbound);
        ((TextView) findViewById(R.id.user_info_qq)).setText(isBound(profile, E_Third_Plat._ETP_QQ) ? R.string.user_info_open_bound : R.string.user_info_open_unbound);
        // The default avatar is shown both while loading and when the load fails.
        UPImageLoader.load(this, profile.avatar).placeholder(UserDrawableIds.defaultAvatar).error(UserDrawableIds.defaultAvatar).into(mAvatarView);
    }

    /**
     * A node counts as bound only when its plat matches and at least one of sOpenID and sUionID is
     * non-empty. A node stored with both empty, as UserUnbindActivity stores it, therefore reads
     * as unbound. Null nodes are skipped, and a null profile or list gives false.
     */
    private static boolean isBound(UserProfile profile, int plat) {
        if (profile != null && profile.openInfos != null) {
            for (OpenInfoNode node : profile.openInfos) {
                if (node != null && node.plat == plat && !(TextUtils.isEmpty(node.sOpenID) && TextUtils.isEmpty(node.sUionID))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A bound WeChat / QQ row unbinds after an SMS code (UserUnbindActivity); an unbound one signs in
     * on that platform (SdkFacade: 1 WeChat, 0 QQ) and binds the account it returns.
     */
    private void onOpenRow(final int plat, UserProfile profile) {
        if (isBound(profile, plat)) {
            Intent intent = new Intent(this, UserUnbindActivity.class);
            intent.putExtra(UserUnbindActivity.KEY_PLAT, plat);
            startActivity(intent);
            return;
        }
        // name only fills the platform into the failure toast.
        final String name = getString(plat == E_Third_Plat._ETP_WEIXIN ? R.string.user_login_wechat : R.string.user_login_qq);
        SdkFacade.login(this, plat == E_Third_Plat._ETP_WEIXIN ? 1 : 0, new SdkFacade.ResultListener() {
            @Override
            public void onSuccess(int platform, ShareResult data) {
                // A null result or a destroyed activity makes success a no-op; onCancel shows
                // nothing.
                if (!isDestroyed() && data != null) {
                    showProgress();
                    // Binds the openId and unionId the platform returned to this account; progress
                    // stays up until resultCallback hides it.
                    UserSdk.getInstance(UserInfoActivity.this).bindAccount(UserInfoActivity.this, plat, data.openId, data.unionId, "", resultCallback(R.string.user_bind_phone_failed));
                }
            }

            @Override
            public void onFailure(int platform) {
                if (!isDestroyed()) {
                    UPToastUtil.show(UserInfoActivity.this, getString(R.string.user_login_open_failed, name), UPToastUtil.Type.ERROR);
                }
            }

            @Override
            public void onCancel(int platform) {
            }
        });
    }

    /**
     * 13812345678 shows as 138****5678.
     */
    static String maskPhone(String phone) {
        // Null and strings shorter than 7 characters come back unchanged.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first three and the last four characters and puts four stars between them.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cached profile is read again on every tap, so each row acts on the latest state.
        UserProfile profile = UserManager.getUserProfile(this);
        if (id == R.id.user_info_avatar_row) {
            new UPSelectPhotoDialog(new UPSelectPhotoDialog.PhotoCallback() {
                @Override
                public void onTakePhoto() {
                    takePhoto();
                }

                @Override
                public void onPickFromGallery() {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startForImage(intent, REQUEST_GALLERY);
                }
            }).show(getSupportFragmentManager());
        } else if (id == R.id.user_info_nick_row) {
            // A null profile gives an empty starting name; the dialog passes the entered text to
            // updateNickname.
            new UPEditNameDialog(profile == null ? "" : profile.nickName, this::updateNickname).show(getSupportFragmentManager());
        } else if (id == R.id.user_info_phone_row) {
            Intent intent = new Intent(this, UserChangeBindPhoneActivity.class);
            // True only with a non-empty mobile, which sends UserChangeBindPhoneActivity into its
            // two-step change flow instead of a first-time bind.
            intent.putExtra("key_has_bind_phone", profile != null && !TextUtils.isEmpty(profile.mobile));
            startActivity(intent);
        } else if (id == R.id.user_info_password_row) {
            startActivity(new Intent(this, UserChangePasswordActivity.class));
        } else if (id == R.id.user_info_cancel_row) {
            startActivity(new Intent(this, CancelAccountActivity.class));
        } else if (id == R.id.user_info_wechat_row) {
            onOpenRow(E_Third_Plat._ETP_WEIXIN, profile);
        } else if (id == R.id.user_info_qq_row) {
            onOpenRow(E_Third_Plat._ETP_QQ, profile);
        }
    }

    private void takePhoto() {
        // The camera app runs in another process and cannot open the cache path directly. It
        // therefore gets a FileProvider content Uri for mCameraFile, with read and write grants.
        Uri output = FileProvider.getUriForFile(this, mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startForImage(intent, REQUEST_CAMERA);
    }

    private void startForImage(Intent intent, int requestCode) {
        try {
            // When no app can handle the intent, a warning toast is shown and nothing else
            // happens.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            UPToastUtil.show(this, getString(R.string.user_info_no_image_app), UPToastUtil.Type.WARNING);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // With EXTRA_OUTPUT the camera writes the image into mCameraFile, so the result is read
        // from that file and not from data. A missing file means no upload.
        if (requestCode == REQUEST_CAMERA && mCameraFile.exists()) {
            uploadAvatar(mCameraFile);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // setHeadImage takes a file path, so the picked content Uri is first copied to a fixed
            // cache file, which each pick overwrites.
            File file = new File(getCacheDir(), "user_avatar_pick");
            if (copy(data.getData(), file)) {
                uploadAvatar(file);
            }
        }
    }

    private boolean copy(Uri uri, File target) {
        // try-with-resources closes both streams on every exit path.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            // openInputStream may return null; the copy then reports failure and no upload starts.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void uploadAvatar(File file) {
        showProgress();
        UserManager.setHeadImage(this, file.getAbsolutePath(), resultCallback(R.string.user_info_avatar_failed));
    }

    private void updateNickname(String nick) {
        showProgress();
        UserManager.setNickname(this, nick, resultCallback(R.string.user_info_nick_failed));
    }

    /**
     * Shared completion for the avatar, nickname and binding requests. failedText is shown only
     * when ErrorMessages yields an empty message for the response.
     */
    private ApiCallback<Void> resultCallback(final int failedText) {
        return new ApiCallback<Void>() {
            @Override
            public void onResult(ApiResponse<Void> response) {
                // Once the activity is destroyed nothing is touched, the progress view included.
                if (isDestroyed()) {
                    return;
                }
                hideProgress();
                if (response.isSuccess()) {
                    // Redraws from UserManager's current profile, because the response carries no
                    // data (Void).
                    showProfile(UserManager.getUserProfile(UserInfoActivity.this));
                } else {
                    String msg = ErrorMessages.getErrorMessage(UserInfoActivity.this, response.getCode(), response.getMessage());
                    UPToastUtil.show(UserInfoActivity.this, TextUtils.isEmpty(msg) ? getString(failedText) : msg, UPToastUtil.Type.ERROR);
                }
            }
        };
    }
}
