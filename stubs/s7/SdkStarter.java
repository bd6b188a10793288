// Stand-in for the obfuscated starter (s7.SdkStarter) the AiPrint SDK runs at the end of its
// local init. Nothing in the code says what it starts: the SDK's own init (Bluetooth, OkGo, model
// list) and its remote refresh run without it, so start() only records that it ran.
package s7;

import android.util.Log;

public class SdkStarter {

    public void start() {
        Log.d("SdkStarter", "AiPrint SDK started");
    }
}
