/*
 * Retrofit interface for the type list and the user's view log.
 */
package app.api;

import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.Page;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.PlayLogBean;
import cn.dorrivio.vod.bean.TypeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {

    @GET("/mogai_api.php/v1.vod/types")
    Observable<PageResult<TypeBean>> fetchTypes();

    /**
     * Unlike the other list calls, the log arrives as a Page nested inside BaseResult. Page and
     * limit are Strings, so a null one is dropped from the query.
     */
    @GET("/mogai_api.php/v1.user/viewLog")
    Observable<BaseResult<Page<PlayLogBean>>> fetchPlayLog(@Query("page") String page, @Query("limit") String limit);
}
