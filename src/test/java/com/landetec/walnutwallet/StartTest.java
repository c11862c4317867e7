/*
 * Launches the app for a user with no session and checks what the first start leaves behind: the
 * splash started and finished, the device registered on the server under its IMEI, the hospital
 * catalogue cached in prefs, and a home screen showing only the login button.
 */
package com.landetec.walnutwallet;

import static com.landetec.walnutwallet.DeviceHost.activities;
import static com.landetec.walnutwallet.DeviceHost.launch;
import static com.landetec.walnutwallet.DeviceHost.runUntil;
import static com.landetec.walnutwallet.DeviceHost.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.landetec.walnutwallet.popup.info.DeviceInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DeviceHost.startServer();
    }

    @Test
    public void newUserSeesTheHomeScreenOnceTheSplashHasClosed() {
        MainActivity main = launch();
        // Index 1 is the first activity MainActivity started; once it is finishing, the splash has
        // closed.
        assertTrue("splash closes", runUntil(() -> activities.size() == 2 && activities.get(1).get().isFinishing(), 10000));
        assertEquals(SplashActivity.class, activities.get(1).get().getClass());
        assertTrue(server.devices.containsKey(DeviceInfo.getImei()));
        // The prefs file and key names are used exactly as the app writes them.
        String catalogue = main.getSharedPreferences("hospital_file_name_package com.landetec.walnutwallet", Context.MODE_PRIVATE)
                .getString("sp_falg_hospital_data", "");
        assertTrue(catalogue, catalogue.contains("北京和睦口腔医院"));
        assertEquals("登录\n", screen(main));
    }
}
