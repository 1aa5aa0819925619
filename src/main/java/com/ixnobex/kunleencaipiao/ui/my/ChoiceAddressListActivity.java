/*
 * Shows a list of provinces or cities sent by the caller and returns the tapped entry's code and
 * name. The list type and the data arrive as intent extras read in initData. The adapter reads
 * mData and mType directly, so one notifyDataSetChanged after both are set fills the list. A tap
 * finishes with RESULT_OK only when both name and code are non-empty.
 */
package com.ixnobex.kunleencaipiao.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.address.AddressBaseInfo;
import com.ixnobex.kunleencaipiao.model.address.AddressCityInfo;
import com.ixnobex.kunleencaipiao.model.address.AddressProvinceInfo;
import com.ixnobex.kunleencaipiao.ui.base.BasicActivity;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.util.List;

public class ChoiceAddressListActivity extends BasicActivity {

  public final static String EXTRA_TYPE = "ExtraType";
  public final static String EXTRA_DATA = "ExtraData";

  /**
   * When EXTRA_TYPE is absent, getIntExtra falls back to TYPE_PROVINCE.
   */
  public final static int TYPE_PROVINCE = 0;
  public final static int TYPE_CITY = 1;

  private TextView mChoiceTitleTxt;
  private ListView mListView;
  /**
   * Holds whichever list the caller sent, province or city entries, as the shared base type; it is
   * null if no data extra was passed.
   */
  private List<AddressBaseInfo> mData; // 当前列表显示的数据(省/市 列表)
  private int mType = TYPE_PROVINCE;
  private ChoiceAddressListAdapter mAdapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.choice_address_list);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
    mChoiceTitleTxt = (TextView) findViewById(R.id.choice_address_title);

    mListView = (ListView) findViewById(R.id.choice_address_list);
    // 设置列表点击项
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
          long id) {

        String name;
        String code;
        // position indexes mData directly. A null item, or an empty name or code, leaves the
        // screen open with no result.
        AddressBaseInfo item = mData.get(position);

        name = "";
        code = "";
        if (item != null) {
          name = item.getName();
          code = item.getCode();
        }

        if (!StringUtil.isNullOrEmpty(name) && !StringUtil.isNullOrEmpty(code)) {
          Intent intent = new Intent();
          intent.putExtra(ChoiceAddressActivity.EXTRA_RESULT_CODE, code);
          intent.putExtra(ChoiceAddressActivity.EXTRA_RESULT_NAME, name);
          setResult(RESULT_OK, intent);
          finish();
        }
      }

    });

    mAdapter = new ChoiceAddressListAdapter(this);
    mListView.setAdapter(mAdapter);
  }

  @Override
  protected void initData() {
    mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PROVINCE);
    // An unchecked cast of the serialized list. If the extra is missing, mData is null and
    // getCount reports 0 rows.
    mData = (List<AddressBaseInfo>) getIntent().getSerializableExtra(EXTRA_DATA);

    if (mType == TYPE_PROVINCE) {
      mChoiceTitleTxt.setText("选择省份");
    } else if (mType == TYPE_CITY) {
      mChoiceTitleTxt.setText("选择城市");
    }
    // The adapter was created in initView while mData was still null, so the view must be told to
    // redraw once the data is in place.
    mAdapter.notifyDataSetChanged();
  }

  private class ChoiceAddressListAdapter extends BaseAdapter {
    private Context mContext;

    public ChoiceAddressListAdapter(Context context) {
      mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ChoiceAddressViewHolder holder;
      if (convertView == null) {
        // Rows are inflated only when there is no recycled view; otherwise the holder stored in
        // the tag supplies the TextView.
        convertView = LayoutInflater.from(mContext).inflate(
            R.layout.choice_address_list_item, null);
        holder = new ChoiceAddressViewHolder();
        holder.txt = (TextView) convertView
            .findViewById(R.id.choice_address_item_txt);
        convertView.setTag(holder);
      } else {
        holder = (ChoiceAddressViewHolder) convertView.getTag();
      }

      AddressBaseInfo info = mData.get(position);
      if (info != null) {
        // The cast class follows mType, so mType must match the kind of entries in mData or the
        // cast throws ClassCastException.
        if (mType == TYPE_PROVINCE) {
          AddressProvinceInfo item = (AddressProvinceInfo) info;
          holder.txt.setText(item.getName());
        } else if (mType == TYPE_CITY) {
          AddressCityInfo item = (AddressCityInfo) info;
          holder.txt.setText(item.getName());
        }
      }

      return convertView;
    }

    @Override
    public int getCount() {
      return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
      return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
      // A row's id is its position; with no data it is 0.
      return mData != null ? position : 0;
    }

  }

  private class ChoiceAddressViewHolder {
    private TextView txt;
  }
}
