/*
 * Sets up the home screen: a toolbar with a fixed title, a pager of feature pages, storage and
 * phone-state permission requests, and the server language. The language is taken from the system
 * language only when no "more_language" preference is stored. Back needs two presses within two
 * seconds to close the screen. A granted phone-state permission leads to a call to
 * DeviceInfo.getInstance().
 */
package moe.telnefen.bulumanga.browser.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import moe.telnefen.bulumanga.browser.AppConfig;
import moe.telnefen.bulumanga.browser.R;
import moe.telnefen.bulumanga.browser.net.device.DeviceInfo;
import moe.telnefen.bulumanga.browser.network.LanguageUtils;
import moe.telnefen.bulumanga.browser.network.PermissionUtils;

public class MainActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private FragmentManager fragmentManager;
    private FragmentStatePagerAdapter pagerAdapter;

    MainFeatureFragment featureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.title_main_feature));

        // Request codes 0 and 1 identify the two requests in onRequestPermissionsResult, which
        // acts only on code 1.
        PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,0);
        PermissionUtils.requestPermission(this, Manifest.permission.READ_PHONE_STATE, 1);

        fragmentManager = getSupportFragmentManager();
        setupPager();

        //友盟自动更新
        com.umeng.update.c_2.a(this);

        //设置使用的语言
        if (TextUtils.isEmpty(AppConfig.getSharedPrefs().getString("more_language", null))) {
            // A code other than "en" or "id" matches no case, so AppConfig keeps whatever language
            // it already had.
            String lanCode = LanguageUtils.getCurrentLanguage();
            // 判断语言，设置 Server API 接口使用的语言
            // 只有英语和印尼语两个版本
            switch (lanCode) {
                case "en":
                    AppConfig.setLanguage("en");
                    break;
                case "id":
                    AppConfig.setLanguage("id");
                    break;
            }
        }
    }

    /**
     * Creates the adapter once and attaches it to the pager. Later calls reuse the same adapter
     * and call notifyDataSetChanged() on it.
     */
    private void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerAdapter(this, fragmentManager);
            pager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Time of the last press that showed the exit toast. It is 0 at start, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    private void exitOnDoubleBack() {
        // A press more than 2000 ms after the recorded one restarts the window and shows the
        // toast; a press within 2000 ms finishes. For example, with presses at 10000 and 11500 ms,
        // the first shows the toast and the second, 1500 ms later, exits. A gap of exactly 2000 ms
        // also exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.back_press_exit_notification, Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exitOnDoubleBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    // Permissions and results are matched by index. DeviceInfo.getInstance() is
                    // called only when phone state is granted, and a denial does nothing.
                    if (permissions[i].equals("android.permission.READ_PHONE_STATE") && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        DeviceInfo.getInstance();
                    }
                }
                break;
            default:
                break;
        }
    }
}
