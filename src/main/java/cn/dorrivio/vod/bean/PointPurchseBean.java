package cn.dorrivio.vod.bean;

/**
 * The purchase a PayDialog is opened for; the dialog keeps it for its caller (getPurchase).
 */
public class PointPurchseBean {
}
