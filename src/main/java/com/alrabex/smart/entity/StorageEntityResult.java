/*
 * Holds a service status together with two string values, one for offline storage and one for
 * online storage. Both start null and are filled only through their setters. The constructor
 * passes just the two status strings on to Result.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * @Description 线下仓库和线上仓库
 */
public class StorageEntityResult extends Result {

    private static final long serialVersionUID = 6991538864719334144L;

    private String offlineStorage;

    private String onlineStorage;

    public StorageEntityResult(String ks_status, String ks_status_content) {
        super(ks_status, ks_status_content);
    }

    public String getOfflineStorage() {
        return offlineStorage;
    }

    public void setOfflineStorage(String offlineStorage) {
        this.offlineStorage = offlineStorage;
    }

    public String getOnlineStorage() {
        return onlineStorage;
    }

    public void setOnlineStorage(String onlineStorage) {
        this.onlineStorage = onlineStorage;
    }

}
