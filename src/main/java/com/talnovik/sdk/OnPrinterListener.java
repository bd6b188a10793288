/*
 * Callbacks for the connection lifecycle and raw received bytes; disconnect and failure events
 * carry the device name and connect type.
 */
package com.talnovik.sdk;

public interface OnPrinterListener {
    public void onConnected();

    public void onDisConnected(String deviceName, int connectType);

    @Deprecated
    public void onAbnormaldisconnection();

    public void onConnectedFail(String deviceName, int connectType);

    public void onReceived(byte[] rec);

    public void onsateOFF();

    public void onsateOn();
}
