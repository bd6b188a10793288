/*
 * Collects StickerTool objects in insertion order under a group code of NONE, SINGLE or MULTIPLE.
 * The code is not checked against the number of tools held. The add methods skip a null tool or a
 * null or empty list.
 */
package com.galnotra.sticker.element.bean;

import com.galnotra.sticker.p.e.StickerTool;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

public class ToolGroup {

    /**
     * The NONE default is overwritten by every constructor.
     */
    private int type = GroupType.NONE;

    private final LinkedList<StickerTool> toolList = new LinkedList<>();

    public ToolGroup(@GroupType int type) {
        this.type = type;
    }

    public ToolGroup(@GroupType int type, StickerTool tool) {
        this.type = type;
        addTool(tool);
    }

    public ToolGroup(@GroupType int type, LinkedList<StickerTool> tools) {
        this.type = type;
        addTools(tools);
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the live list, so outside changes bypass the null checks in addTool and addTools.
     */
    public LinkedList<StickerTool> getToolList() {
        return toolList;
    }

    public boolean isEmpty() {
        return toolList.isEmpty();
    }

    /**
     * Null entries inside a non-empty list are appended as they are.
     */
    public void addTools(LinkedList<StickerTool> tools) {
        if (tools == null || tools.isEmpty()) {
            return;
        }
        toolList.addAll(tools);
    }

    public void addTool(StickerTool tool) {
        if (tool == null) {
            return;
        }
        toolList.addLast(tool);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupType {
        /**
         * 无
         */
        int NONE = 0;

        /**
         * 单个
         */
        int SINGLE = 1;

        /**
         * 多个
         */
        int MULTIPLE = 2;
    }
}
