/*
 * Retrofit interface that fetches the topic list as a PageResult, taking no parameters.
 */
package app.api;

import cn.dorrivio.vod.bean.PageResult;
import cn.dorrivio.vod.bean.SpecialtTopicBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TopicListApi {

    @GET("/mogai_api.php/v1.topic/topicList")
    Observable<PageResult<SpecialtTopicBean>> fetchTopics();
}
