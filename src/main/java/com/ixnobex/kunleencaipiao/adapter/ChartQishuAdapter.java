/*
 * Renders the issue-number column of a trend chart. Each row of limitArray is shown as its first
 * comma-separated field with the first four characters dropped and 期 appended. changeCountArray
 * trims info.omitVal to the saved pref_qishu row limit, keeping the latest rows, and getCount
 * reports the same trimmed size.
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

public class ChartQishuAdapter extends BaseAdapter{
    public String[] limitArray;
    private Context context;
    private ChartInfo info;
    private int limit_Qishu = 30;

    public ChartQishuAdapter(ChartInfo info, Context context) {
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

        // A fresh view is inflated for every row, so no text or colour carries over from another
        // row.
        convertView = LayoutInflater.from(context).inflate(R.layout.chart_item_qishu, null);

        final TextView qishu_tv = (TextView)convertView.findViewById(R.id.issue);


        String[] issueItem = limitArray[position].split(",");

        // The raw row text is replaced at once by the formatted issue, so a row "1234056,..."
        // reads "056期".
        qishu_tv.setText(limitArray[position]);
        if (issueItem != null) {
            qishu_tv.setText(issueItem[0].substring(4, issueItem[0].length()) + "期");
        }

        // Even rows are light gray and odd rows white.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#EEEEEE"));

        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        return convertView;
    }



    /**
     * Re-reads the row limit and rebuilds limitArray before notifying, so the list shows the new
     * number of rows.
     */
    public void updateDataSetChanged() {


        changeCountArray();



        this.notifyDataSetChanged();
    }

    /**
     * New chart data must pass through changeCountArray before notifying, since getView reads
     * limitArray, not info.
     */
    public void setDate(ChartInfo info) {
        this.info = info;
        changeCountArray();
        this.notifyDataSetChanged();
    }

    private void changeCountArray() {

       /*
       * pref_qishu  保存的期数
       * */
        limit_Qishu = PreferenceUtils.getPrefInt(context, "pref_qishu", 30);
        // Keeps the last limit rows when there are more than limit. For 40 rows and limit 30,
        // source rows 10 to 39 become rows 0 to 29.
        if (limit_Qishu != 100) {
            limitArray = new String[this.getCount()];
            for (int i = 0; i < limitArray.length; i++)
                limitArray[i] = "";
            if ((info.omitVal.length - limit_Qishu) > 0) {
                for (int i = 0; i < info.omitVal.length; i++)
                    if(i>(info.omitVal.length-limit_Qishu-1))
                    limitArray[i - (info.omitVal.length - limit_Qishu)] = info.omitVal[i];
            } else {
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
