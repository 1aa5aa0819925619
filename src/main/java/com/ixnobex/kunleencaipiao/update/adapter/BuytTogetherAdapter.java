/*
 * Shows group-buy records in a RecyclerView, with an optional header view at position 0. When a
 * header is set, each adapter position is one more than its list index. getItemCount adds one,
 * onBindViewHolder and getRealPosition subtract one, and getItemViewType marks position 0 as the
 * header. Each normal row shows amounts, member count, game name, a masked user name and a
 * progress value, and reports clicks through onItemClickListener. Under a GridLayoutManager the
 * header spans the full width.
 */
package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.message.LotteryRecordVo;
import com.ixnobex.kunleencaipiao.update.view.PBView;
import com.ixnobex.kunleencaipiao.update.view.ProgressBar;

import java.util.List;

//功能：合买列表的adapter
public class BuytTogetherAdapter extends
		RecyclerView.Adapter<BuytTogetherAdapter.MyViewHolder> {
	private Context context;

	private LayoutInflater inflater;

	private List<LotteryRecordVo> list;

	private onItemClickListener listener;

	private View mHeaderView;

	public static final int TYPE_HEADER = 0; // 说明是带有Header的

	public static final int TYPE_NORMAL = 1;

	public BuytTogetherAdapter(Context context, List<LotteryRecordVo> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public void setOnItemClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Announces one inserted item at position 0 so that the rows already shown shift down to make
	 * room.
	 */
	public void setHeaderView(View headView) {
		mHeaderView = headView;
		notifyItemInserted(0);
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	@Override
	public int getItemViewType(int position) {
		if (mHeaderView == null)
			return TYPE_NORMAL;
		if (position == 0)
			return TYPE_HEADER;
		return TYPE_NORMAL;
	}

	public LotteryRecordVo getItem(int pos){
		return this.list.get(pos);
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ProgressBar pb;

		TextView name;

		TextView allMoney;

		TextView surplusMoney;

		TextView peopleCount;

		TextView other;

		TextView alreadyBuy;

		PBView pbView;

		public MyViewHolder(View itemView) {
			super(itemView);

			pb = (ProgressBar) itemView.findViewById(R.id.roundProgressBar2);
			alreadyBuy = (TextView) itemView.findViewById(R.id.item_already_buy);
			name = (TextView) itemView.findViewById(R.id.item_lottery_type);
			allMoney = (TextView) itemView.findViewById(R.id.item_all_money);
			surplusMoney = (TextView) itemView
					.findViewById(R.id.item_surplus_money);
			peopleCount = (TextView) itemView
					.findViewById(R.id.item_people_count);
			other = (TextView) itemView.findViewById(R.id.item_other);
			pbView = (PBView) itemView.findViewById(R.id.id_pb);
		}
	}

	public interface onItemClickListener {
		void onItemClick(int position);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 如果当前是TYPE_HEADER类型的，就说明不需要载入新的布局了，直接返回这个Holder
		if (mHeaderView != null && viewType == TYPE_HEADER) {
			return new MyViewHolder(mHeaderView);
		}
		View view = inflater.inflate(R.layout.item_buy_together, null);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// The header carries its own content and is not bound to any record.
		if (getItemViewType(position) == TYPE_HEADER) {
			return;
		}

		// With a header, position 3 reads list index 2; without one, it reads index 3.
		LotteryRecordVo vo = list.get(mHeaderView == null ? position : position - 1);

		holder.allMoney.setText(vo.getBetMoney() + "元"); // 总金额
		holder.surplusMoney.setText(vo.getSubMoney() + "元"); //剩余金额
		holder.peopleCount.setText(vo.getTotalMemberCount() + "人"); // 人数
		// The game id's int value is turned into a GameType to get the name shown.
		holder.name.setText(""
				+ GameType.valueOf(vo.getGameId().intValue()).getShowName()); // 彩票显示名

		String userName = vo.getUserName();
		// Masks the user name by keeping all but the last 8 characters, then "****", then the last
		// 4. For example, "abc12345678" becomes "abc****5678". A name shorter than 8 characters
		// shows only "****".
		String userNameStar = userName.length() >= 8 ? userName.substring(0,userName.length() - 8) : "";
		String userNameEnd = userName.length() >= 8 ? userName.substring(userName.length() - 4) : "";
		holder.other.setText(userNameStar+"****"+userNameEnd); // 用户名
		Float percent = vo.getPercent();
		// The fraction is scaled and rounded: 0.375 gives 38. A null percent throws on unboxing.
		holder.pb.setProgress((int) Math.round(percent * 100)); // 进度
		holder.pb.setmTxtHint2("进度");
		holder.pbView.setProgress(20);

		// While no listener is set, rows are bound without a click handler.
		if (listener == null) {
			return;
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the adapter position, which counts the header when one is set. getItem
				// does not subtract the header, so a caller must subtract one itself to reach the
				// record.
				listener.onItemClick(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		return mHeaderView == null ? list.size() : list.size() + 1;
	}

	public int getRealPosition(RecyclerView.ViewHolder holder) {

		// This is the layout position minus one when a header is present, so the header itself
		// maps to -1.
		int position = holder.getLayoutPosition();
		return mHeaderView == null ? position : position - 1;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridManager = ((GridLayoutManager) manager);
			gridManager
					.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							// The header takes every span so it fills a whole grid row, and every
							// other item takes one span: in a 2-span grid, position 0 gets 2 and
							// the rest get 1.
							return getItemViewType(position) == TYPE_HEADER ? gridManager
									.getSpanCount()
									: 1;
						}
					});
		}

	}
}
