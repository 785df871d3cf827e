/*
 * Retrofit interface that loads one topic's detail. The topic id travels as a String in the
 * topic_id query parameter.
 */
package app.api;

import cn.dorrivio.vod.bean.BaseResult;
import cn.dorrivio.vod.bean.TopicDetailBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TopicDetailApi {
    @GET("/mogai_api.php/v1.topic/topicDetail")
    Observable<BaseResult<TopicDetailBean>> fetchTopicDetail(
            @Query("topic_id") String topicId
    );
}
