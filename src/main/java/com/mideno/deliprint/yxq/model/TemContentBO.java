/*
 * Describes one template record as a serializable bean. It holds identifiers, the machine name,
 * label type, content data, dimensions, counters, cover, angles, tail settings and a print flag,
 * mostly as strings.
 */
package com.mideno.deliprint.yxq.model;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * shape.
 */
public class TemContentBO implements Serializable {

    private String id;
    private String machine_name;
    /**
     * lable_type and tail_angle are the only int fields. Width, height, counts and angle are
     * strings, so any numeric use needs parsing by the caller.
     */
    private int lable_type;
    /**
     * Kept as a raw string; this bean neither parses nor checks it.
     */
    private String data;
    private String lable_width;
    private String lable_height;
    private String print_count;
    private String view_count;
    private String time;
    private String lable_cover;
    /**
     * tail_angle is an int, while angle is a separate String field with its own getter and setter.
     */
    private int tail_angle;
    private String angle;

    public String getAngle() {
        return angle;
    }

    /**
     * Declared after getAngle, which has no effect on the accessors; these three fields are
     * strings like most of the others.
     */
    private String lable_name;
    /**
     * A string rather than a boolean, so its meaning depends on the values callers store.
     */
    private String is_print;
    private String tail_length;

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getIs_print() {
        return is_print;
    }

    public String getLable_cover() {
        return lable_cover;
    }

    public String getLable_height() {
        return lable_height;
    }

    public String getLable_name() {
        return lable_name;
    }

    public int getLable_type() {
        return lable_type;
    }

    public String getLable_width() {
        return lable_width;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public String getPrint_count() {
        return print_count;
    }

    public int getTail_angle() {
        return tail_angle;
    }

    public String getTail_length() {
        return tail_length;
    }

    public String getTime() {
        return time;
    }

    public String getView_count() {
        return view_count;
    }


    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public void setLable_cover(String lable_cover) {
        this.lable_cover = lable_cover;
    }

    public void setLable_height(String lable_height) {
        this.lable_height = lable_height;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public void setLable_type(int lable_type) {
        this.lable_type = lable_type;
    }

    public void setLable_width(String lable_width) {
        this.lable_width = lable_width;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public void setPrint_count(String print_count) {
        this.print_count = print_count;
    }

    public void setTail_angle(int tail_angle) {
        this.tail_angle = tail_angle;
    }

    public void setTail_length(String tail_length) {
        this.tail_length = tail_length;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
