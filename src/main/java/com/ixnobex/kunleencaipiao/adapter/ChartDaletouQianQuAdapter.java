/*
 * Renders a lottery trend chart of 35 numbered ball columns, one row per entry of info.omitVal,
 * where each row is a comma-separated string. changeCountArray reads the saved row-count and
 * show-omission preferences and builds limitArray, the rows actually shown. getCount and getView
 * both depend on that array, so it must be rebuilt through setDate or updateDataSetChanged
 * whenever info or the preferences change. getView paints drawn numbers as red balls and other
 * cells as gray omission counts, and calls the registered listener once the last row is built.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

public class ChartDaletouQianQuAdapter extends BaseAdapter {
    /**
     * Rows actually displayed: either a trimmed copy of info.omitVal or, when the row limit is
     * 100, the same array object as info.omitVal.
     */
    public String[] limitArray;
    private Context context;
    private ChartInfo info;

    /**
     * Maximum number of rows. changeCountArray overwrites it from the pref_qishu preference on
     * every call, so a value given through setLimit_Qishu lasts only until the next rebuild.
     */
    private int limit_Qishu = 30;
    /**
     * Whether omission counts are printed in cells that were not drawn; changeCountArray also
     * reloads it from pref_omit.
     */
    private boolean omitFlag = true;

    private onAddDataListener listener;

    /**
     * Callback notified when getView builds the last row, so the host can react once the visible
     * chart has been filled.
     */
    public interface onAddDataListener {
        void onFinsh();
    }

    public ChartDaletouQianQuAdapter(ChartInfo info, Context context) {
        this.info = info;
        this.context = context;

        limitArray = info.omitVal;
        changeCountArray();

    }

    @Override
    public int getCount() {

        if (info == null)
            return 0;
        else {
            if (info.omitVal.length >= limit_Qishu)
                return limit_Qishu;
            else
                return info.omitVal.length;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call and convertView is never reused, so no state
        // from another row can carry over into this one.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.chart_item_qianqu_daletou, null);
        convertView.setVisibility(View.VISIBLE);


        // Cell views are gathered into an array so that field i of a row can address ball number i
        // as index i-1.
        final TextView[] daletouTextView = new TextView[35];
        final TextView daletou_1 = (TextView) convertView
                .findViewById(R.id.daletou_tv_1);
        final TextView daletou_2 = (TextView) convertView
                .findViewById(R.id.daletou_tv_2);
        final TextView daletou_3 = (TextView) convertView
                .findViewById(R.id.daletou_tv_3);
        final TextView daletou_4 = (TextView) convertView
                .findViewById(R.id.daletou_tv_4);
        final TextView daletou_5 = (TextView) convertView
                .findViewById(R.id.daletou_tv_5);
        final TextView daletou_6 = (TextView) convertView
                .findViewById(R.id.daletou_tv_6);
        final TextView daletou_7 = (TextView) convertView
                .findViewById(R.id.daletou_tv_7);
        final TextView daletou_8 = (TextView) convertView
                .findViewById(R.id.daletou_tv_8);
        final TextView daletou_9 = (TextView) convertView
                .findViewById(R.id.daletou_tv_9);

        final TextView daletou_10 = (TextView) convertView
                .findViewById(R.id.daletou_tv_10);
        final TextView daletou_11 = (TextView) convertView
                .findViewById(R.id.daletou_tv_11);
        final TextView daletou_12 = (TextView) convertView
                .findViewById(R.id.daletou_tv_12);
        final TextView daletou_13 = (TextView) convertView
                .findViewById(R.id.daletou_tv_13);
        final TextView daletou_14 = (TextView) convertView
                .findViewById(R.id.daletou_tv_14);
        final TextView daletou_15 = (TextView) convertView
                .findViewById(R.id.daletou_tv_15);
        final TextView daletou_16 = (TextView) convertView
                .findViewById(R.id.daletou_tv_16);
        final TextView daletou_17 = (TextView) convertView
                .findViewById(R.id.daletou_tv_17);
        final TextView daletou_18 = (TextView) convertView
                .findViewById(R.id.daletou_tv_18);
        final TextView daletou_19 = (TextView) convertView
                .findViewById(R.id.daletou_tv_19);

        final TextView daletou_20 = (TextView) convertView
                .findViewById(R.id.daletou_tv_20);
        final TextView daletou_21 = (TextView) convertView
                .findViewById(R.id.daletou_tv_21);
        final TextView daletou_22 = (TextView) convertView
                .findViewById(R.id.daletou_tv_22);
        final TextView daletou_23 = (TextView) convertView
                .findViewById(R.id.daletou_tv_23);
        final TextView daletou_24 = (TextView) convertView
                .findViewById(R.id.daletou_tv_24);
        final TextView daletou_25 = (TextView) convertView
                .findViewById(R.id.daletou_tv_25);
        final TextView daletou_26 = (TextView) convertView
                .findViewById(R.id.daletou_tv_26);
        final TextView daletou_27 = (TextView) convertView
                .findViewById(R.id.daletou_tv_27);
        final TextView daletou_28 = (TextView) convertView
                .findViewById(R.id.daletou_tv_28);
        final TextView daletou_29 = (TextView) convertView
                .findViewById(R.id.daletou_tv_29);

        final TextView daletou_30 = (TextView) convertView
                .findViewById(R.id.daletou_tv_30);
        final TextView daletou_31 = (TextView) convertView
                .findViewById(R.id.daletou_tv_31);
        final TextView daletou_32 = (TextView) convertView
                .findViewById(R.id.daletou_tv_32);
        final TextView daletou_33 = (TextView) convertView
                .findViewById(R.id.daletou_tv_33);
        final TextView daletou_34 = (TextView) convertView
                .findViewById(R.id.daletou_tv_34);
        final TextView daletou_35 = (TextView) convertView
                .findViewById(R.id.daletou_tv_35);


        daletouTextView[0] = daletou_1;
        daletouTextView[1] = daletou_2;
        daletouTextView[2] = daletou_3;
        daletouTextView[3] = daletou_4;
        daletouTextView[4] = daletou_5;
        daletouTextView[5] = daletou_6;
        daletouTextView[6] = daletou_7;
        daletouTextView[7] = daletou_8;
        daletouTextView[8] = daletou_9;
        daletouTextView[9] = daletou_10;
        daletouTextView[10] = daletou_11;
        daletouTextView[11] = daletou_12;
        daletouTextView[12] = daletou_13;
        daletouTextView[13] = daletou_14;
        daletouTextView[14] = daletou_15;
        daletouTextView[15] = daletou_16;
        daletouTextView[16] = daletou_17;
        daletouTextView[17] = daletou_18;
        daletouTextView[18] = daletou_19;
        daletouTextView[19] = daletou_20;

        daletouTextView[20] = daletou_21;
        daletouTextView[21] = daletou_22;
        daletouTextView[22] = daletou_23;
        daletouTextView[23] = daletou_24;
        daletouTextView[24] = daletou_25;
        daletouTextView[25] = daletou_26;
        daletouTextView[26] = daletou_27;
        daletouTextView[27] = daletou_28;
        daletouTextView[28] = daletou_29;
        daletouTextView[29] = daletou_30;

        daletouTextView[30] = daletou_31;
        daletouTextView[31] = daletou_32;
        daletouTextView[32] = daletou_33;
        daletouTextView[33] = daletou_34;
        daletouTextView[34] = daletou_35;


        // Field 0 of a row has no ball cell; fields 1 to 35 map to balls 1 to 35. A field equal to
        // "0" means that number was drawn in this row, so field 7 being "0" turns cell index 6
        // into a red ball reading "07".
        String[] issueItem = limitArray[position].split(",");
        for (int i = 0; i < issueItem.length; i++) { // 数据循环
            if ("0".equals(issueItem[i])) {
                daletouTextView[i - 1]
                        .setBackgroundResource(R.drawable.bg_ball_red);
                if (i < 10) {
                    // Numbers below 10 get a leading zero so every ball shows two digits, as in
                    // "03".
                    daletouTextView[i - 1].setText("0" + i);
                } else {
                    daletouTextView[i - 1].setText("" + i);
                }
                daletouTextView[i - 1].setTextColor(context.getResources()
                        .getColor(R.color.white));
            } else if (i == 0) {
                // When field 0 is not "0" it is passed over here, since it has no cell.
                continue;
            } else {

                // An undrawn cell shows its field value, such as "12", as an omission count when
                // omitFlag is set, or stays blank otherwise. Its background and colour are reset
                // either way.
                if (omitFlag) {
                    daletouTextView[i - 1].setText(issueItem[i]);
                } else {
                    daletouTextView[i - 1].setText("");
                }

                daletouTextView[i - 1].setBackgroundResource(0);
                daletouTextView[i - 1].setTextColor(context.getResources()
                        .getColor(R.color.chart_bull_gray));

            }


            // Even rows get a light gray background and odd rows white, so adjacent rows
            // alternate. The colour is set inside the field loop and gives the same result on each
            // pass.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#EEEEEE"));

            } else {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }


        // The listener is called without a null check, so setOnAddDataListener must be called
        // before the list renders its last row.
        if (position == (getCount() - 1))
            listener.onFinsh();
        return convertView;
    }


    public void setOnAddDataListener(onAddDataListener listener) {
        this.listener = listener;
    }

    public boolean isOmitFlag() {
        return omitFlag;
    }

    /**
     * The new value takes effect on the next getView. The next updateDataSetChanged or setDate
     * reloads the flag from preferences and replaces it.
     */
    public void setOmitFlag(boolean omitFlag) {
        this.omitFlag = omitFlag;
    }

    public int getLimit_Qishu() {
        return limit_Qishu;
    }

    public void setLimit_Qishu(int limit_Qishu) {
        this.limit_Qishu = limit_Qishu;
    }

    /**
     * Re-reads both preferences and rebuilds limitArray before notifying, so the list redraws with
     * the saved row limit and omission setting.
     */
    public void updateDataSetChanged() {
        changeCountArray();
        this.notifyDataSetChanged();
    }


    /**
     * limitArray must be rebuilt from the new info before notifying, or getView would index rows
     * of the old data.
     */
    public void setDate(ChartInfo info) {
        this.info = info;
        changeCountArray();
        this.notifyDataSetChanged();
    }


    /**
     * The row limit is read before getCount runs, because getCount uses limit_Qishu to size
     * limitArray.
     */
    private void changeCountArray() {

       /*
       * pref_qishu  保存的期数
       *
       * pref_omit 是否显示遗漏
       * */
        limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
        omitFlag = PreferenceUtils.getPrefBoolean(context, "pref_omit", true);

        // A limit of 100 skips trimming and shares info.omitVal directly; getCount still caps the
        // displayed rows at 100.
        if (limit_Qishu != 100) {
            limitArray = new String[this.getCount()];
            for (int i = 0; i < limitArray.length; i++)
                limitArray[i] = "";
            // With more than limit rows, the last limit rows are kept. For 50 rows and limit 30,
            // source rows 20 to 49 become rows 0 to 29.
            if ((info.omitVal.length - limit_Qishu) > 0) {
                for (int i = 0; i < info.omitVal.length; i++) {
                    // Only indices from length minus limit upward are copied, and each is shifted
                    // down so the copied rows start at 0.
                    if(i>(info.omitVal.length-limit_Qishu-1))
                    limitArray[i - (info.omitVal.length - limit_Qishu)] = info.omitVal[i];
                }
            } else {
                // With no more rows than the limit, limitArray has the same length as the source
                // and rows are copied in order; the break stops the copy if the array is shorter.
                for (int i = 0; i < info.omitVal.length; i++) {
                    if (limitArray.length <= i)
                        break;
                    limitArray[i] = info.omitVal[i];
                }
            }
        } else
            limitArray = info.omitVal;
    }


}
