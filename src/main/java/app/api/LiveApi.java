/*
 * Retrofit interface that fetches the live list as a PageResult with no query parameters.
 */
package app.api;

import cn.dorrivio.vod.bean.LiveBean;
import cn.dorrivio.vod.bean.PageResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface LiveApi {

    @GET("/mogai_api.php/v1.zhibo")
    Observable<PageResult<LiveBean>> fetchLives();
}
