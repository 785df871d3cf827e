package app.api;

import app.config.AppConfig;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the catalogue interfaces of this package on the current base URL. Calls run on the io
 * scheduler; observe them on the main thread to touch views.
 */
public final class ApiClient {
    private static final OkHttpClient client = new OkHttpClient();
    private static Retrofit retrofit;

    private ApiClient() {
    }

    /**
     * Synchronized so that the check and the rebuild of the shared Retrofit happen as one step.
     */
    public static synchronized <T> T create(Class<T> api) {
        String baseUrl = AppConfig.getBaseUrl();
        // Retrofit rejects a base URL that doesn't end in "/", so one is added.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        // The Retrofit is reused while the base URL stays the same, and rebuilt when it changes.
        // The OkHttp client is shared across rebuilds.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(api);
    }
}
