/*
 * Serializable goods record: the scanned code plus name, manufacturer address, price,
 * specification, trademark, flag and ret_code. Every field is a String set through an unchecked
 * setter.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

public class ScanGoodsBO implements Serializable {

    private String code;
    private String goodsName;
    private String manuAddress;
    /**
     * price is text, so it keeps whatever was supplied, such as a currency sign or an empty
     * string, and must be parsed before any arithmetic.
     */
    private String price;
    private String spec;
    private String trademark;
    /**
     * flag and ret_code are status strings with no meaning enforced here; compare them as text.
     */
    private String flag;
    private String ret_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getManuAddress() {
        return manuAddress;
    }

    public void setManuAddress(String manuAddress) {
        this.manuAddress = manuAddress;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }
}
