/*
 * Retrofit interface behind a video detail screen: the detail with up to relLimit related items,
 * its paged comments, and two paged lists on the v1.vod path filtered by class or by actor.
 */
package app.api;

import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.CommentBean;
import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.VodBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VodDetailApi {
    /**
     * Both ids are ints; relLimit goes out as rel_limit alongside vod_id.
     */
    @GET("/mogai_api.php/v1.vod/detailData")
    Observable<BaseResult<VodBean>> fetchVodDetail(
            @Query("vod_id") int vodId,
            @Query("rel_limit") int relLimit
    );

    /**
     * The comments are keyed by rid and mid together, and page and limit select the slice. As ints
     * they are always sent and can never be left out.
     */
    @GET("/mogai_api.php/v1.comment")
    Observable<PageResult<CommentBean>> fetchComments(
            @Query("rid") int rid,
            @Query("mid") String mid,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Same path and parameters as fetchVodsByActor except that className goes in the class query
     * key.
     */
    @GET("/mogai_api.php/v1.vod")
    Observable<PageResult<VodBean>> fetchVodsByClass(
            @Query("type") int type,
            @Query("class") String className,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("v") String v
    );

    /**
     * Mirrors fetchVodsByClass, with the actor name in the actor key instead of class.
     */
    @GET("/mogai_api.php/v1.vod")
    Observable<PageResult<VodBean>> fetchVodsByActor(
            @Query("type") int type,
            @Query("actor") String actor,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("v") String v
    );
}
