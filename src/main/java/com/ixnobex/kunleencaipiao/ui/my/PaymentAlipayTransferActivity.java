/*
 * Lets a logged-in user pick or type a recharge amount and then walk through a two-step transfer
 * flow. The preset radio buttons write fixed amounts into the amount field. The confirm button
 * opens the notice dialog only when that field is non-empty. Accepting the notice closes it, shows
 * a second dialog asking whether the transfer succeeded, and opens the transfer URL from string
 * resources with ACTION_VIEW. Accepting that second dialog closes the screen. Both dialogs are
 * built in processLogic, which ends the activity early when there is no passport.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ta.utdid2.android.utils.StringUtils;
import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.IxnobexApp;
import com.ixnobex.kunleencaipiao.model.vo.Passport;
import com.ixnobex.kunleencaipiao.update.base.BaseActivityForApp;
import com.ixnobex.kunleencaipiao.util.SystemUtil;
import com.ixnobex.kunleencaipiao.util.ToastUtil;

import me.drakeet.materialdialog.MaterialDialog;

public class PaymentAlipayTransferActivity extends BaseActivityForApp
    implements View.OnClickListener
{
    /**
     * Holds the recharge amount, either set by a radio selection or typed by hand; only its
     * emptiness is checked before the notice dialog opens.
     */
    private EditText chargeMoneyText;

    private String transferMobileNo;

    /**
     * Notice dialog built in processLogic; its positive button chains to postConfirmDialog and
     * launches the external transfer page, so it must exist before the confirm button is tapped.
     */
    private MaterialDialog confirmDialog;

    /**
     * Shown after the external page is launched; its positive button finishes the activity, while
     * its negative button only dismisses it and leaves the user on this screen.
     */
    private MaterialDialog postConfirmDialog;

    @Override
    public void initApp()
    {
        setContentView(R.layout.activity_alipay_transfer_recharge);
    }

    @Override
    public void initDatas()
    {
        // These lookups need the layout set in initApp to be in place already, otherwise
        // findViewById returns null here.
        chargeMoneyText = (EditText) findViewById(R.id.alipay_transfer_et_money);
        Button confirmBtn = (Button) findViewById(R.id.alipay_transfer_btn_confirm);
        confirmBtn.setOnClickListener(this);

        RadioGroup rg = (RadioGroup) findViewById(R.id.alipay_transfer_rg_money);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Ids not handled here leave the field unchanged, so a value typed by hand stays
                // until one of the five presets is checked.
                if (checkedId == R.id.alipay_transfer_rb_money10) {
                    chargeMoneyText.setText("10");
                } else if (checkedId == R.id.alipay_transfer_rb_money50) {
                    chargeMoneyText.setText("50");
                } else if (checkedId == R.id.alipay_transfer_rb_money100) {
                    chargeMoneyText.setText("100");
                } else if (checkedId == R.id.alipay_transfer_rb_money500) {
                    chargeMoneyText.setText("500");
                } else if (checkedId == R.id.alipay_transfer_rb_money1000) {
                    chargeMoneyText.setText("1000");
                }
            }
        });
        titleBar.setCenterText(R.string.alipaytransfer_title);
    }

    @Override
    public void initListener()
    {
        titleBar.setOnBarViewClickListener(this);
    }

    @Override
    public void processLogic()
    {
        TextView ticketTxt = ((TextView) findViewById(R.id.recharge_ticket_link));
        ticketTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ticketTxt.getPaint().setAntiAlias(true);
        ticketTxt.setOnClickListener(this);

        // With no passport the activity finishes, and the return skips building the dialogs.
        Passport passport = IxnobexApp.getPassport();

        if (passport != null) {
            transferMobileNo = passport.getUserName();
        } else {
            finish();
            return;
        }

        // Inflated with no parent, this view becomes the notice dialog's content and shows the
        // passport's mobile number.
        LinearLayout confirmView = (LinearLayout) getLayoutInflater().inflate(R.layout.adapter_alipay_transfer_view, null);
        TextView mobileText = (TextView) confirmView.findViewById(R.id.alipay_transfer_mobile);
        mobileText.setText(passport.getMobile());

        postConfirmDialog = new MaterialDialog(this)
            .setMessage("确定已成功转账");
        postConfirmDialog.setPositiveButton("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                postConfirmDialog.dismiss();
                finish();
            }
        }).setNegativeButton("取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                postConfirmDialog.dismiss();
            }
        });

        confirmDialog = new MaterialDialog(this)
            .setTitle("转账须知")
            .setContentView(confirmView);
        confirmDialog.setPositiveButton("知道了", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                confirmDialog.dismiss();
                // The post-transfer dialog is shown before the external activity starts, so it is
                // already on this screen when the user comes back.
                postConfirmDialog.show();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // 打开支付宝转账地址
                Uri uri = Uri.parse(getString(R.string.alipay_transfer_url));
                intent.setData(uri);
                startActivity(intent);
            }
        });
        // Tapping outside cancels the notice without opening the transfer page or the follow-up
        // dialog.
        confirmDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.title_back:
                // Hides the keyboard, which may be open for the amount field, before closing.
                SystemUtil.hideInputWindow(titleBar);
                finish();
                break;
            case R.id.recharge_ticket_link:
                startActivity(new Intent(PaymentAlipayTransferActivity.this, PaymentAlipayTicketActivity.class));
                break;
            case R.id.alipay_transfer_btn_confirm:
                // Any non-empty text passes this check, including a zero or non-numeric amount.
                if (StringUtils.isEmpty(chargeMoneyText.getText().toString())) {
                    ToastUtil.showShortText(this, "请选择充值金额");
                } else {
                    confirmDialog.show();
                }
                break;
        }
    }
}
