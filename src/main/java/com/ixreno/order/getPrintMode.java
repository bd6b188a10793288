package com.ixreno.order;

import com.ixreno.bean.PrinterModel;

import java.util.ArrayList;

/**
 * Looks up a printer's model (PrinterModel.getDefaultModel()) by model number or by the device
 * name's head ("GB03-..."), and gives the send settings of the model last looked up. A name that
 * matches no model gives PrinterModel.getModel's default bean, whose modelNo is empty.
 */
public class getPrintMode {
    private static PrinterModel.DataBean current = PrinterModel.getModel("");

    public static synchronized PrinterModel.DataBean getPrintMode(String name) {
        if (name != null && !name.isEmpty()) {
            ArrayList<PrinterModel.DataBean> models = PrinterModel.getDefaultModel();
            for (PrinterModel.DataBean model : models) {
                if (name.equals(model.getModelNo())) {
                    current = model;
                    return model;
                }
            }
            for (PrinterModel.DataBean model : models) {
                String head = model.getHeadName();
                if (head != null && !head.isEmpty() && name.startsWith(head)) {
                    current = model;
                    return model;
                }
            }
        }
        current = PrinterModel.getModel(name);
        return current;
    }

    /** The model last looked up (the connected printer's). */
    public static synchronized PrinterModel.DataBean getPrintMode() {
        return current;
    }

    /** Bytes per write: the model's MTU, else the 20-byte default BLE payload. */
    public static synchronized int getPrinterMtu() {
        return current.getImgMTU() > 0 ? current.getImgMTU() : 20;
    }

    public static synchronized int getInterval() {
        return current.getInterval();
    }

    public static synchronized int getSlowInterval() {
        return current.getSlowInterval();
    }

    /** The feed for an A4 page: 297 mm at the model's dpi. */
    public static synchronized int getEightMaxHigh() {
        return (int) (297 / 25.4f * current.getDevdpi());
    }
}
