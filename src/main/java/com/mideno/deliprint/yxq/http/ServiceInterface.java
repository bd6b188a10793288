/*
 * Enumerates the server endpoints as model/action pairs that MidenoService joins into request
 * URLs. Each constant stores six strings passed in the order model, action, lang, version, desc,
 * param, while the fields are declared action first. All fields have public setters, and because
 * each constant is a single shared instance, a setter call changes that endpoint for every later
 * request.
 */
package com.mideno.deliprint.yxq.http;

/**
 * Server endpoints, where model and action form the path segments of MidenoService URLs. lang,
 * version, desc and param are empty for every constant.
 */
public enum ServiceInterface {
    /**
     * Model names are used verbatim in URLs, and constants differ in case ("Client" here, "client"
     * below; "Member" and "member" likewise).
     */
    get_config_list("Client", "get_config_list", "", "", "", ""),
    sendCode("member", "send_code", "", "", "", ""),
    send_email_verify("member", "send_email_verify", "", "", "", ""),
    Login("member", "msg_login", "", "", "", ""),
    login_by_email_verify("member", "login_by_email_verify", "", "", "", ""),
    changePerson("member", "change_message", "", "", "", ""),
    get_member_info("member", "get_member_info", "", "", "", ""),
    get_phone_code_list("member", "get_phone_code_list", "", "", "", ""),

    get_machine_list("client", "get_machine_list", "", "", "", ""),
    getLogoList("client", "get_icon_list", "", "", "", ""),
    get_border_list("client", "get_border_list", "", "", "", ""),
    getFontList("client", "get_font_list", "", "", "", ""),
    /**
     * saveLable and save_lable both map to client/save_lable, so either constant reaches the same
     * endpoint.
     */
    saveLable("client", "save_lable", "", "", "", ""),
    getCloudLable("client", "get_cloud_lable_list", "", "", "", ""),
    addDevice("client", "add_device", "", "", "", ""),
    feedback("client", "feeback", "", "", "", ""),
    getqueslist("Question", "get_ques_list", "", "", "", ""),
    /**
     * getVersion and getnewversion share the action getnewversion but use the models Version and
     * client, so they build different URLs.
     */
    getVersion("Version", "getnewversion", "", "", "", ""),

    get_sts_info("client", "get_sts_info", "", "", "", ""),

    save_lable("client", "save_lable", "", "", "", ""),
    cysave_lable("cy", "save_lable", "", "", "", ""),


    getnewversion("client", "getnewversion", "", "", "", ""),
    get_kg("Client", "get_kg", "", "", "", ""),
    general_qrcode_url("Client","general_qrcode_url","","","",""),

    get_my_file_list("Member", "get_my_file_list", "", "", "", ""),
    upload_file("Member", "upload_file", "", "", "", ""),
    batch_del_file("Member", "batch_del_file", "", "", "", ""),
    get_file_detail("Member", "get_file_detail", "", "", "", ""),
    other_member_login("Member", "other_member_login", "", "", "", ""),


    sticky("client","sticky","","","",""),
    get_cytype_list("cy","get_cytype_list","","","",""),
    /**
     * Same action name as getCloudLable, but under the cy model instead of client.
     */
    get_cloud_lable_list("cy","get_cloud_lable_list","","","",""),
    add_count("cy","add_count","","","",""),
    member_delete("member","member_delete","","","",""),
    ;


    /** 方法名 */
    private String action;
    /** 模块名 */
    private String model;
    /** 语言 */
    private String lang;
    /** 版本 */
    private String version;
    /** 备注*/
    private String desc;
    /** 附加在地址后的参数 */
    private String param;

    /**
     * Argument order is model then action, the reverse of the field declarations; swapping them
     * would exchange the two URL path segments.
     */
    private ServiceInterface(String model, String action, String lang, String version, String desc, String param){
        this.model = model;
        this.action = action;
        this.lang = lang;
        this.version = version;
        this.desc=desc;
        this.param = param;
    }
    public String getAction() {
        return action;
    }

    public String getDesc() {
        return desc;
    }

    public String getLang() {
        return lang;
    }

    public String getModel() {
        return model;
    }

    public String getParam() {
        return param;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * A non-empty param makes MidenoService append it to every URL built for this constant
     * afterwards.
     */
    public void setParam(String param) {
        this.param = param;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
