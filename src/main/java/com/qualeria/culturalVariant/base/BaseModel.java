package com.qualeria.culturalVariant.base;

import com.qualeria.culturalVariant.network.NetworkManager;

/**
 * A model: one request of the server, built on the shared network manager. TAG names the
 * request in requestNetWorkData and loadDataSuccess.
 */
public class BaseModel {

    public String TAG = getClass().getName();
    protected NetworkManager networkManager = NetworkManager.getInstance();
}
