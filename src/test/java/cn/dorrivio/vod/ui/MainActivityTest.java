/*
 * Starts the launcher activity against a local catalogue server, then checks that the app object
 * is in place and that the launcher's pager view is created.
 */
package cn.dorrivio.vod.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import catalogue.CatalogueServer;
import cn.dorrivio.vod.App;
import cn.dorrivio.vod.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheLauncherInTheApp() throws Exception {
        CatalogueServer server = CatalogueServer.start(CatalogueServer.DATA_FILE);
        // The base URL must point at the server before the activity is built, so that its requests
        // reach the server.
        AppConfig.setBaseUrl(server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getApplication());
        assertNotNull(activity.findViewById(R.id.view_pager));
        server.stop();
    }
}
