/*
 * Hosts six main pages in a pager that a bottom radio group drives, and reacts to app-wide
 * EventBus messages. initApp sets the layout and registers for events. processLogic builds the
 * fragments, pager and tab listener, then requests permissions and asks for the latest version.
 * Events switch pages, show the group-buy filter popup, refresh the user page or close the screen,
 * while the version reply arrives in onResult, which decides on an optional or forced update.
 */
package com.ixnobex.kunleencaipiao.ui;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.logic.UserManager;
import com.ixnobex.kunleencaipiao.model.message.VersionResponseMessage;
import com.ixnobex.kunleencaipiao.update.activity.home.OpenAwardsFragment;
import com.ixnobex.kunleencaipiao.update.activity.home.ServiceFragment;
import com.ixnobex.kunleencaipiao.update.activity.home.my.MyFragment;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.update.fragment.BuyTogether;
import com.ixnobex.kunleencaipiao.update.fragment.Buy_LotteryNew;
import com.ixnobex.kunleencaipiao.update.fragment.ScoreLiveFragment;
import com.ixnobex.kunleencaipiao.update.utils.EventMessage;
import com.ixnobex.kunleencaipiao.update.utils.MyFragmentAdapter;
import com.ixnobex.kunleencaipiao.update.utils.ShareUtils;
import com.ixnobex.kunleencaipiao.update.utils.UpdataUtils;
import com.ixnobex.kunleencaipiao.update.view.BuyTogetherScreenPop;
import com.ixnobex.kunleencaipiao.update.widget.CustomViewPager;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainTabActivity extends BaseActivityForApp {
    private final static String TAG = "MainTabActivity";
    @Bind(R.id.view_pager)
    CustomViewPager viewPager;
    @Bind(R.id.id_home_radioGroup)
    RadioGroup rg;
    @Bind(R.id.id_home_radioButton1)
    RadioButton rb1;  //投注
    @Bind(R.id.id_home_radioButton2)
    RadioButton rb2;
    @Bind(R.id.id_home_radioButton3)
    RadioButton rb3;
    @Bind(R.id.id_home_radioButton4)
    RadioButton rb4;
    @Bind(R.id.id_home_radioButton5)
    RadioButton rb5;
    @Bind(R.id.id_home_radioButton6)
    RadioButton rb6;
    @Bind(R.id.main_tab_root_layout)
    FrameLayout rootView;

    private List<Fragment> fragments; // 存放Fragment的集合
    private BuyTogetherScreenPop popupwindow;

    private MyFragment myFragment; //  我的
    private BuyTogether buyTogether; //合买
    private Buy_LotteryNew buy_lottery; //投注
    private ServiceFragment serviceFragment;//客服
    private OpenAwardsFragment openAwardsFragment;//开奖

    //合买筛选框弹窗
    public static final String SHOW_BT_POP = "show_bt_pop";
    //关闭这个Activity
    public static final String FINISH_THIS = "finish_this";
    //切换到直播页
    public static final String CHANGE_LIVE = "change_live";
    //刷新用户信息（EventBus）
    public static final String REFRESH_USER_INFO = "refresh_user_info";//EventBus

    //筛选弹窗当前选中的位置
    public static int currentPosition = 0;


    /**
     * The registration made here is undone in onDestroy; while it lasts, posted EventMessage
     * objects reach onEventMainThread.
     */
    @Override
    public void initApp() {
        setContentView(R.layout.basic_tab);
        EventBus.getDefault().register(this);
    }

    /**
     * Dispatches on the message text and ignores unknown texts; the refresh branch relies on
     * myFragment, which processLogic assigns.
     */
    public void onEventMainThread(EventMessage event) {
        //刷新主页数据 用户信息..
        if (event.getMsg().equals(REFRESH_USER_INFO)) {
            myFragment.refreshUser();
        } else if (event.getMsg().equals(SHOW_BT_POP)) {
            // The payload must be a List, used as the popup's rows; each event builds a fresh
            // popup and attaches a fresh listener.
            List list = (List) event.getObject();
            popupwindow = new BuyTogetherScreenPop(this, list, true);
            popupwindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
            initPopListener();
        } else if (event.getMsg().equals(FINISH_THIS)) {
            finish();
        } else if (event.getMsg().equals(CHANGE_LIVE)) {
            // Page 1 is score live; checking rb6 also fires MyGroupListener, which selects page 1
            // again without animation, keeping tab and page in step.
            viewPager.setCurrentItem(1);
            rb6.setChecked(true);
        }
    }

    /**
     * Besides wiring the popup, this relabels the first tab whenever IxnobexApp.SwitchState is
     * false.
     */
    private void initPopListener() {
        if (!IxnobexApp.SwitchState) {
            rb1.setText("购彩");
        }
        popupwindow.setOnScreenItemClick(new BuyTogetherScreenPop.OnScreenItemClickListener() {
            @Override
            public void onClick(String str) {
                // Empty selections are dropped; others are rebroadcast to EventBus subscribers as
                // a NAME message.
                if (TextUtils.isEmpty(str)) return;
                EventBus.getDefault().post(new EventMessage("NAME", str));
            }

            @Override
            public void item(int position) {
                // A position of -1 keeps the previous choice.
                if (position != -1) {
                    currentPosition = position;
                }
            }

        });
    }

    /**
     * The fragment list must be filled before the adapter is set, and the tab listener is attached
     * only after the pager has its adapter.
     */
    @Override
    public void processLogic() {
        fragments = new ArrayList<Fragment>();
        buy_lottery = Buy_LotteryNew.newInstance(true);
        openAwardsFragment = OpenAwardsFragment.newInstance(true);
        myFragment = MyFragment.newInstance(true);
        buyTogether = BuyTogether.newInstance(true);
        serviceFragment = ServiceFragment.newInstance(true);
        // The order of adding sets the page index: 0 is betting, 1 is score live, 2 is open awards,
        // 3 is my, 4 is group buy and 5 is service. MyGroupListener and CHANGE_LIVE depend on these
        // indices.
        fragments.add(buy_lottery);
        fragments.add(ScoreLiveFragment.newInstance(true));
        fragments.add(openAwardsFragment);
        fragments.add(myFragment);
        fragments.add(buyTogether);
        fragments.add(serviceFragment);

        // A limit of 5 with six pages keeps every fragment alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments));
        requestPermissions();
        initRG();

        requestVersion();
    }

    private void initRG() {
        rg.setOnCheckedChangeListener(new MyGroupListener());
    }


    /**
     * The request returns at once; the reply comes back through onResult with cmd VERSION_CONTROL.
     */
    private void requestVersion() {
        UserManager userManager = new UserManager();
        userManager.send(this, null, UserManager.VERSION_CONTROL, null);
    }


    /**
     * The request only runs once subscribed, and the grant results are never read, so a denial
     * changes nothing here.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.WAKE_LOCK).subscribe();
    }

    // 标题点击切换监听类
    private class MyGroupListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tabs do not follow page order: rb1 opens page 0, rb2 page 4, rb3 page 2, rb4 page 5,
            // rb5 page 3 and rb6 page 1; false jumps without scrolling.
            switch (checkedId) {
                case R.id.id_home_radioButton1:
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.id_home_radioButton2:
                    viewPager.setCurrentItem(4, false);
                    break;
                case R.id.id_home_radioButton3:
                    viewPager.setCurrentItem(2, false);
                    break;
                case R.id.id_home_radioButton4:
                    viewPager.setCurrentItem(5, false);
                    break;
                case R.id.id_home_radioButton5:
                    viewPager.setCurrentItem(3, false);
                    break;
                case R.id.id_home_radioButton6:
                    viewPager.setCurrentItem(1, false);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onResult(int cmd, HashMap<String, Object> attMap, Object result) {
        boolean ret = super.onResult(cmd, attMap, result);
        if (ret == false) {
            return false;
        }
        // Must match the command code sent in requestVersion.
        if (cmd == UserManager.VERSION_CONTROL) {
            boolean forceUpgrade = false;
            VersionResponseMessage versionResponseMessage = (VersionResponseMessage) result;
            // Any version name that differs from the installed one counts as new, so an older
            // server version also enters this path.
            if (versionResponseMessage != null
                    && versionResponseMessage.getReleaseApp() != null
                    && versionResponseMessage.getReleaseApp().getReleaseVersion() != null
                    && !versionResponseMessage.getReleaseApp().getReleaseVersion().equals(StringUtil.getLocalVersionName(this))) {  //有新版本的时候
                if (versionResponseMessage.getReleaseApp().getForceUpdate() == 0) {
                    Long time = ShareUtils.getLong("updateTime");
                    // Example: a prompt stored 10 hours ago gives 36,000,000 ms, below 86,400,000,
                    // so the optional prompt is skipped until a full day has passed.
                    boolean isUpdate = (System.currentTimeMillis() - time) < (24 * 60 * 60 * 1000);//一天
                    if (isUpdate) {
                        return true;//一天之内不在询问版本更新
                    }
                } else {
                    // Any non-zero forceUpdate value forces the upgrade and skips the one-day
                    // wait.
                    forceUpgrade = true;
                }

                // Only a URL containing apk starts the updater, and only then is updateTime reset,
                // so any other URL lets the check repeat on the next reply.
                if (versionResponseMessage.getReleaseApp().getDownUrl().contains("apk")) {
                    checkVersion(versionResponseMessage.getReleaseApp().getDownUrl(), forceUpgrade);
                    ShareUtils.putLong("updateTime", System.currentTimeMillis());
                }
            }
        }
        return true;
    }

    private void checkVersion(String DownUrl, boolean forceUpgrade) {
        UpdataUtils updataUtils = new UpdataUtils(this, DownUrl, forceUpgrade);
        updataUtils.checkUpdateInfo();
    }

}
