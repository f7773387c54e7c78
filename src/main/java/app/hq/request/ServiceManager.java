/*
 * Creates the SDK's background services, shares one handler thread among them and restarts or
 * resumes them on system broadcasts. The constructor builds every service and registers a receiver
 * but starts nothing; startServices must be called for that. After a connectivity change with the
 * network up, the receiver restarts services that report failure and resumes all of them. When the
 * screen turns on, it only resumes them.
 */
package app.hq.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.hq.protocol.MarketLogger;
import app.util3.NetworkUtils;
import com.velrodor.sdk.market.internal.service.AddressService;
import com.velrodor.sdk.market.internal.service.BaseService;
import com.velrodor.sdk.market.internal.service.CalendarService;
import com.velrodor.sdk.market.internal.service.HsgtService;
import com.velrodor.sdk.market.internal.service.TickService;
import com.velrodor.sdk.market.internal.service.TransService;
import com.velrodor.sdk.market.internal.service.UPMarketCodeService;

/**
 * 服务管理类，创建各类服务，管理服务的生命周期
 */
public final class ServiceManager {

    /**
     * Fixed at construction. UPMarketCodeService is the only service built without the shared
     * looper.
     */
    private final BaseService[] services;

    ServiceManager(Context context) {
        // One thread whose looper is passed to five of the six services, so their handler work
        // runs one task at a time on it.
        HandlerThread thread = new HandlerThread("UPMarket_ServiceThread");
        thread.start();
        Looper looper = thread.getLooper();
        services = new BaseService[]{new UPMarketCodeService(context),
                new AddressService(context, looper),
                new TransService(context, looper),
                new TickService(context, looper),
                new HsgtService(context, looper),
                new CalendarService(context, looper)};

        // Registered before any service starts, so a broadcast arriving before startServices can
        // already call start or onResume.
        registerNetworkReceiver(context);
    }

    /**
     * 注册网络广播接收器，处理断线重连或从后台切换到前台后重连的事件
     *
     * @param context Context
     */
    private void registerNetworkReceiver(Context context) {
        BroadcastReceiver networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                MarketLogger.logError(context, "UPMarketSDKService", action);
                if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                    // Nothing is done while the network is unavailable. Failed services wait for a
                    // later broadcast with a working network.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        for (BaseService service : services) {
                            // Only services that report failure are restarted. Every service,
                            // restarted or not, then gets onResume.
                            if (service.isFailed()) {
                                service.start();
                            }
                            service.onResume();
                        }
                    }
                } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                    for (BaseService service : services) {
                        service.onResume();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Returns the first UPMarketCodeService in the array, or null if there is none.
     */
    public UPMarketCodeService getCodeService() {
        for (BaseService service : services) {
            if (service instanceof UPMarketCodeService) {
                return (UPMarketCodeService) service;
            }
        }
        return null;
    }

    /**
     * Forwards the value to the first TickService only and then stops searching.
     */
    void setServiceParam(int param) {
        for (BaseService service : services) {
            if (service instanceof TickService) {
                ((TickService) service).setParam(param);
                break;
            }
        }
    }

    /**
     * 启动所有服务
     */
    void startServices() {
        // Starts services in array order, beginning with the code service.
        for (BaseService service : services) {
            service.start();
        }
    }
}
