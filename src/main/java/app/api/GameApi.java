/*
 * Retrofit interface for the paged game list. All three query values are Strings, and Retrofit
 * leaves out any parameter passed as null.
 */
package app.api;

import cn.dorrivio.vod.bean.GameBean;
import cn.dorrivio.vod.bean.PageResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameApi {

    @GET("/mogai_api.php/v1.youxi/index")
    Observable<PageResult<GameBean>> fetchGames(
            @Query("limit") String limit,
            @Query("page") String page,
            @Query("size") String size
    );
}
