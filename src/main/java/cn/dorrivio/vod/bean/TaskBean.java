package cn.dorrivio.vod.bean;

/**
 * One task of the task list: a row shows its title, subtitle and detail.
 */
public class TaskBean {
    public String title;
    public String subtitle;
    public String detail;
}
