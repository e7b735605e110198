/*
 * Base screen class adding one shared action, opening the system wireless settings, which
 * fragments reach by casting their host activity.
 */
package moe.telnefen.bulumanga.browser.ui;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Opens the system network settings, for the "check network" buttons of the failure views.
     */
    public void openNetworkSettings() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
