package cn.dorrivio.vod.bean;

/**
 * One task of the task list; a row shows it as its layout stands.
 */
public class TaskBean {
}
