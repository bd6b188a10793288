// Stand-in for OkGo 3.x CacheMode, not served here. The stand-in keeps no response cache, so every
// mode goes to the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
