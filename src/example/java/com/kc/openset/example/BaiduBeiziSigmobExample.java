package com.kc.openset.example;

/** Baidu, BeiZi and Sigmob through the host stand-in. */
public class BaiduBeiziSigmobExample {
    static void run() {
    }
}
