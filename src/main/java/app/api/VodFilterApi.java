/*
 * Retrofit interface for the filtered video list on the v1.vod path. The String filters class,
 * lang, area, year and by are dropped from the query when null, while type, page and limit are
 * always sent.
 */
package app.api;

import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodFilterApi {
    @GET("/mogai_api.php/v1.vod")
    Observable<PageResult<VodBean>> fetchVodsByFilter(
            @Query("type") int type,
            @Query("class") String vodClass,
            @Query("lang") String lang,
            @Query("area") String area,
            @Query("year") String year,
            @Query("by") String by,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("v") String v
    );
}
