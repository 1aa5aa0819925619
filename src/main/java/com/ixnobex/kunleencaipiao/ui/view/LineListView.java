/*
 * Extends ListView to draw overlays after the rows are drawn. It draws vertical grid lines at the
 * right edges of the cells found in the first visible row's ChartViewHolder tag. When isDraw is
 * set, it also draws a polyline that links, row by row, the column indexes held in LinePosList.
 * setLinePosList and setShowDraw must both be set before the polyline appears, and setDrawColorRId
 * recolours it.
 */
package com.ixnobex.kunleencaipiao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.chart.ChartViewHolder;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;

import java.util.List;

/**
 * 自定义ListView
 * 
 */
public class LineListView extends ListView {

	private List<Integer> LinePosList;
	private boolean isDraw = false;
	
	/**
	 * Holds a colour resource id, not a colour; the constructor resolves it once into drawPath,
	 * and setDrawColorRId resolves it again.
	 */
	private int drawColorRId = R.color.chart_bull_red;

	Paint verticalPath;
	Paint drawPath;

	private int singHeight;

	Context context;

	public LineListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		verticalPath = new Paint();
		verticalPath.setStyle(Paint.Style.STROKE);
		verticalPath.setStrokeWidth(1);
		verticalPath.setColor(this.context.getResources().getColor(
				R.color.chartpadline));

		drawPath = new Paint();
		drawPath.setStyle(Paint.Style.STROKE);
		drawPath.setColor(this.context.getResources().getColor(drawColorRId));
		drawPath.setAntiAlias(true);
		drawPath.setStrokeWidth(2f);

		// Row height in pixels; it sets how far the vertical lines extend and where each row
		// centre lies.
		singHeight = (int) context.getResources().getDimension(
				R.dimen.chart_item_height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The first visible child supplies the column geometry for every row, so all rows are
		// assumed to share the same cell layout.
		View chartView = getChildAt(0);

		if (chartView == null)
			return;
		// 分布数据
		ChartViewHolder holder = (ChartViewHolder) chartView.getTag();
		if (holder == null || holder.tvArray == null)
			return;
		// 绘制虚拟线
		int marginTop = 0;
		// When the "pref_count" preference is on (default true), room for four issue-cell heights
		// is added below the rows; otherwise a fixed 40 px is added.
		boolean isDrawStatistical = PreferenceUtils.getPrefBoolean(context, "pref_count", true);
		if(isDrawStatistical) {
			marginTop = holder.issueTv.getHeight() * 4;//留给“总体、分布、平均、查重”的位置。
		} else {
			marginTop = 40;
		}
		
		// Each line runs from the first child's top to marginTop + singHeight × last visible
		// position, e.g. 160 + 40 × 10 = 560.
		for (int i = 0; i < holder.tvArray.length; i++) {
			canvas.drawLine(holder.tvArray[i].getRight(), chartView.getTop(),
					holder.tvArray[i].getRight(),
					marginTop + (singHeight * getLastVisiblePosition()), verticalPath);
		}
		canvas.drawLine(holder.issueTv.getRight(), chartView.getTop(),
				holder.issueTv.getRight(),
				marginTop + (singHeight * getLastVisiblePosition()), verticalPath);

		if (!isDraw)
			return;
		drawLine(holder,canvas);
	}

	/**
	 * For each visible position i, joins the centre of cell LinePosList.get(i) to the centre of
	 * cell LinePosList.get(i + 1) in the next row. The x coordinate is the issue column's right
	 * edge + cell width × index + half a cell. The width of cell 1 is used for every column.
	 */
	private void drawLine(ChartViewHolder holder,Canvas canvas) {
		int statrX = holder.issueTv.getRight();
		int singleNumWidth = holder.tvArray[1].getWidth();
		for(int i = getFirstVisiblePosition() ; i< getLastVisiblePosition();i++){
			// Stops before i + 1 leaves the list; with 5 entries the last segment starts at i = 3.
			if (i > LinePosList.size() - 2)
				return;
			// 最后一个为footer
			if (getFooterViewsCount() > 0 && i > LinePosList.size() - 1)
				return;

			// 起点与终点的横向偏移不同
			int startOffsetX = 0;
			int offsetX = 0;
			int offsetY = 0;
			int bulgeSize = 5;
			// Endpoints are nudged by bulgeSize 5 according to direction. Toward a lower index,
			// the start moves 5 px left and the end 5 px right. Toward a higher index, the start
			// moves 10 px right and the end 5 px left and 5 px up. For the same index, the end
			// rises 9 px.
			if(LinePosList.get(i) > LinePosList.get(i + 1)){
				startOffsetX = -1 * bulgeSize;
				offsetX = bulgeSize;
				offsetY = 0;
			}else if(LinePosList.get(i) < LinePosList.get(i + 1)){
				startOffsetX = 2 * bulgeSize;
				offsetX = -1 * bulgeSize;
				offsetY = -1 * bulgeSize;
			}else{
				startOffsetX = 0;
				offsetX = 0;
				offsetY = -9;
			}
			
			canvas.drawLine(statrX
					+ singleNumWidth * LinePosList.get(i)
					+ singleNumWidth
					/ 2+startOffsetX,  getChildAt(i - getFirstVisiblePosition()).getTop()
					+ singHeight / 2 + 10,
					statrX + singleNumWidth * LinePosList.get(i + 1)
							+ singleNumWidth / 2 + offsetX,
					 getChildAt(i - getFirstVisiblePosition()+1).getTop()
							+ singHeight
							/ 2 + offsetY, drawPath);
		}
	}

	public List<Integer> getLinePosList() {
		return LinePosList;
	}

	public void setLinePosList(List<Integer> linePosList) {
		LinePosList = linePosList;
	}

	public boolean isDraw() {
		return isDraw;
	}

	public void setShowDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	public int getDrawColorRId() {
		return drawColorRId;
	}

	public void setDrawColorRId(int drawColorRId) {
		this.drawColorRId = drawColorRId;
		drawPath.setColor(this.context.getResources().getColor(this.drawColorRId));
	}

}
