/*
 * Holds a server reply made of a result string, a top-level isSouTi value and a list of
 * per-device-type entries, each with its own isSouTi, isPrint and service_so values. It is filled
 * and read only through its getters and setters.
 */
package com.ixreno.bean;

import java.util.List;

public class CheckSdkBean {

    /**
     * A boxed Integer, so it stays null until set, and unboxing it without a null check throws.
     */
    private Integer isSouTi;
    private String result;
    private List<DataBean> data;

    public Integer getIsSouTi() {
        return isSouTi;
    }

    public void setIsSouTi(Integer isSouTi) {
        this.isSouTi = isSouTi;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One element of the data list, identified by devType. Every field is boxed or a String, so
     * any value the reply leaves out reads back as null.
     */
    public static class DataBean {
        private String devType;
        private Integer isPrint;
        private Integer isSouTi;
        private String service_so;

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public Integer getIsPrint() {
            return isPrint;
        }

        public void setIsPrint(Integer isPrint) {
            this.isPrint = isPrint;
        }

        public Integer getIsSouTi() {
            return isSouTi;
        }

        public void setIsSouTi(Integer isSouTi) {
            this.isSouTi = isSouTi;
        }

        public String getService_so() {
            return service_so;
        }

        public void setService_so(String service_so) {
            this.service_so = service_so;
        }
    }
}
