// Stand-in for the Bluetrum FOTA SDK's OTA manager (vendor AAR, not served here), under the names the
// callers use: v() = ready to update, l0() = start, t() = prepare, j0(byte[]) = the firmware to send;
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

    public abstract boolean v();

    public abstract void l0();

    public abstract void t();

    public abstract void j0(byte[] data);
}
