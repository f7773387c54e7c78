/*
 * Keeps the device logged in to the TAF service by routing every trigger through one
 * HandlerThread. The constructor's init message, connectivity broadcasts, activity resume and
 * pause, and call2 all post messages that handleMessage runs in turn. Because of this, xua,
 * extraIds and the retry counters are touched only on that thread; active is the one field written
 * from elsewhere. Each login sends the stored GUID and token, then saves any new GUID, token,
 * public IP and port. It also turns the returned IP lists into Address records, probes them, saves
 * them and broadcasts the change. When isExGuid is set, the GUID is also mirrored to package data,
 * and storage permission is polled until it is granted.
 */
package com.velrodor.taf.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.protocol.Base.AddrInfo;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.protocol.Base.IPListInfoV3;
import com.velrodor.taf.protocol.Base.LoginRsp;

import device.DeviceInfo;

import j7.ContextUtils;
import util.Logger;
import util.MimeTypeUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.SocketFactory;

import http.HttpClient;
import http.HttpRequest;

public final class LoginService extends TAFProviderInvoke implements Handler.Callback {

    private final Context context;

    private final Handler handler;

    private final TAFDataManager dataManager;

    private final LoginAgent loginAgent;

    private final HttpClient httpClient;

    /**
     * Filled from DeviceInfo on the first login. While it stays null it is looked up again on each
     * login.
     */
    private String xua = null;

    /**
     * Sent as the request's extension map; it only grows, through MSG_LOGIN_SET_EXTRA_ID.
     */
    private Map<String, String> extraIds = new HashMap<>(2);

    private int retryCount = 0;

    /**
     * Grows by LOGIN_RETRY_INTERVAL on each retry, giving waits of 5 s, 10 s, 15 s and so on up to
     * 50 s on the tenth retry.
     */
    private long retryDelay = 0;

    private int permissionRetryCount = 0;

    /**
     * Volatile because lifecycle callbacks set it while the handler thread reads it. Once it is
     * true, nothing resets it.
     */
    private volatile boolean active = false;

