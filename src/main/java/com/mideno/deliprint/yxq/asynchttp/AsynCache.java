package com.mideno.deliprint.yxq.asynchttp;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * Groups an integer type, a URL, an HTTP entity and an ObjectResponseHandler, all set once in the
 * constructor. There are getters only and no setters, so the values cannot be changed through this
 * class after creation.
 */
public class AsynCache {

    private int type;
    private String url;
    private HttpEntity entity;
    private ObjectResponseHandler listener;

    public AsynCache(int type, String url, HttpEntity entity, ObjectResponseHandler listener) {
        this.type = type;
        this.url = url;
        this.entity = entity;
        this.listener = listener;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public ObjectResponseHandler getListener() {
        return listener;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
