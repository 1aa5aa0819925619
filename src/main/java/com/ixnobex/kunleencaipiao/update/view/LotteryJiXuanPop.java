/*
 * Shows a centred dialog for random picks, where the user steps three counts up or down: red balls
 * from 6 to 33, blue balls from 1 to 12, and bets from 1 to 20. Each click first reads all three
 * counts from their TextViews and checks the limit, warning with a toast when it is reached.
 * Otherwise it posts a message to MyHandler, which changes the field and writes it back to the
 * screen. Confirm passes the counts to the listener set with setOnJiXuanListener, and cancel just
 * closes the dialog.
 */
package com.ixnobex.kunleencaipiao.update.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.utils.T;

/**
 * 机选弹出框
 */
public class LotteryJiXuanPop extends PopupWindow implements View.OnClickListener {

    private Context context;
    private PopupWindow window;
    private View v;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * pop must be created on a thread that has one, such as the UI thread.
     */
    private MyHandler h = new MyHandler();
    private TextView red_count, blue_count, jixuan;
    /**
     * These fields are refreshed from the TextViews at the start of every click, so the on-screen
     * text is the real store of each count.
     */
    private int str_red = 0, str_blue = 0, str_jixuan;
    private onJiXuanListener listener;
    private static final int RED_MIN_TASK = 1, RED_MAX_TASK = 2, BLUE_MIN_TASK = 3, BLUE_MAX_TASK = 4,
            JIXUAN_MIN = 5, JIXUAN_MAX = 6;

    public void setOnJiXuanListener(onJiXuanListener listener) {
        this.listener = listener;
    }

    public LotteryJiXuanPop(Context context) {
        this.context = context;
        window = new PopupWindow(context);

        //设置宽高
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置焦点可获取
        window.setFocusable(true);
        //设置可触摸
        window.setTouchable(true);
        //设置点击弹出框以外的区域
        window.setOutsideTouchable(true);
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        v = LayoutInflater.from(context).inflate(R.layout.pop_lottery_ji_xuan, null);
        window.setContentView(v);
        initChild();
    }


    private void initChild() {
        v.findViewById(R.id.pop_lottery_jixuan_confirm).setOnClickListener(this);
        v.findViewById(R.id.pop_lottery_jixuan_cancel).setOnClickListener(this);
        v.findViewById(R.id.red_min).setOnClickListener(this);
        v.findViewById(R.id.red_max).setOnClickListener(this);
        v.findViewById(R.id.blue_min).setOnClickListener(this);
        v.findViewById(R.id.blue_max).setOnClickListener(this);
        v.findViewById(R.id.jixuan_min).setOnClickListener(this);
        v.findViewById(R.id.jixuan_max).setOnClickListener(this);

        red_count = (TextView) v.findViewById(R.id.red_count);
        blue_count = (TextView) v.findViewById(R.id.blue_count);
        jixuan = (TextView) v.findViewById(R.id.jixuan_count);

    }

    public void show(View parentView) {
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View v) {
        // All three texts must parse as integers, or Integer.parseInt throws. This also applies to
        // cancel and confirm, because the parsing happens before the switch.
        str_red = Integer.parseInt(red_count.getText().toString());
        str_blue = Integer.parseInt(blue_count.getText().toString());
        str_jixuan = Integer.parseInt(jixuan.getText().toString());
        switch (v.getId()) {
            case R.id.pop_lottery_jixuan_cancel:
                window.dismiss();
                break;
            case R.id.pop_lottery_jixuan_confirm:
                int[] count = new int[]{str_red, str_blue, str_jixuan};
                // The array is ordered red, blue, bets. A listener must have been set, since it is
                // called here with no null check.
                listener.onJiXuanListener(count);
                window.dismiss();
                break;
            case R.id.red_min:
                // The limit check uses the value on screen before the change. For example, at 7
                // red balls, minus passes the check and the handler lowers it to 6, and the next
                // minus shows the toast instead.
                if (str_red <= 6) {
                    T.showShort(context, "红球不能少于6个");
                    return;
                }
                h.sendEmptyMessage(RED_MIN_TASK);
                break;
            case R.id.red_max:
                if (str_red >= 33) {
                    T.showShort(context, "红球不能多于33个");
                    return;
                }
                h.sendEmptyMessage(RED_MAX_TASK);
                break;
            case R.id.blue_min:
                if (str_blue <= 1) {
                    T.showShort(context, "蓝球不能少于1个");
                    return;
                }
                h.sendEmptyMessage(BLUE_MIN_TASK);
                break;
            case R.id.blue_max:
                if (str_blue >= 12) {
                    T.showShort(context, "蓝球不能多于12个");
                    return;
                }
                h.sendEmptyMessage(BLUE_MAX_TASK);
                break;
            case R.id.jixuan_min:
                if (str_jixuan <= 1) {
                    T.showShort(context, "不能少于1注");
                    return;
                }
                h.sendEmptyMessage(JIXUAN_MIN);
                break;
            case R.id.jixuan_max:
                if (str_jixuan >= 20) {
                    T.showShort(context, "不能大于20注");
                    return;
                }
                h.sendEmptyMessage(JIXUAN_MAX);
                break;
        }
    }


    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case RED_MIN_TASK: {
                        str_red--;
                        red_count.setText(str_red + "");
                        h.removeMessages(RED_MIN_TASK);
                    }
                    break;
                    case RED_MAX_TASK: {
                        str_red++;
                        red_count.setText(str_red + "");
                        h.removeMessages(RED_MAX_TASK);
                    }
                    break;
                    case BLUE_MIN_TASK: {
                        str_blue--;
                        blue_count.setText(str_blue + "");
                        h.removeMessages(BLUE_MIN_TASK);
                    }
                    break;
                    case BLUE_MAX_TASK: {
                        str_blue++;
                        blue_count.setText(str_blue + "");
                        h.removeMessages(BLUE_MAX_TASK);
                    }
                    break;
                    case JIXUAN_MIN: {
                        str_jixuan--;
                        jixuan.setText(str_jixuan + "");
                        h.removeMessages(JIXUAN_MIN);
                    }
                    break;
                    case JIXUAN_MAX: {
                        str_jixuan++;
                        jixuan.setText(str_jixuan + "");
                        h.removeMessages(JIXUAN_MAX);
                    }
                    break;
                }
            }

        }
    }


    public interface onJiXuanListener {
        void onJiXuanListener(int[] count);
    }

}
