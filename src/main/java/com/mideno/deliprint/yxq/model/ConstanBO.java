/*
 * Carries three string values through plain getters and setters, with no validation, so each stays
 * null until its setter runs.
 */
package com.mideno.deliprint.yxq.model;

public class ConstanBO {
   /**
    * These fields are package-private, so code in the same package can read or change them without
    * going through the accessors.
    */
   String operation_manual;
   String user_protocol;
   String privacy;

    public String getOperation_manual() {
        return operation_manual;
    }

    public void setOperation_manual(String operation_manual) {
        this.operation_manual = operation_manual;
    }

    public String getUser_protocol() {
        return user_protocol;
    }

    public void setUser_protocol(String user_protocol) {
        this.user_protocol = user_protocol;
    }

    public String getPrivacy() {
        return privacy;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }
}
