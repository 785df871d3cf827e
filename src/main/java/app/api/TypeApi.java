/*
 * Retrofit interface that fetches one type's content. The int type id is sent as its decimal text
 * in type_id.
 */
package app.api;

import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.TypeBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TypeApi {

    @GET("/mogai_api.php/v1.vod/type")
    Observable<BaseResult<TypeBean>> fetchTypeVods(
            @Query("type_id") int typeId
    );

}
