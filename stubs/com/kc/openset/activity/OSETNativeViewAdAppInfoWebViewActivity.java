/*
 * Stand-in for the OSET SDK core's page of an ad app's privacy, permission or function link (the
 * SDK core is not served): shows the app's name, the kind of page and its link as plain text and
 * fetches nothing.
 */
package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OSETNativeViewAdAppInfoWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int urlType = getIntent().getIntExtra("urlType", 0);
        String kind = urlType == 100 ? "隐私政策" : urlType == 101 ? "权限列表" : "功能介绍";
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("appName") + " " + kind + "\n" + getIntent().getStringExtra("url"));
        setContentView(text);
    }
}
