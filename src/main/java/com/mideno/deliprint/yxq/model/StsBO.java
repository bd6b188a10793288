/*
 * Holds a set of temporary access credentials: key id, key secret, expiry time and security token.
 */
package com.mideno.deliprint.yxq.model;

public class StsBO {
    String AccessKeyId;
    String AccessKeySecret;
    String Expiration;
    String SecurityToken;

    /**
     * Returns an empty string instead of null, as the secret and token getters also do.
     * getExpiration alone can still return null.
     */
    public String getAccessKeyId() {
        return AccessKeyId==null?"":AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret==null?"":AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken==null?"":SecurityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
