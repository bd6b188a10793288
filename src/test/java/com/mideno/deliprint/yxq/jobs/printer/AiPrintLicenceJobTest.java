package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.ixreno.order.BleOrderUtils;
import com.ixreno.order.DeviceUtils;
import com.ixreno.utils.Code;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * J5 up to the licence check: the AiPrint SDK, started through AiPrintSdkAdapter as the splash
 * does, asks its server (the stand-in under aiprint/) for its SDK check; the server refuses, and
 * the SDK keeps only its local default models (no remote list, no search feature).
 */
@RunWith(RobolectricTestRunner.class)
public class AiPrintLicenceJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void sdkCheckIsRefused() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AiPrintSdkAdapter.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(AiPrintSdkAdapter.getInstance().isInitSuccess());
        BleOrderUtils sdk = BleOrderUtils.createBleOrderUtils();
        Screens.idleUntil(15_000, () -> !sdk.refreshInFlight);
        // the SDK's remote refresh, as its init runs it: SDK check (the licence) and print settings
        String user = SPUtils.getInstance().getString(Code.bleUserId);
        java.util.Set<String> before = DeviceUtils.getModelListSnapshot();
        sdk.refreshRemoteData(user);
        assertTrue("remote check under way", sdk.refreshInFlight);
        Screens.idleUntil(15_000, () -> !sdk.refreshInFlight);
        assertFalse("both requests answered", sdk.refreshInFlight);

        assertEquals("refused: the local model list stays", before, DeviceUtils.getModelListSnapshot());
        assertFalse(SPUtils.getInstance().getBoolean(Code.SOUTi, false));
    }
}
