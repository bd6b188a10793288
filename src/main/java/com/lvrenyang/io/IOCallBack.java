package com.lvrenyang.io;

/**
 * Connection events of an IO port.
 */
public interface IOCallBack {
    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
