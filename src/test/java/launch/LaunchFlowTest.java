/*
 * Checks the start-up path: the application's own setup, the launch screen's routing by first-run
 * flag and INTERNET permission, the network-statement screen and the settings tip. The application
 * object, model singleton, logging flag and activity stack are static state that outlives a test,
 * so setUp resets all of them with the preferences. Which screen opens next is read from
 * Robolectric's record of started intents rather than by running that activity, and permission is
 * toggled by editing the package's requested permissions.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.heytap.wearable.exchangerate.RateApplication;
import com.heytap.wearable.exchangerate.activity.LaunchActivity;
import com.heytap.wearable.exchangerate.activity.MainActivity;
import com.heytap.wearable.exchangerate.activity.NetStatementActivity;
import com.heytap.wearable.exchangerate.activity.SettingTipActivity;
import com.heytap.wearable.exchangerate.api.protocol.CurrencyTranslation;
import com.heytap.wearable.exchangerate.entity.CurrencyEntity;
import com.heytap.wearable.exchangerate2.R;

import app.base.BaseActivity;
import common.AppContextHolder;
import exchangerate.model.ExchangeRateModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import util.Logger;
import util.SharedPrefsUtil;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private RateApplication app;

    @Before
    public void setUp() {
        // Robolectric creates the application from the manifest and runs its onCreate before each
        // test, so it is already a RateApplication.
        app = (RateApplication) RuntimeEnvironment.getApplication();
        SharedPrefsUtil.getPreferences(app).edit().clear().commit();
        ExchangeRateModel.getInstance().currencyMap.clear();
        Logger.enabled = false;
        BaseActivity.ACTIVITY_STACK.clear();
    }

    @Test
    public void startSetsContextSwitchesLoggingOnAndRestoresCachedTranslations() throws Exception {
        assertEquals(app, AppContextHolder.context);
        ExchangeRateModel model = ExchangeRateModel.getInstance();
        // Two translations for USD are cached and then the map is emptied, so anything in it after
        // onCreate must come from the cache.
        ExchangeRateModel.saveCurrencyTranslations(model, Arrays.asList(
                new CurrencyTranslation("USD", "zh_CN", "美元 美国"),
                new CurrencyTranslation("USD", "en_US", "US Dollar")));
        model.currencyMap.clear();

        // The map is polled for up to 5 s instead of checked right after onCreate, leaving time
        // for a restore on another thread.
        app.onCreate();
        long end = System.currentTimeMillis() + 5000;
        while (model.currencyMap.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Only the zh_CN entry is kept for USD, giving one map entry for the currency.
        assertEquals("美元 美国", ((CurrencyEntity) model.currencyMap.get("USD")).getTranslation());
        assertEquals(1, model.currencyMap.size());

        app.sendBroadcast(new Intent("heytap.intent.action.LOG_COLLECT"));
        // Receivers run on the main looper, so it is idled before checking that the broadcast
        // switched logging on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Logger.enabled);
    }

    @Test
    public void firstRunGoesToNetStatementThenToConverter() {
        ActivityController<LaunchActivity> first = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Without net_statement_key the launch screen sends the user to the statement and finishes
        // itself.
        assertEquals(NetStatementActivity.class.getName(), nextStarted(first.get()).getComponent().getClassName());
        assertTrue(first.get().isFinishing());
        first.destroy();

        // With the statement accepted, a new launch goes straight to the converter.
        SharedPrefsUtil.getPreferences(app).edit().putBoolean("net_statement_key", true).commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionGoesToSettingsTip() {
        setInternetGranted(false);
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            // INTERNET is asked for on start; the shadow records the request as a started
            // permission intent, and nothing else is started before a result arrives.
            String[] asked = shadowOf(launch).getLastRequestedPermission().requestedPermissions;
            assertEquals("android.permission.INTERNET", asked[0]);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(launch).getAction());
            assertNull(nextStarted(launch));

            // Request code 1 with a denial routes to the settings tip.
            launch.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED});
            assertEquals(SettingTipActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
        } finally {
            setInternetGranted(true);
        }
    }

    @Test
    public void netStatementOkRecordsAcceptanceAndCancelOnlyCloses() {
        NetStatementActivity statement = Robolectric.buildActivity(NetStatementActivity.class).setup().get();
        // Cancel finishes without starting anything or recording acceptance.
        statement.findViewById(R.id.cancel_btn).performClick();
        assertTrue(statement.isFinishing());
        assertNull(shadowOf(statement).getNextStartedActivity());
        assertFalse(SharedPrefsUtil.getPreferences(app).getBoolean("net_statement_key", false));

        statement = Robolectric.buildActivity(NetStatementActivity.class).setup().get();
        // OK stores the acceptance flag, opens the converter and finishes.
        statement.findViewById(R.id.ok_btn).performClick();
        assertTrue(SharedPrefsUtil.getPreferences(app).getBoolean("net_statement_key", false));
        assertEquals(MainActivity.class.getName(), nextStarted(statement).getComponent().getClassName());
        assertTrue(statement.isFinishing());
    }

    @Test
    public void settingsTipExitsOpensPermissionPageAndMovesOnOnceGranted() {
        setInternetGranted(false);
        ActivityController<SettingTipActivity> controller;
        SettingTipActivity tip;
        try {
            controller = Robolectric.buildActivity(SettingTipActivity.class).setup();
            tip = controller.get();
            // While permission is still denied the tip starts nothing on its own.
            assertNull(shadowOf(tip).getNextStartedActivity());
            tip.findViewById(R.id.setting_btn).performClick();
            Intent settings = nextStarted(tip);
            assertEquals("com.heytap.wearable.security.permission.PermissionAppDetailActivity",
                    settings.getComponent().getClassName());
            assertEquals("com.heytap.wearable.exchangerate2", settings.getStringExtra("packageName"));
            // Paused inside the try so that permission is granted again in finally before resume,
            // which then moves on; preferences were cleared, so the next screen is the statement.
            controller.pause();
        } finally {
            setInternetGranted(true);
        }
        controller.resume();
        assertEquals(NetStatementActivity.class.getName(), nextStarted(tip).getComponent().getClassName());

        // create() alone is enough here, since only the exit button is used.
        SettingTipActivity other = Robolectric.buildActivity(SettingTipActivity.class).create().get();
        other.findViewById(R.id.exit_btn).performClick();
        assertTrue(other.isFinishing());
    }

    private static Intent nextStarted(Activity activity) {
        // Each call takes the next recorded intent, so repeated calls see later starts or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The package manager grants what the manifest requests; a denied permission is one not requested. */
    private void setInternetGranted(boolean granted) {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // An empty requested list makes INTERNET count as not granted.
        info.requestedPermissions = granted ? new String[] {"android.permission.INTERNET"} : new String[0];
    }
}