    public LoginService(Context context) {
        super(context);
        this.context = context;

        HandlerThread thread = new HandlerThread("TAFLoginService");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        loginAgent = new LoginAgent(context);
        dataManager = new TAFDataManager(context);

        httpClient = HttpClient.getInstance();

        // Queued before any other trigger can run, so the GUID is restored before the first login.
        handler.sendEmptyMessage(MSG_LOGIN_INIT);

        // onReceive only schedules; the login itself runs later on the handler thread.
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Treats null, zero length and all-zero bytes as empty by ORing every byte together. Example:
     * {0, 0, 1} ORs to 1, so it is not empty.
     */
    private boolean isEmptyGuid(byte[] guid) {
        boolean isEmpty = true;
        if (guid != null && guid.length > 0) {
            byte flag = guid[0];
            for (int i = 1; i < guid.length; i++) {
                flag |= guid[i];
            }
            isEmpty = flag == 0;
        }
        return isEmpty;
    }

    /**
     * Adopts the package-data copy of the GUID when it is non-empty and differs from the local
     * one. Nothing happens without storage permission or when isExGuid is false.
     */
    private void restoreGuid() {
        if (!dataManager.isExGuid()) {
            return;
        }
        if (ContextUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            byte[] guid = dataManager.getGuid();
            byte[] packageGuid = dataManager.readPackageData();
            if (!isEmptyGuid(packageGuid) && !Arrays.equals(packageGuid, guid)) {
                Logger.info(TAG, "Restore GUID");
                changeGuid(packageGuid);
            }
        }
    }

    /**
     * The reverse of restoreGuid: writes the local GUID out when it is non-empty and differs from
     * the package copy.
     */
    private void backupGuid() {
        if (!dataManager.isExGuid()) {
            return;
        }
        if (ContextUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            byte[] guid = dataManager.getGuid();
            byte[] packageGuid = dataManager.readPackageData();
            if (!isEmptyGuid(guid) && !Arrays.equals(guid, packageGuid)) {
                Logger.info(TAG, "Backup GUID");
                dataManager.savePackageData(guid);
            }
        }
    }

    /**
     * Saves the GUID before broadcasting, so receivers that read the store see the new value. The
     * two broadcasts are 100 ms apart, and that sleep holds up the handler thread. Broadcast
     * errors are swallowed so the login flow continues.
     */
    private void changeGuid(byte[] guid) {
        Logger.info(TAG, "GUID changed: %s", MimeTypeUtils.toHexString(guid));
        dataManager.saveGuid(guid);
        try {
            Intent taf = new Intent("com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED");
            taf.setPackage(context.getPackageName());
            context.sendBroadcast(taf);
        } catch (Throwable e) {
            // ignored
        }
        SystemClock.sleep(100);
        try {
            Intent tafManager = new Intent("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
            tafManager.setPackage(context.getPackageName());
            tafManager.putExtra("EXTRA_GUID", guid);
            tafManager.putExtra("EXTRA_GUID_STRING", MimeTypeUtils.toHexString(guid));
            context.sendBroadcast(tafManager);
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * The intent carries no token; receivers read it from the store, which is written first.
     */
    private void changeToken(byte[] token) {
        Logger.info(TAG, "Token changed");
        dataManager.saveToken(token);
        Intent tafManager = new Intent("com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED");
        tafManager.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(tafManager);
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Sets delay to the probe time in milliseconds, or to Long.MAX_VALUE on failure, with a 5000
     * ms limit. An address with a monitor path or an http or https scheme is probed over HTTP.
     * Every other address gets a plain TCP connect. Type 1 always gets a monitor path, so it is
     * always probed over HTTP.
     */
    private void testAddress(Address address) {
        if (address.type == 1 && TextUtils.isEmpty(address.monitorPath)) {
            address.monitorPath = "/monitor/monitor.jsp";
        }
        if (!TextUtils.isEmpty(address.monitorPath) || MimeTypeUtils.startsWith(address.address, "http://") || MimeTypeUtils.startsWith(address.address, "https://")) {
            String url = address.address;
            if (!MimeTypeUtils.startsWith(url, "http://") && !MimeTypeUtils.startsWith(url, "https://")) {
                url = "http://" + url;
            }
            if (!TextUtils.isEmpty(address.monitorPath)) {
                // Drops one slash where both sides supply one, so the URL never has a double
                // slash.
                if (url.endsWith("/") && address.monitorPath.startsWith("/")) {
                    url = url + address.monitorPath.replaceFirst("/", "");
                } else {
                    url = url + address.monitorPath;
                }
            }
            long start = SystemClock.elapsedRealtime();
            HttpRequest request = HttpRequest.create(url, 5000);
            if (httpClient.execute(request).isSuccessful()) {
                address.delay = SystemClock.elapsedRealtime() - start;
            } else {
                address.delay = Long.MAX_VALUE;
            }
        } else {
            try {
                String url = address.address;
                String host = url;
                int port = 80;
                // Splits at the last colon, so "host:443" connects to port 443. With no colon the
                // port is 80. A non-numeric port throws and is recorded as Long.MAX_VALUE.
                int colon = url.lastIndexOf(":");
                if (colon >= 0) {
                    host = url.substring(0, colon);
                    port = Integer.parseInt(url.substring(colon + 1), 10);
                }
                if (port <= 0) {
                    port = 80;
                }
                long start = SystemClock.elapsedRealtime();

                InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
                Socket socket = SocketFactory.getDefault().createSocket();
                socket.setTcpNoDelay(true);
                // Only the connect time is measured; the socket is closed as soon as it connects.
                socket.connect(remoteAddress, 5000);
                socket.close();

                address.delay = SystemClock.elapsedRealtime() - start;
            } catch (Exception e) {
                address.delay = Long.MAX_VALUE;
            }
        }
    }

    /**
     * Creates one Address per non-empty IP string, each at priority 0. Entries from the same group
     * share that group's servant array reference.
     */
    private List<Address> toAddresses(IPListInfo[] ipListInfos) {
        List<Address> addresses = new ArrayList<>(ipListInfos.length * 2);
        for (int i = 0; i < ipListInfos.length; i++) {
            IPListInfo ipListInfo = ipListInfos[i];
            if (ipListInfo == null || ipListInfo.vIPList == null || ipListInfo.vIPList.length <= 0) {
                continue;
            }
            for (int j = 0; j < ipListInfo.vIPList.length; j++) {
                if (!TextUtils.isEmpty(ipListInfo.vIPList[j])) {
                    Address address = new Address();
                    address.type = ipListInfo.eIpType;
                    address.address = ipListInfo.vIPList[j];
                    address.servants = ipListInfo.vServantList;
                    address.priority = 0;
                    addresses.add(address);
                }
            }
        }
        return addresses;
    }

    /**
     * priority is the index of the AddrInfo within its group, so the first AddrInfo gives 0. Every
     * address in one addrList shares that value.
     */
    private List<Address> toAddressesV3(IPListInfoV3[] ipListInfosV3) {
        List<Address> addresses = new ArrayList<>(ipListInfosV3.length * 2);
        for (int i = 0; i < ipListInfosV3.length; i++) {
            IPListInfoV3 ipListInfoV3 = ipListInfosV3[i];
            if (ipListInfoV3 == null || ipListInfoV3.vIPList == null || ipListInfoV3.vIPList.length <= 0) {
                continue;
            }
            for (int j = 0; j < ipListInfoV3.vIPList.length; j++) {
                AddrInfo addrInfo = ipListInfoV3.vIPList[j];
                if (addrInfo.addrList != null && addrInfo.addrList.length > 0) {
                    for (int k = 0; k < addrInfo.addrList.length; k++) {
                        Address address = new Address();
                        address.type = ipListInfoV3.eIpType;
                        address.name = addrInfo.name;
                        address.address = addrInfo.addrList[k];
                        address.servants = ipListInfoV3.vServantList;
                        address.monitorPath = addrInfo.monitorPath;
                        address.priority = j;
                        addresses.add(address);
                    }
                }
            }
        }
        return addresses;
    }

    /**
     * A non-empty new list replaces the set; otherwise the stored addresses are probed again. The
     * HashSet drops duplicates by type, address and servants. Addresses of types other than 1, 2
     * and 3 are saved without being probed. The update broadcast goes out even when nothing
     * changed.
     */
    private void updateAddresses(List<Address> updated) {
        Set<Address> addresses = new HashSet<>(8);
        if (updated != null && !updated.isEmpty()) {
            addresses.addAll(updated);
        } else {
            List<Address> origin = dataManager.readAddresses();
            if (origin != null && !origin.isEmpty()) {
                addresses.addAll(origin);
            }
        }
        dataManager.mergeAddresses(addresses);

        List<Address> addressList = new ArrayList<>(addresses);

        List<Address> type1Addresses = new ArrayList<>();
        List<Address> type2Addresses = new ArrayList<>();
        List<Address> type3Addresses = new ArrayList<>();
        for (Address item : addressList) {
            if (item.type == 1) {
                type1Addresses.add(item);
            } else if (item.type == 2) {
                type2Addresses.add(item);
            } else if (item.type == 3) {
                type3Addresses.add(item);
            }
        }

        // In strict privacy mode no network probe is made, and each address keeps whatever delay
        // it already had.
        if (!DeviceInfo.isStrictPrivacyMode()) {
            testAddresses(type1Addresses);
            testAddresses(type2Addresses);
            testAddresses(type3Addresses);
        } else {
            Logger.info(TAG, "Not test address in StrictPrivacyMode.");
        }

        dataManager.saveAddresses(addressList);

        Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED");
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Only groups of two or more are probed. A lone address or an empty group is just logged.
     */
    private void testAddresses(List<Address> addresses) {
        if (addresses.size() > 1) {
            for (Address item : addresses) {
                testAddress(item);
                Logger.info(TAG, "Address updated: %s", item);
            }
        } else {
            Logger.info(TAG, "Address updated without test:" + (addresses.size() == 0 ? "NONE" : addresses.get(0)));
        }
    }

    @Override
    public Bundle call2(String method, String arg, Bundle extras) {
        if (TextUtils.equals(method, "set_extra_id")) {
            String desc = extras != null ? extras.getString("data") : null;
            handler.obtainMessage(MSG_LOGIN_SET_EXTRA_ID, new Pair<>(arg, desc)).sendToTarget();
            return null;
        }
        return super.call2(method, arg, extras);
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ContextUtils.isNetworkAvailable(context)) {
                Logger.info(TAG, "Login by network");
                scheduleLogin();
            }
        }
    };

    /**
     * Removing the pending login first merges a burst of triggers into one login 300 ms after the
     * last trigger. It also cancels any retry that is waiting.
     */
    private void scheduleLogin() {
        handler.removeMessages(MSG_LOGIN);
        handler.sendEmptyMessageDelayed(MSG_LOGIN, 300);
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Marks the app active and schedules a login at most once every 300000 ms (5 minutes); a
        // lastScheduled of 0 means none has been scheduled yet.
        private void onInteraction() {
            long now = SystemClock.elapsedRealtime();
            if (!active) {
                active = true;
            }
            if (lastScheduled == 0 || now - lastScheduled >= 300000) {
                lastScheduled = now;
                Logger.info(TAG, "Login by user interaction");
                scheduleLogin();
            }
        }

        long lastScheduled = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onInteraction();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onInteraction();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Restores the GUID, starts polling for storage permission if isExGuid is set and the
            // permission is missing, and then logs in.
            case MSG_LOGIN_INIT:
                restoreGuid();
                if (dataManager.isExGuid()) {
                    if (!ContextUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Logger.info(TAG, "No external storage permission");
                        handler.sendEmptyMessage(MSG_WAITING_FOR_PERMISSION);
                    }
                }
                scheduleLogin();
                break;
            case MSG_LOGIN:
                // With no network the attempt is dropped, and the connectivity receiver schedules
                // a new one later.
                if (!ContextUtils.isNetworkAvailable(context)) {
                    return true;
                }
                String reason = active ? "active" : "background";
                byte[] guid = dataManager.getGuid();
                byte[] token = dataManager.getToken();
                if (xua == null) {
                    xua = DeviceInfo.getXua(context);
                }
                if (xua != null) {
                    Logger.info(TAG, "Login with XUA: %s", xua);
                }
                if (guid != null) {
                    Logger.info(TAG, "Login with GUID: %s", MimeTypeUtils.toHexString(guid));
                }
                if (token != null) {
                    Logger.info(TAG, "Login with Token");
                }
                if (extraIds != null) {
                    Logger.info(TAG, "Login with ExtraID: %s", extraIds.toString());
                }
                LoginRsp rsp = loginAgent.login(reason, guid, xua, token, extraIds, null);
                boolean retryEnabled = false;
                List<Address> addresses = null;
                // A null response means a transport error or a server error, and both lead to a
                // retry.
                if (rsp == null) {
                    retryEnabled = true;
                } else {
                    // Checks the GUID again after the request. If the stored GUID changed
                    // meanwhile, the server's GUID is ignored and a fresh login is scheduled with
                    // the new one. The token, IP and addresses are still applied.
                    restoreGuid();
                    if (!Arrays.equals(guid, dataManager.getGuid())) {
                        Logger.info(TAG, "Login by GUID not same");
                        scheduleLogin();
                    } else {
                        // A login that sends and receives only empty GUIDs still saves token, IP
                        // and addresses, but it counts as failed for the retry.
                        if (isEmptyGuid(guid) && isEmptyGuid(rsp.vGUID)) {
                            Logger.info(TAG, "Bad login");
                            retryEnabled = true;
                        }
                        if (!isEmptyGuid(rsp.vGUID)) {
                            changeGuid(rsp.vGUID);
                        }
                        backupGuid();
                    }
                    if (rsp.vToken != null && rsp.vToken.length > 0) {
                        changeToken(rsp.vToken);
                    }
                    if (rsp.sIP != null) {
                        Logger.info(TAG, "Public IP: %s", rsp.sIP);
                        dataManager.savePublicIp(rsp.sIP);
                    }
                    if (rsp.iPort > 0) {
                        Logger.info(TAG, "Public Port: %d", rsp.iPort);
                        dataManager.savePublicPort(String.valueOf(rsp.iPort));
                    }
                    // The V3 list takes precedence. If neither list has entries, addresses stays
                    // null and updateAddresses falls back to the stored set.
                    if (rsp.vInfoListV3 != null && rsp.vInfoListV3.length > 0) {
                        addresses = toAddressesV3(rsp.vInfoListV3);
                    } else if (rsp.vInfoList != null && rsp.vInfoList.length > 0) {
                        addresses = toAddresses(rsp.vInfoList);
                    }
                    // The retry state is reset only after a login that returned a usable GUID.
                    if (!retryEnabled) {
                        retryCount = 0;
                        retryDelay = 0;
                    }
                }
                // Runs after failed logins too, so the stored addresses are probed again each
                // time.
                updateAddresses(addresses);
                if (retryEnabled) {
                    // After ten retries in a row, no further retries are scheduled until a good
                    // login resets the count; other triggers still schedule logins.
                    if (retryCount < LOGIN_RETRY_MAX) {
                        Logger.info(TAG, "Login by retry");
                        handler.removeMessages(MSG_LOGIN);
                        retryCount++;
                        retryDelay += LOGIN_RETRY_INTERVAL;
                        handler.sendEmptyMessageDelayed(MSG_LOGIN, retryDelay);
                    }
                }
                break;
            // Polls every 1500 ms for the first 30 checks (about 45 s), then every
            // LOGIN_RETRY_INTERVAL_MAX; polling stops once the permission is granted.
            case MSG_WAITING_FOR_PERMISSION:
                if (!dataManager.isExGuid()) {
                    return true;
                }
                if (ContextUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    restoreGuid();
                    Logger.info(TAG, "Login by permission granted");
                    scheduleLogin();
                } else {
                    if (permissionRetryCount < LOGIN_RETRY_MAX_FOR_PERMISSION) {
                        handler.sendEmptyMessageDelayed(MSG_WAITING_FOR_PERMISSION, 1500);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_WAITING_FOR_PERMISSION, LOGIN_RETRY_INTERVAL_MAX);
                    }
                    permissionRetryCount++;
                }
                break;
            case MSG_LOGIN_SET_EXTRA_ID:
                // The pair is stored only when both key and value are non-empty. A later value for
                // the same key replaces the earlier one and triggers a new login.
                Pair<String, String> tmp = (Pair<String, String>) msg.obj;
                if (!TextUtils.isEmpty(tmp.first) && !TextUtils.isEmpty(tmp.second)) {
                    extraIds.put(tmp.first, tmp.second);
                    scheduleLogin();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static final String TAG = "TAFLogin";

    private static final int MSG_LOGIN_INIT = 0;
    private static final int MSG_LOGIN = 10;
    private static final int MSG_LOGIN_SET_EXTRA_ID = 20;
    private static final int MSG_WAITING_FOR_PERMISSION = 30;

    /**
     * The retry wait grows by this step, so LOGIN_RETRY_MAX retries wait 5 s + 10 s + … + 50 s =
     * 275 s in total.
     */
    private static final long LOGIN_RETRY_INTERVAL = 5000;
    private static final long LOGIN_RETRY_INTERVAL_MAX = 45000;
    private static final int LOGIN_RETRY_MAX = 10;
    private static final int LOGIN_RETRY_MAX_FOR_PERMISSION = 30;
}
