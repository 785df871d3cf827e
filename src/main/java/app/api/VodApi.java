/*
 * Retrofit interface for video lists on the v1.vod path. The two methods share that path and
 * differ only in whether a type filter is sent alongside level and v.
 */
package app.api;

import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodApi {

    @GET("/mogai_api.php/v1.vod")
    Observable<PageResult<VodBean>> fetchVodsByType(
            @Query("type") int type,
            @Query("level") int level,
            @Query("v")String v
    );

    /**
     * Sends no type parameter, so the request filters by level alone.
     */
    @GET("/mogai_api.php/v1.vod")
    Observable<PageResult<VodBean>> fetchVodsByLevel(
            @Query("level") int level,
            @Query("v")String v
    );


}
