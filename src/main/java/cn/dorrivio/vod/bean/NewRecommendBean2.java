package cn.dorrivio.vod.bean;

/**
 * The ranking answer read as a whole: one RecommendBean2 per type.
 */
public class NewRecommendBean2 extends PageResult<RecommendBean2> {
}
