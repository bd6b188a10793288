/*
 * Pairs one string key with a list of AdreesBO entries through plain accessors.
 */
package com.mideno.deliprint.yxq.Model;

import java.util.List;

public class PhoneAdressBO {
    String key_name;
   List<AdreesBO> value_data;

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public List<AdreesBO> getValue_data() {
        return value_data;
    }

    /**
     * Stores the passed list itself rather than a copy, so later changes to it show through the
     * getter.
     */
    public void setValue_data(List<AdreesBO> value_data) {
        this.value_data = value_data;
    }
}
