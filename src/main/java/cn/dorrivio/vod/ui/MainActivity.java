package cn.dorrivio.vod.ui;

import android.os.Bundle;

import cn.dorrivio.vod.R;
import cn.dorrivio.vod.base.BaseActivity;

/**
 * The launcher: hosts the home pager.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
