/*
 * Retrofit interface that lists videos by request_type on the v1.vod path, with or without a type
 * filter.
 */
package app.api;

import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodRequestApi {
    /**
     * Unlike the filter and class calls, limit comes before page here, so callers must pass the
     * arguments in that order.
     */
    @GET("/mogai_api.php/v1.vod")
    Observable<PageResult<VodBean>> fetchVodsByRequestType(
            @Query("type") int type,
            @Query("request_type") String requestType,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("v") String v
    );

    @GET("/mogai_api.php/v1.vod")
    Observable<PageResult<VodBean>> fetchVodsByRequest(
            @Query("request_type") String requestType,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("v") String v
    );
}
