/*
 * Mutable holder that pairs a StickerTool with an EditDrawView so both travel as one value. The
 * setters replace either field, and no null check is made.
 */
package com.galnotra.sticker.p.a;

import com.galnotra.sticker.p.e.EditDrawView;
import com.galnotra.sticker.p.e.StickerTool;

public class ToolAndView {
    private StickerTool tool;

    private EditDrawView view;

    public ToolAndView(StickerTool tool, EditDrawView view) {
        this.tool = tool;
        this.view = view;
    }

    public StickerTool getTool() {
        return tool;
    }

    public EditDrawView getView() {
        return view;
    }

    public void setTool(StickerTool tool) {
        this.tool = tool;
    }

    public void setView(EditDrawView view) {
        this.view = view;
    }
}
