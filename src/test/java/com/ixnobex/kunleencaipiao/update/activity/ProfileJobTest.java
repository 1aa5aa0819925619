/*
 * Checks the profile screens against an in-process server holding one registered account:
 * nickname, real-name verification, and bank card binding with bank and province/city pickers. It
 * also checks that a later user-info query brings the saved values back, masked. Robolectric only
 * records the activities a screen starts. next therefore starts each recorded intent after
 * checking its class, and pick also passes a picker's result code and intent back to the screen
 * that asked for it. Tests read the server account's passport and bank record to see what was
 * sent, and read screen text or toasts to see what the user is shown.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import static com.ixnobex.kunleencaipiao.ServerTestSupport.click;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.idle;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.login;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.nextStartedActivity;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.open;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.text;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.toastText;
import static com.ixnobex.kunleencaipiao.ServerTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ServerTestSupport;
import com.ixnobex.kunleencaipiao.model.message.BindAccoutMessage;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.ui.my.BindBankActivity;
import com.ixnobex.kunleencaipiao.ui.my.ChoiceAddressListActivity;
import com.ixnobex.kunleencaipiao.ui.my.ChoiceBankListActivity;
import com.ixnobex.kunleencaipiao.ui.my.ProfileActivity;
import com.ixnobex.kunleencaipiao.ui.my.RealNameAuthActivity;
import com.ixnobex.kunleencaipiao.update.activity.home.my.MyFragment;
import com.ixnobex.kunleencaipiao.util.DecodeUtil;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import lotteryserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 个人资料：昵称、实名认证、绑定银行卡（选银行、省市），服务器保存并在下次查询用户信息时显示 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Started with account 13800138000 and password abc12345 before each test and stopped after,
     * so saved profile data never carries over.
     */
    private LotteryServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerTestSupport.startServer();
        ServerTestSupport.registerAccount(server, "13800138000", "abc12345");
        IxnobexApp.setPassport(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next screen opened by the one before, which must be of this type. */
    private static Activity next(Class<? extends Activity> type) throws Exception {
        Intent intent = nextStartedActivity();
        // Fails when the next recorded start is not of the expected class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return ServerTestSupport.start(intent);
    }

    /** Taps row `position` of a picker's list and hands its answer back to the screen that opened it. */
    private static void pick(Activity opener, Class<? extends Activity> type, int listId, int position) throws Exception {
        Intent request = nextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        // The picker is started by hand from the request its opener recorded.
        Activity picker = ServerTestSupport.start(request);
        idle(100);
        shadowOf((ListView) picker.findViewById(listId)).performItemClick(position);
        // A row tap must make the picker finish with its answer.
        assertTrue(picker.isFinishing());
        // The original request intent is passed back so the opener's result handling sees the
        // request code it used.
        shadowOf(opener).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static MyFragment myPage(Activity main) {
        for (Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                return (MyFragment) page;
            }
        }
        // No MyFragment means the 我的 tab is not showing, which fails the test.
        throw new AssertionError("no my page");
    }

    @Test
    public void nickRealNameAndBankCardAreKeptAndShownOnTheNextUserInfoQuery() throws Exception {
        // A saved name and encrypted password make launchToMain log in on its own.
        SystemUtil.savePreference("LoginName", "13800138000");
        SystemUtil.savePreference("LoginPassword", DecodeUtil.encrypt("13800138000", "abc12345"));
        Activity main = ServerTestSupport.launchToMain();
        click(main, R.id.id_home_radioButton5, 2000);
        View my = myPage(main).getView();
        // tv_not_fill stays visible while the profile is unfilled.
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_not_fill).getVisibility());

        // 昵称：个人信息 -> 修改昵称
        my.findViewById(R.id.layout_personal_info).performClick();
        Activity info = next(PersonalInfoActivity.class);
        // Before any nickname is set, the info page shows 无.
        assertEquals("无", text(info.getWindow().getDecorView(), R.id.tv_nick_value));
        click(info, R.id.layout_modify_nick, 100);
        Activity nick = next(ModifyNickActivity.class);
        type(nick, R.id.edt_modify, "彩民小王");
        click(nick, R.id.tv_submit_nick, 2000);
        assertEquals("操作成功", toastText());
        assertTrue(nick.isFinishing());

        // 实名认证：提现时没有真实姓名，转到实名认证
        my.findViewById(R.id.layout_withdraw).performClick();
        // Withdrawing without a real name sends the user to verification first.
        Activity auth = next(RealNameAuthActivity.class);
        type(auth, R.id.realname_auth_realname, "张三");
        type(auth, R.id.realname_auth_idcard, "11010519491231002X");
        click(auth, R.id.realname_auth_confirm, 2000);
        assertEquals("操作成功", toastText());
        assertTrue(auth.isFinishing());

        // 银行卡：个人信息 -> 银行卡，选银行和省市
        click(info, R.id.layout_bank, 100);
        // The info screen is still open from earlier, and its bank row starts the card form.
        Activity bind = next(BindBankActivity.class);
        click(bind, R.id.bind_bank_choice_bank, 100);
        pick(bind, ChoiceBankListActivity.class, R.id.choice_bank_list, 5);
        // After bank row 5 is picked, the form shows that bank's name.
        assertEquals("招商银行", text(bind.getWindow().getDecorView(), R.id.bind_bank_choice_bank));
        click(bind, R.id.bind_bank_choice_address, 100);
        // The address request is kept because the address screen opens pickers of its own, and its
        // final result must still reach the card form.
        Intent addressRequest = nextStartedActivity();
        Activity address = ServerTestSupport.start(addressRequest);
        idle(100);
        click(address, R.id.choice_address_province, 100);
        pick(address, ChoiceAddressListActivity.class, R.id.choice_address_list, 5); // 广东省
        click(address, R.id.choice_address_city, 100);
        pick(address, ChoiceAddressListActivity.class, R.id.choice_address_list, 1); // 深圳市
        click(address, R.id.choice_address_confirm, 100);
        // The address screen's confirmed result goes back to the card form, which then shows
        // province and city together.
        shadowOf(bind).receiveResult(addressRequest, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("广东省 深圳市", text(bind.getWindow().getDecorView(), R.id.bind_bank_choice_address));
        type(bind, R.id.bind_bank_branch, "深圳科技园支行");
        type(bind, R.id.bind_bank_card, "6225880123456789");
        type(bind, R.id.bind_bank_realname, "张三");
        click(bind, R.id.bind_bank_confirm, 2000);
        assertEquals("银行卡绑定成功", toastText());
        assertTrue(bind.isFinishing());

        // 服务器保存了各项修改
        Passport kept = server.accounts.get("13800138000").passport;
        // The server has kept each change made through the screens.
        assertEquals("彩民小王", kept.getNickName());
        assertEquals("张三", kept.getRealName());
        assertEquals("11010519491231002X", kept.getIdCode());
        assertEquals("6225880123456789", kept.getAccountNo());
        BindAccoutMessage card = server.accounts.get("13800138000").bank;
        // The bank record holds the picked province and city as ids, not names.
        assertEquals(Long.valueOf(440000), card.getProvinceId());
        assertEquals("440300", card.getCity());
        assertEquals("深圳科技园支行", card.getSubbranch());

        // 下次查询用户信息（6）：应用只带用户名和凭证，我的页面刷新、帐户信息页查询后显示服务器保存的资料
        Passport bare = new Passport();
        // A passport with only a name and token, so every value shown next must come from the
        // server's user-info reply.
        bare.setUserName("13800138000");
        bare.setToken(kept.getToken());
        IxnobexApp.setPassport(bare);
        ((ViewGroup) my.findViewById(R.id.cus_title_bar)).getChildAt(0).performClick(); // 刷新
        // The title bar's first child refreshes the my page, which then queries the server.
        idle(2000);
        assertEquals("彩民小王", text(my, R.id.tv_nick_name));
        // With profile data back, the not-filled hint hides.
        assertEquals(View.GONE, my.findViewById(R.id.tv_not_fill).getVisibility());
        View shown = open(PersonalInfoActivity.class).getWindow().getDecorView();
        assertEquals("彩民小王", text(shown, R.id.tv_nick_value));
        // The info page masks the first character of the real name. The 16-digit card keeps 3
        // leading and 4 trailing digits, so 3 + 9 + 4 = 16.
        assertEquals("*三", text(shown, R.id.tv_real_name_value));
        assertEquals("招商银行", text(shown, R.id.tv_bank_name));
        assertEquals("622*********6789", text(shown, R.id.tv_bank_num));

        // The bare passport is set again so ProfileActivity also has to fetch the data from the
        // server.
        IxnobexApp.setPassport(bare);
        Activity profile = open(ProfileActivity.class);
        idle(2000);
        assertEquals("真实姓名：*三", text(profile.getWindow().getDecorView(), R.id.profile_realname));
        // ProfileActivity masks differently, keeping 4 leading and 4 trailing characters: 4 + 10 +
        // 4 = 18 for the id number and 4 + 8 + 4 = 16 for the card.
        assertEquals("身份证号：1101**********002X", text(profile.getWindow().getDecorView(), R.id.profile_id_card));
        assertEquals("银行卡：6225********6789", text(profile.getWindow().getDecorView(), R.id.profile_bank_card));
        // Once a card is bound, the bind button offers rebinding.
        assertEquals("重新绑定", text(profile.getWindow().getDecorView(), R.id.profile_bank_bind_btn));
    }

    @Test
    public void theRealNameIsCheckedAndTakenOnlyOnce() throws Exception {
        // Logs in directly through the server and hands the passport to the app, skipping the
        // login screens.
        IxnobexApp.setPassport(login("13800138000", "abc12345").getPassport());
        Activity nick = open(ModifyNickActivity.class);
        click(nick, R.id.tv_submit_nick, 300);
        assertEquals("请输入您的昵称", toastText());

        Activity auth = open(RealNameAuthActivity.class);
        click(auth, R.id.realname_auth_confirm, 300);
        // An empty name gets the length message.
        assertEquals("请输入2-10个汉字的真实姓名", toastText());
        type(auth, R.id.realname_auth_realname, "Zhang");
        click(auth, R.id.realname_auth_confirm, 300);
        // Latin letters fail the character rule rather than the length rule.
        assertEquals("真实姓名只能是汉字", toastText());
        type(auth, R.id.realname_auth_realname, "张");
        click(auth, R.id.realname_auth_confirm, 300);
        // One character is below the 2 to 10 range.
        assertEquals("请输入2-10个汉字的真实姓名", toastText());
        type(auth, R.id.realname_auth_realname, "张三");
        type(auth, R.id.realname_auth_idcard, "110105194912310021");
        click(auth, R.id.realname_auth_confirm, 300);
        assertEquals("请输入正确的身份证号码", toastText());
        // The refused id number left the server without a real name.
        assertNull(server.accounts.get("13800138000").passport.getRealName());

        type(auth, R.id.realname_auth_idcard, "11010519491231002X");
        click(auth, R.id.realname_auth_confirm, 2000);
        Activity again = open(RealNameAuthActivity.class);
        type(again, R.id.realname_auth_realname, "李四");
        type(again, R.id.realname_auth_idcard, "110105199003071239");
        click(again, R.id.realname_auth_confirm, 2000);
        // A second verification is refused by the server, and both the server and the app keep the
        // first name.
        assertEquals("操作失败：您已实名认证，修改请联系客服", toastText());
        assertEquals("张三", server.accounts.get("13800138000").passport.getRealName());
        assertEquals("张三", IxnobexApp.getPassport().getRealName());
    }

    @Test
    public void theBankCardFormIsCheckedAndTheHolderMustBeTheRealName() throws Exception {
        IxnobexApp.setPassport(login("13800138000", "abc12345").getPassport());
        Activity bind = open(BindBankActivity.class);
        click(bind, R.id.bind_bank_confirm, 300);
        // Each field is checked in screen order: bank, location, branch, card number, then holder.
        assertEquals("请选择开户银行", toastText());
        click(bind, R.id.bind_bank_choice_bank, 100);
        pick(bind, ChoiceBankListActivity.class, R.id.choice_bank_list, 0);
        click(bind, R.id.bind_bank_confirm, 300);
        assertEquals("请选择开户行所在地", toastText());

        click(bind, R.id.bind_bank_choice_address, 100);
        Intent addressRequest = nextStartedActivity();
        Activity address = ServerTestSupport.start(addressRequest);
        idle(100);
        click(address, R.id.choice_address_province, 100);
        pick(address, ChoiceAddressListActivity.class, R.id.choice_address_list, 0); // 北京市
        click(address, R.id.choice_address_city, 100);
        pick(address, ChoiceAddressListActivity.class, R.id.choice_address_list, 0);
        click(address, R.id.choice_address_province, 100);
        pick(address, ChoiceAddressListActivity.class, R.id.choice_address_list, 3); // 换成浙江省，城市清空
        // Changing the province empties the chosen city.
        assertEquals("", text(address.getWindow().getDecorView(), R.id.choice_address_city));
        click(address, R.id.choice_address_confirm, 100);
        // Confirming without a city keeps the address screen open until a city is picked again.
        assertFalse(address.isFinishing());
        click(address, R.id.choice_address_city, 100);
        pick(address, ChoiceAddressListActivity.class, R.id.choice_address_list, 0); // 杭州市
        click(address, R.id.choice_address_confirm, 100);
        shadowOf(bind).receiveResult(addressRequest, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("浙江省 杭州市", text(bind.getWindow().getDecorView(), R.id.bind_bank_choice_address));

        click(bind, R.id.bind_bank_confirm, 300);
        assertEquals("请输入开户支行名称", toastText());
        type(bind, R.id.bind_bank_branch, "杭州西湖支行");
        click(bind, R.id.bind_bank_confirm, 300);
        assertEquals("请输入银行卡号", toastText()); // 卡号为空时的提示
        type(bind, R.id.bind_bank_card, "6222021234567890");
        click(bind, R.id.bind_bank_confirm, 300);
        assertEquals("请输入持卡人姓名", toastText());
        type(bind, R.id.bind_bank_realname, "Li Si");
        click(bind, R.id.bind_bank_confirm, 300);
        // The holder name must be Chinese characters, like the real name.
        assertEquals("真实姓名只能是汉字", toastText());

        // A real name set directly on the server gives the holder name something to match.
        server.accounts.get("13800138000").passport.setRealName("张三");
        type(bind, R.id.bind_bank_realname, "李四");
        click(bind, R.id.bind_bank_confirm, 2000);
        assertEquals("操作失败：开户人姓名须与实名认证姓名一致", toastText());
        // The server refuses a holder that differs from the real name and binds no card.
        assertNull(server.accounts.get("13800138000").passport.getAccountNo());
        type(bind, R.id.bind_bank_realname, "张三");
        click(bind, R.id.bind_bank_confirm, 2000);
        assertEquals("银行卡绑定成功", toastText());
        // Bank row 0 and the Hangzhou pick are what the server stores once the holder matches.
        assertEquals("工商银行", server.accounts.get("13800138000").passport.getBankName());
        assertEquals("330100", server.accounts.get("13800138000").bank.getCity());
    }
}
