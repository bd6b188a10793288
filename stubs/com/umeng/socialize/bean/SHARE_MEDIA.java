// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk:share-core, not served here): the platforms
// the app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
