/*
 * Retrofit interface for the startup call, whose single StartBean comes back wrapped in BaseResult
 * rather than a page.
 */
package app.api;

import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.StartBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface StartupApi {
    @GET("/mogai_api.php/v1.main/startup")
    Observable<BaseResult<StartBean>> fetchStartup();
}
