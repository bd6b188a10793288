package com.talnovik.sdk.PrinterUpdate;

/**
 * Holds a firmware image for the update sequence: the flash area it goes to (start and end
 * address) and its split into packets.
 */
public class DataOperate {
    public static final int PACKET_SIZE = 512;

    private byte flashSel;
    private int startAddr;
    private int endAddr;
    private byte[] data = new byte[0];
    private String beiZhu = "";
    private String ver = "";

    /**
     * Keeps the image and its address range. Returns 0 when accepted, -1 for an empty image.
     */
    public int ReadFile(int startAddr, byte[] data) {
        if (data == null || data.length == 0) {
            return -1;
        }
        this.data = data;
        this.startAddr = startAddr;
        this.endAddr = startAddr + data.length - 1;
        return 0;
    }

    public int getPacketNum() {
        return (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
    }

    /**
     * The index-th packet; the last one may be shorter. An index past the end gives an empty array.
     */
    public byte[] GetPacket(int index) {
        int from = index * PACKET_SIZE;
        if (from >= data.length || index < 0) {
            return new byte[0];
        }
        int len = Math.min(PACKET_SIZE, data.length - from);
        byte[] packet = new byte[len];
        System.arraycopy(data, from, packet, 0, len);
        return packet;
    }

    public byte getFlashSel() {
        return flashSel;
    }

    public void setFlashSel(byte flashSel) {
        this.flashSel = flashSel;
    }

    public int getStartAddr() {
        return startAddr;
    }

    public int getEndAddr() {
        return endAddr;
    }

    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
