/*
 * Wraps one string value with a getter and setter; it stays null until set.
 */
package com.mideno.deliprint.yxq.Model;

public class SetingBO {
    String user_agreement;

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
