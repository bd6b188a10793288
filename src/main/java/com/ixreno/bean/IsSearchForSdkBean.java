/*
 * Holds a search-permission reply with code, result, rand_str, co_id, aftUrl, num and sumKey
 * values, exposed through plain getters and setters with no checks.
 */
package com.ixreno.bean;

public class IsSearchForSdkBean {

    private String code;
    private String result;
    private String rand_str;
    private String co_id;
    private String aftUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRand_str() {
        return rand_str;
    }

    public void setRand_str(String rand_str) {
        this.rand_str = rand_str;
    }

    public String getCo_id() {
        return co_id;
    }

    public void setCo_id(String co_id) {
        this.co_id = co_id;
    }

    public String getAftUrl() {
        return aftUrl;
    }

    public void setAftUrl(String aftUrl) {
        this.aftUrl = aftUrl;
    }

    /**
     * Starts at 0 rather than null, so getNum returns 0 until set. setNum can still store null,
     * and unboxing that value would throw.
     */
    private Integer num = 0;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }


    private String sumKey;

    public String getSumKey() {
        return sumKey;
    }

    public void setSumKey(String sumKey) {
        this.sumKey = sumKey;
    }

}
