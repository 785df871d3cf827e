package cn.dorrivio.vod;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePalApplication;

import app.config.AppConfig;

/**
 * The application: sets up the stores and libraries that the code reads before first use.
 */
public class App extends LitePalApplication {
    /** The setting that points the catalogue client at a server. */
    public static final String BASE_URL_PROPERTY = "vod.baseUrl";

    private static App application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        // LitePal's setup runs in super.onCreate; getApplication returns null until the next line.
        super.onCreate();
        application = this;
        // Must come before any MMKV use, such as AppStorage.instance.
        MMKV.initialize(this);
        Utils.init(this);
        // Applied only when the property exists; otherwise AppConfig keeps its own base URL.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl != null) {
            AppConfig.setBaseUrl(baseUrl);
        }
    }
}
