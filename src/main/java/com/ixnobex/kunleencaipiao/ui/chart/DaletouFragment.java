/*
 * Shows a lottery trend chart: a grid ListView inside a two-way HvScrollView, a left ListView of
 * issue rows and a top header strip. The left list and the header move only when the grid's scroll
 * callback fires. onCreateView must run before setDate. setDate builds the three adapters, sizes
 * the grid with fitUI, then calls switchAdapter, which picks the front or back zone adapter and
 * header by tab index. While "pref_count" is on, a CountView footer on the grid and a matching
 * footer on the left list are rebuilt, and cvFlag records whether both are attached.
 */
package com.ixnobex.kunleencaipiao.ui.chart;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.adapter.ChartDaletouHouQuAdapter;
import com.ixnobex.kunleencaipiao.adapter.ChartDaletouQianQuAdapter;
import com.ixnobex.kunleencaipiao.adapter.ChartQishuAdapter;
import com.ixnobex.kunleencaipiao.model.ChartInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.ui.view.HvScrollView;
import com.ixnobex.kunleencaipiao.util.PreferenceUtils;
import com.ixnobex.kunleencaipiao.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DaletouFragment extends Fragment implements HvScrollView.IHvScorllViewListener {
	private static final String TAG = "DaletouFragment";
	private HvScrollView mHvScrollView;
    private ListView mListView;
    public ChartDaletouQianQuAdapter mQianQuAdapter;
    public ChartDaletouHouQuAdapter mHouQuAdapter;
    
    public ChartQishuAdapter mQishuAdapter;
   
    private ListView mLeftListView;

    private HorizontalScrollView hScrollView;
	private CountView cv;
	private LinearLayout qishu_cv;

	private View includeQianQuView;
	private View includeHouQuView;

	private ChartDaletouQianQuAdapter.onAddDataListener listener;
	private boolean cvFlag = false;//函数标志位，用来过滤点击走势图切换时添加count
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.chart_daletou_fragment, null);

		// The stored "pref_qishu" value is reset to 30 every time the view is created, overwriting
		// any earlier value.
		PreferenceUtils.setPrefInt(getActivity(), "pref_qishu", 30);

		mHvScrollView = (HvScrollView) v.findViewById(R.id.my_hv_scrollview);
		mListView = (ListView) v.findViewById(R.id.listview);
		
		mLeftListView = (ListView) v.findViewById(R.id.left_listView);
		// The left footer is inflated once and the same instance is removed and re-added
		// afterwards, so it is never duplicated.
		qishu_cv = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.chart_item_daletou_qishu_count, null);
		hScrollView = (HorizontalScrollView) v.findViewById(R.id.top_scrollview);
		
		includeHouQuView = v.findViewById(R.id.chart_item_houqu_daletou_include);
		includeQianQuView = v.findViewById(R.id.chart_item_qianqu_daletou_include);

		mHvScrollView.setHvScorllViewListener(this);
		// Consuming every touch makes the header and the left list ignore direct dragging; they
		// move only through onchange.
		hScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mLeftListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		return v;

	}
	
	public void setOnAddDataListener(ChartDaletouQianQuAdapter.onAddDataListener listener) {
		this.listener = listener;
	}

	public void setDate(ChartInfo qianQuInfo, ChartInfo houQuInfo,
			ChartInfo qishuInfo, int tabIndex) {
		mQianQuAdapter = new ChartDaletouQianQuAdapter(qianQuInfo,
				getActivity());
		// The adapter's finish callback is forwarded to the listener without a null check, so
		// setOnAddDataListener must be called before the adapter reports finish.
		mQianQuAdapter.setOnAddDataListener(new ChartDaletouQianQuAdapter.onAddDataListener() {
			
			@Override
			public void onFinsh() {
				listener.onFinsh();
			}
		});
		mQishuAdapter = new ChartQishuAdapter(qishuInfo, getActivity());
		mHouQuAdapter = new ChartDaletouHouQuAdapter(houQuInfo,
				getActivity());
		if (PreferenceUtils.getPrefBoolean(getActivity(),
                    "pref_count", true)) {
            // If both footers are already attached, they are removed before a new CountView is
            // built, so each list holds one footer and both lists stay the same length.
            if(!cvFlag) {
    			cv = new CountView(getActivity(),
    	        		mQianQuAdapter.limitArray, GameType.SPORT_C355C122,
    	        		R.layout.chart_item_qianqu_daletou);
    			mListView.addFooterView(cv);
    			mLeftListView.addFooterView(qishu_cv);
    			cvFlag = true;
            } else {
            	mListView.removeFooterView(cv);
            	mLeftListView.removeFooterView(qishu_cv);
            	cv = new CountView(getActivity(),
    	        		mQianQuAdapter.limitArray, GameType.SPORT_C355C122,
    	        		R.layout.chart_item_qianqu_daletou);
    			mListView.addFooterView(cv);
    			mLeftListView.addFooterView(qishu_cv);
            }
		}
		// fitUI reads mQianQuAdapter's count, so it has to run after the adapters are created.
		fitUI();

		// switchAdapter takes the footers off when pref_count is off, and so does the check
		// below.
		switchAdapter(tabIndex);
		if (!PreferenceUtils.getPrefBoolean(getActivity(),
                "pref_count", true)) {
			if(cvFlag) {
				mLeftListView.removeFooterView(qishu_cv);
		    	mListView.removeFooterView(cv);
		    	cvFlag = false;
			}
		}
	}

	@Override
	public void onchange(int l, int t) {

		// t is the grid's vertical delta and l its horizontal delta, so the left list follows rows
		// and the header follows columns.
		scrollVertical(mLeftListView, getActivity(), t);
		hScrollView.scrollBy(l, 0);

	}

	/**
	 * trackMotionScroll is not public on ListView, so it is reached through invokeMethod on the UI
	 * thread. The delta is negated for both of its arguments.
	 */
	public void scrollVertical(final ListView listView, Activity activity,
			final int dp) {

		if (listView == null) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			public void run() {
				invokeMethod(listView, "trackMotionScroll", new Object[] {
						-dp, -dp }, new Class[] { int.class, int.class });
			}
		});
	}


	/**
	 * The search starts at the runtime class and climbs superclasses, stopping before Object, and
	 * takes the first declared method whose name and parameter types match. It returns null when
	 * object is null, no match is found or the call throws, so a null result doesn't tell a void
	 * method apart from a failure.
	 */
	public Object invokeMethod(Object object, String methodName,
			Object[] args, Class[] argsTypes) {

		if (object == null) {
			return null;
		}

		Method method = null;

		// Traverse
		Class clazz = object.getClass();
		while (clazz != Object.class) {
			try {
				method = clazz.getDeclaredMethod(methodName, argsTypes);
				break;
			} catch (NoSuchMethodException e) {
				// Method does not exist in current class, go to superclass
			} catch (SecurityException e) {
			}
			clazz = clazz.getSuperclass();
			continue;
		}

		if (method != null) {
			// Without setAccessible, invoking a non-public method would throw
			// IllegalAccessException.
			method.setAccessible(true);
			try {
				return method.invoke(object, args);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public void switchAdapter(int tabIndex) {

		if (mQianQuAdapter == null) {
			return;
		}

		// The grid and the header are both reset to the origin, so the new tab starts at its
		// top-left with the header aligned.
		mHvScrollView.scrollTo(0, 0);
		hScrollView.scrollTo(0, 0);

		// Only tabIndex 1 selects the back zone; every other value, including 0 or a negative
		// number, selects the front zone.
		if (1 == tabIndex) {
			if(!cvFlag)
				{
				cv = new CountView(getActivity(),
		        		mHouQuAdapter.limitArray, GameType.SPORT_C355C122,
		        		R.layout.chart_item_houqu_daletou);
				mListView.addFooterView(cv);
				mLeftListView.addFooterView(qishu_cv);
				cvFlag = true;
				}
			else
				{
		    	mListView.removeFooterView(cv);
		    	mLeftListView.removeFooterView(qishu_cv);
		    	cv = new CountView(getActivity(),
		        		mHouQuAdapter.limitArray, GameType.SPORT_C355C122,
		        		R.layout.chart_item_houqu_daletou);
		    	mListView.addFooterView(cv);
    			mLeftListView.addFooterView(qishu_cv);
			
				}
			// Footers built just above are dropped again when counting is off, so the footer state
			// follows the preference whatever the tab.
			if (!PreferenceUtils.getPrefBoolean(getActivity(), "pref_count", true)) {
				mLeftListView.removeFooterView(qishu_cv);
				mListView.removeFooterView(cv);
				cvFlag = false;
			}
			// The adapter is set after the footers are added, because older Android releases
			// reject addFooterView once an adapter is set.
			mListView.setAdapter(mHouQuAdapter);
			includeHouQuView.setVisibility(View.VISIBLE);
			includeQianQuView.setVisibility(View.GONE);
			mLeftListView.setAdapter(mQishuAdapter);
		} else{
			if(!cvFlag)
			{
			cv = new CountView(getActivity(),
	        		mQianQuAdapter.limitArray, GameType.SPORT_C355C122,
	        		R.layout.chart_item_qianqu_daletou);
			mListView.addFooterView(cv);
			mLeftListView.addFooterView(qishu_cv);
			cvFlag = true;
				
			}
			else
			{
	    	mListView.removeFooterView(cv);
	    	mLeftListView.removeFooterView(qishu_cv);
	    	cv = new CountView(getActivity(),
	        		mQianQuAdapter.limitArray, GameType.SPORT_C355C122,
	        		R.layout.chart_item_qianqu_daletou);
	    	mListView.addFooterView(cv);
			mLeftListView.addFooterView(qishu_cv);
			
			
			}
		
			if (!PreferenceUtils.getPrefBoolean(getActivity(), "pref_count", true)) {
				mLeftListView.removeFooterView(qishu_cv);
				mListView.removeFooterView(cv);
				cvFlag = false;
			}
			mListView.setAdapter(mQianQuAdapter);
			includeHouQuView.setVisibility(View.GONE);
			includeQianQuView.setVisibility(View.VISIBLE);
			mLeftListView.setAdapter(mQishuAdapter);

		}

	}

	public void fitUI() {

		// The height is rows × item height. With counting on, four more rows plus 2 dp are added
		// for the footer. For example, 30 rows at 40 px give 1200 px, which becomes 1360 px plus
		// the 2 dp after conversion.
		int height = (int) (mQianQuAdapter.getCount() * getResources()
				.getDimension(R.dimen.chart_item_height));

		if(PreferenceUtils.getPrefBoolean(getActivity(),
                "pref_count", true)) {
			height = (int) (height + (getResources().getDimension(
				R.dimen.chart_item_height) * 4 + SystemUtil.dip2px(
		        getActivity(), 2)));
		} else {
			if(cvFlag) {
				mLeftListView.removeFooterView(qishu_cv);
		    	mListView.removeFooterView(cv);
		    	cvFlag = false;
			}
			
		}
		// The -1 width is MATCH_PARENT. A fixed height lays out every row at once, so the outer
		// scroll view handles the scrolling.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
				(int) height);
		mListView.setLayoutParams(params);
	}

	/**
	 * This does nothing until setDate has created cv. It always rebuilds from the front zone
	 * adapter, whichever tab is shown, and it removes nothing when the preference is off.
	 */
	public void switchCountView() {
		if (cv != null) {
		    if(PreferenceUtils.getPrefBoolean(getActivity(),
                    "pref_count", true)) {
		    	if(!cvFlag) {
					cv = new CountView(this.getActivity(), mQianQuAdapter.limitArray, GameType.SPORT_C355C122, R.layout.chart_item_qianqu_daletou);
					mListView.addFooterView(cv);
					mLeftListView.addFooterView(qishu_cv);
					cvFlag = true;
		    	} else {
			    	mListView.removeFooterView(cv);
			    	mLeftListView.removeFooterView(qishu_cv);
		    		cv = new CountView(this.getActivity(), mQianQuAdapter.limitArray, GameType.SPORT_C355C122, R.layout.chart_item_qianqu_daletou);
		    		mListView.addFooterView(cv);
			    	mLeftListView.addFooterView(qishu_cv);
		    	}
        	}
			mListView.invalidate();
		}
	}
	
	
	/**
	 * This declares a single finish callback shaped like the adapter's listener, but
	 * setOnAddDataListener accepts the adapter's type, not this one.
	 */
	public interface onAddDataListener {
		void onFinsh();
	}
	
}
