package cn.dorrivio.vod.bean;

/**
 * The catalogue server's answer carrying one page of a list.
 */
public class PageResult<T> extends BaseResult<Page<T>> {
}
