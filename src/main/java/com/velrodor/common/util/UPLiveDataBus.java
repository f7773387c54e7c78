/*
 * A singleton map from string key to MutableLiveData; entries are created lazily and never
 * removed.
 */
package com.velrodor.common.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide message bus: one MutableLiveData per key, created on first use; observers bound to
 * a lifecycle get the latest value posted under their key.
 */
public final class UPLiveDataBus {
    public static final String KEY_MARKET_DATA = "key_market_data";

    private static final UPLiveDataBus INSTANCE = new UPLiveDataBus();

    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    private UPLiveDataBus() {
    }

    public static UPLiveDataBus getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so concurrent first calls for one key share a single instance.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> data = mBus.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            mBus.put(key, data);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // An unchecked cast with no runtime check; a value of another type fails only where an
        // observer uses it.
        return (MutableLiveData<T>) (MutableLiveData<?>) with(key);
    }
}
