/*
 * Retrofit interface for ranking and category listings, each call returning an RxJava Observable.
 * Both ranking methods hit the same path and differ only in the type the response body is
 * deserialized into.
 */
package app.api;

import cn.dorrivio.vod.bean.CardBean;
import cn.dorrivio.vod.bean.NewRecommendBean2;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.RecommendBean2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CategoryApi {
    @GET("/mogai_api.php/v1.vod/vodPhbAll")
    Observable<PageResult<RecommendBean2>> fetchVodRanking();

    @GET("/mogai_api.php/v1.vod/vodPhbAll")
    Observable<NewRecommendBean2> fetchVodRankingNew();

    /**
     * Retrofit writes the boolean as the text true or false in the need_vod query parameter.
     */
    @GET("/mogai_api.php/v1.main/category")
    Observable<PageResult<CardBean>> fetchCategories(
            @Query("need_vod") boolean needVod
    );
}
