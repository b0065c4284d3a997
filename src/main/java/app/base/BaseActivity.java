package app.base;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: sets getLayoutId()'s layout, then runs initParams, initData and
 * initView in that order. When there is no network, onNetworkError is called once the screen is
 * set up.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initParams(savedInstanceState);
        initData();
        initView();
        // The check runs after initView, so onNetworkError can act on views that already exist. A
        // null active network counts as offline, the same as a disconnected one.
        NetworkInfo network = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onNetworkError();
        }
    }

    public abstract void onNetworkError();

    public abstract int getLayoutId();

    public abstract void initParams(Bundle bundle);

    public abstract void initData();

    public abstract void initView();
}
