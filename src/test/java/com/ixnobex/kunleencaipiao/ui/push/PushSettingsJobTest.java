/*
 * Drives the push settings screen under Robolectric, where every notice switch must start on. One
 * tap on the main switch must turn off and disable the four notice switches. Once the screen is
 * destroyed, the main switch and all five tags must read false from preferences. A second screen
 * built afterwards shares state with the first only through those preferences, and tapping its
 * main switch must restore every notice and write true.
 */
package com.ixnobex.kunleencaipiao.ui.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.SwitchView;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 推送设置：关掉总开关即关掉并锁住各项提醒，设置保存下来，再次打开时照样显示 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsJobTest {

    /**
     * Four switches are on screen but there are five preference tags: BalanceNotifyTag has no
     * switch in ITEMS, so the main switch is expected to write it as well.
     */
    private static final int[] ITEMS = { R.id.push_settings_lottery_switchView, R.id.push_settings_accout_switchView,
            R.id.push_settings_follow_end_switchView, R.id.push_settings_dnd_switchView };
    private static final String[] TAGS = { "PrizeNotifyTag", "BonusNotifyTag", "FollowOverNotifyTag",
            "IsNoDisturbPatternTag", "BalanceNotifyTag" };

    @Test
    public void mainSwitchOffTurnsEveryNoticeOffAndIsKept() {
        ActivityController<PushSettingsActivity> controller = Robolectric.buildActivity(PushSettingsActivity.class).setup();
        PushSettingsActivity settings = controller.get();
        for (int item : ITEMS) {
            assertTrue(((SwitchView) settings.findViewById(item)).getSwitchStatus());
        }

        settings.findViewById(R.id.push_settings_switchView).performClick();
        for (int item : ITEMS) {
            SwitchView notice = (SwitchView) settings.findViewById(item);
            assertFalse(notice.getSwitchStatus());
            assertFalse(notice.isEnabled());
        }
        controller.pause().stop().destroy();

        // The default of true means a missing key would fail here; only a stored false passes.
        assertFalse(PreferenceUtils.getPrefBoolean(settings, "mainSwitch", true));
        for (String tag : TAGS) {
            assertFalse(tag, PreferenceUtils.getPrefBoolean(settings, tag, true));
        }
        PushSettingsActivity again = Robolectric.buildActivity(PushSettingsActivity.class).setup().get();
        assertFalse(((SwitchView) again.findViewById(R.id.push_settings_switchView)).getSwitchStatus());
        assertFalse(((SwitchView) again.findViewById(R.id.push_settings_lottery_switchView)).getSwitchStatus());

        // 重新打开总开关：各项提醒随之打开，显示与保存一致
        again.findViewById(R.id.push_settings_switchView).performClick();
        for (int item : ITEMS) {
            SwitchView notice = (SwitchView) again.findViewById(item);
            assertTrue(notice.getSwitchStatus());
            assertTrue(notice.isEnabled());
        }
        for (String tag : TAGS) {
            // Here the default is false, the mirror of the earlier check, so only a stored true
            // passes.
            assertTrue(tag, PreferenceUtils.getPrefBoolean(again, tag, false));
        }
    }
}
