// Stand-in for the Bluetrum FOTA SDK's OTA manager (vendor AAR, not served here), under the SDK's names:
// isReadyToUpdate, startOTA, init (before the firmware is set), setOtaData (the firmware to send);
// EventListener is its event listener.
package com.bluetrum.fota.bluetooth;

public abstract class OtaManager {

    public interface EventListener {
        void onOtaReady();

        void onOtaStart();

        void onOtaProgress(int progress);

        void onOtaOneFinish();

        void onOtaAllFinish();

        void onOtaPause();

        void onOtaContinue();

        void onOtaStop();

        void onOtaError(OtaError error);

        void onReceiveTWSConnected(boolean connected);

        void onReceiveVersion(int version);

        void onReceiveChannel(boolean left);

        void onReceiveIsTWS(boolean isTWS);

        void onTWSDisconnected();
    }

    public abstract boolean isReadyToUpdate();

    public abstract void startOTA();

    public abstract void init();

    public abstract void setOtaData(byte[] data);
}
