/*
 * Binds a list of lottery entries to list-view rows, each with an icon, a name, a text line, a
 * stop-sale badge and a divider. addData replaces the whole list and refreshes the view. getCount
 * and getItem read that list, so addData must run before the adapter is shown. getView reuses
 * recycled rows through a holder kept in the view's tag.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.moudle.HighListViewMoudle;

import java.util.List;

//功能：新添加的新彩票列表的适配器
public class BuyLotteryNewAdapter extends BaseAdapter
{

	private LayoutInflater inflater;

	private Context context;

	private List<HighListViewMoudle> list;

	public BuyLotteryNewAdapter(Context context)
	{
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Keeps the given list itself rather than appending to it, so the next refresh shows later
	 * changes to that list.
	 */
	public void addData(List<HighListViewMoudle> newsData)
	{
		this.list = newsData;
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public int getCount()
	{

		return list.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// A new row is inflated once and its child views are cached in the tag, so a recycled row
		// skips the lookups.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_buy_lottery_new, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_buy_lottery_icon);
			holder.name = (TextView) convertView.findViewById(R.id.item_buy_lottery_lottery_name);
			holder.contents = (TextView) convertView.findViewById(R.id.item_buy_lottery_lottery_content);
			holder.line = convertView.findViewById(R.id.item_buy_lottery_lottery_line);
			holder.ivStopSale = ((ImageView) convertView.findViewById(R.id.iv_stop_sale));
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		HighListViewMoudle vo = list.get(position);
		// The badge shows when isMakect is false and hides otherwise; both branches set it because
		// a recycled row keeps its last visibility.
		if (!vo.isMakect())
		{
			holder.ivStopSale.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.ivStopSale.setVisibility(View.GONE);
		}
		holder.icon.setImageResource(vo.getImg());
		holder.name.setText(vo.getType());
		holder.contents.setText(vo.getTimes());
		// 切割样式
		if (position % 2 == 0)
		{
			// Even positions show the divider and odd ones hide it: rows 0, 2 and 4 get a line,
			// rows 1 and 3 do not.
			holder.line.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.line.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder
	{
		ImageView icon;
		TextView name;
		TextView contents;
		View line;
		ImageView ivStopSale;
	}

}
