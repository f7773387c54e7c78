/*
 * Keeps locally stored agreement versions in step with protocol metadata fetched through NewsApi,
 * and reports agreement acceptance through ProtocolManager. syncContracts compares versions for
 * protocols 1001 and 1002 and raises the shared new-version flag when one changes. The
 * syncAuthority methods fetch that pair or 1003 and 1004 and pass each item to reportState.
 * reportState sends a record when the recorded version differs, then stores the version and a
 * launch status from the result code. All state lives in AppConfig against the application held by
 * a lazily created singleton.
 */
package contract;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.news.feed.NewsResponse;
import app.news.feed.ProtocolItem;
import app.user.model.UserProfile;
import app.util3.AppUtils;

import callback2.ValueCallback2;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.AppConfig;

import com.velrodor.sdk.service.protocol.internal.ProtocolManager;
import protocolrecord.ProtocolRecord;
import user.UserManager;
import device.DeviceInfo;
import callback.ProtocolCallback;
import newsapi.NewsApi;

public class ContractManager {

    private static ContractManager mInstance;

    private final Application app;
    private String cachedCode = "";

    private ContractManager(Context context) {
        this.app = AppUtils.getApplication(context);
    }

    public static ContractManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ContractManager.class) {
                if (mInstance == null) {
                    mInstance = new ContractManager(context);
                }
            }
        }
        return mInstance;
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * For each item with a numeric id, stores a non-empty name. A version is stored outright when
     * none is kept yet; when the stored one differs, the global new-version flag is raised and the
     * version overwritten. A null item version counts as "". A failed or empty response changes
     * nothing.
     */
    public void syncContracts() {
        NewsApi.requestProtocols(app, "1001,1002", new ValueCallback2() {
            @Override
            public void onResult(NewsResponse newsResponse) {
                if (!newsResponse.isSuccess() || newsResponse.getProtocolItems() == null || newsResponse.getProtocolItems().isEmpty()) {
                    return;
                }
                for (int i = 0; i < newsResponse.getProtocolItems().size(); i++) {
                    ProtocolItem protocolItem = newsResponse.getProtocolItems().get(i);
                    int protocolId = 0;
                    if (protocolItem != null) {
                        try {
                            // A non-numeric id throws here and the item is skipped.
                            protocolId = Integer.parseInt(protocolItem.id);
                        } catch (Exception e) {
                            continue;
                        }
                        String newVersion = protocolItem.version != null ? newsResponse.getProtocolItems().get(i).version : "";
                        String localVersion = AppConfig.getAgreementsVersion(app, protocolId);
                        String name = protocolItem.name;
                        if (!TextUtils.isEmpty(name)) {
                            AppConfig.setProtocolName(app, protocolId, name);
                        }

                        if (localVersion.isEmpty()) {
                            AppConfig.setAgreementsVersion(app, protocolId, newVersion);
                        } else {
                            if (!TextUtils.equals(newVersion, localVersion)) {
                                AppConfig.setAgreementsNewVersion(app, true);
                                AppConfig.setAgreementsVersion(app, protocolId, newVersion);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Without a device GUID, launch status for 1001 is set false and nothing is fetched. Otherwise
     * each parsed item is reported as type 2. A failed response marks only 1001 unavailable,
     * though 1002 is fetched too; an empty successful response leaves statuses as they were.
     */
    public void syncAuthority1001() {
        if (TextUtils.isEmpty(DeviceInfo.getGuid(app))) {
            AppConfig.setProtocolLaunchStatus(app, 1001, false);
            return;
        }
        UserProfile userProfile = UserManager.getUserProfile(app);
        if (userProfile != null && !TextUtils.isEmpty(userProfile.mobile)) {
            cachedCode = userProfile.mobile;
        }
        // Cleared before the fetch, so it stays false until a later syncContracts finds a changed
        // version.
        AppConfig.setAgreementsNewVersion(app, false);
        NewsApi.requestProtocols(app, "1001,1002", new ValueCallback2() {
            @Override
            public void onResult(NewsResponse newsResponse) {
                if (newsResponse.isSuccess()) {
                    if (newsResponse.getProtocolItems() == null || newsResponse.getProtocolItems().isEmpty()) return;
                    for (int i = 0; i < newsResponse.getProtocolItems().size(); i++) {
                        ProtocolItem protocolItem = newsResponse.getProtocolItems().get(i);
                        int protocolId = 0;
                        if (protocolItem != null) {
                            try {
                                protocolId = Integer.parseInt(protocolItem.id);
                            } catch (Exception e) {
                                continue;
                            }
                            // Type 2 is keyed without a user code, so one recorded version per
                            // protocol is shared by every user.
                            reportState(app, 2, protocolId, protocolItem.name, protocolItem.version);
                        }
                    }
                } else {
                    AppConfig.setProtocolLaunchStatus(app, 1001, false);
                }
            }
        });
    }

    /**
     * Login protocols 1003 and 1004. The new-version flag is cleared per user code, which is the
     * mobile or "" when there is no profile.
     */
    public void syncAuthority1003() {
        UserProfile userProfile = UserManager.getUserProfile(app);
        String cacheCode = "";
        if (userProfile != null && !TextUtils.isEmpty(userProfile.mobile)) {
            cacheCode = userProfile.mobile;
        }
        AppConfig.setLoginAgreementsNewVersion(app, cacheCode, false);
        NewsApi.requestProtocols(app, "1003,1004", new ValueCallback2() {
            @Override
            public void onResult(NewsResponse newsResponse) {

                if (newsResponse.isSuccess()) {
                    if (newsResponse.getProtocolItems() == null || newsResponse.getProtocolItems().isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < newsResponse.getProtocolItems().size(); i++) {
                        ProtocolItem protocolItem = newsResponse.getProtocolItems().get(i);
                        if (protocolItem != null) {
                            int protocolId = 0;
                            try {
                                protocolId = Integer.parseInt(protocolItem.id);
                            } catch (Exception e) {
                                continue;
                            }
                            // Type 1 makes reportState key the recorded version by the user's
                            // mobile.
                            reportState(app, 1, protocolId, protocolItem.name, protocolItem.version);
                        }
                    }
                } else {
                    // Only 1003 is marked unavailable here, although 1004 is requested as well.
                    AppConfig.setProtocolLaunchStatus(app, 1003, false);
                }
            }
        });
    }

    // Reports the protocol only when the recorded version differs from the given one
    private final void reportState(final Context context, final int authorType, final int authorityId, String authorityTitle, final String authorityVersion) {
        UserProfile userProfile = UserManager.getUserProfile(context);
        // With no profile the code is "". A profile with a null mobile gives null here.
        final String cacheCode = userProfile != null ? userProfile.mobile : "";
        // authorType 1 keys the lookup by user code and any other type by "". Example: type 1 for
        // a user with mobile m reads the version stored under (id, m), so after a user switch the
        // same version is reported again for the new user.
        String recorded = AppConfig.getRecordAgreementsVersion(app, authorityId, authorType == 1 ? cacheCode : "");
        if (!TextUtils.equals(recorded, authorityVersion)) {
            long time = System.currentTimeMillis();
            ProtocolRecord protocolRecord = new ProtocolRecord();
            protocolRecord.protocolId = authorityId;
            protocolRecord.protocolType = authorType;
            protocolRecord.signTime = time;
            protocolRecord.protocolName = authorityTitle;
            protocolRecord.protocolVersion = authorityVersion;
            protocolRecord.status = 1;
            // uid and phone are filled only for a profile with a non-empty mobile; otherwise the
            // record is sent without them.
            if (userProfile != null && !TextUtils.isEmpty(userProfile.mobile)) {
                protocolRecord.uid = userProfile.uid;
                protocolRecord.phone = userProfile.mobile;
            }
            // On retCode 0 the version is recorded under the same key used for the lookup and
            // launch status is set true. Any other code sets it false and leaves the record
            // untouched, so the next sync reports again.
            ProtocolManager.getInstance(app).send(app, protocolRecord, new ProtocolCallback<Void>() {
                @Override
                public void onResult(int retCode, Void aVoid) {
                    UPLog.d(app, "UPCRMContractManager", "report retCode = " + retCode);
                    if (retCode == 0) {
                        AppConfig.setRecordAgreementsVersion(app, authorityId, authorType == 1 ? cacheCode : "", authorityVersion);
                        AppConfig.setProtocolLaunchStatus(app, authorityId, true);
                    } else {
                        AppConfig.setProtocolLaunchStatus(app, authorityId, false);
                    }
                }
            });
        }
    }
}
