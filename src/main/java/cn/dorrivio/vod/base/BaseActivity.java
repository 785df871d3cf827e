package cn.dorrivio.vod.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens; the progress observers show their dialogs on it.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
