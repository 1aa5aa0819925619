/*
 * Shows thirty numbers with one doubled digit and one different digit (112, 113 … 665) in a grid,
 * grouped in blocks of five by the doubled digit. Above the grid, six buttons select or clear a
 * whole block. onClick flips topSelects, and selectTopItem repaints the button and copies the
 * flags onto the grid items through selectBottomData. radomNumber, getSelectList, getValueList and
 * fromBackSelect all work on the isSelect flags of the adapter's items. After the first resume,
 * every visibility change clears everything.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.ui.view.MyGridView;
import com.ixnobex.kunleencaipiao.update.adapter.K3Fragment3DifAdapter;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.update.moudle.K3FragmentAllModel;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.ArrayList;
import java.util.List;

public class K3Fragment2SameSingle extends LazyFragment {
    @Bind(R.id.grid_view)
    MyGridView gv;
    @Bind(R.id.tv01)
    TextView tv01;
    @Bind(R.id.tv02)
    TextView tv02;
    @Bind(R.id.tv03)
    TextView tv03;
    @Bind(R.id.tv04)
    TextView tv04;
    @Bind(R.id.tv05)
    TextView tv05;
    @Bind(R.id.tv06)
    TextView tv06;

    /**
     * Buttons in index order; tvs.get(i) pairs with topSelects[i] and with grid items i*5 to
     * i*5+4.
     */
    private List<TextView> tvs = new ArrayList<>();
    private boolean[] topSelects;
    private K3Fragment3DifAdapter adapter;
    /**
     * Stays true until the first onResumeLazy, keeping setUserVisibleHint from resetting before
     * the adapter exists.
     */
    private boolean firstLoad = true;
    private List<String> fromBackList = new ArrayList<>();
    public static K3Fragment2SameSingle newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        K3Fragment2SameSingle fragment = new K3Fragment2SameSingle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_k3_2same_single);
        // Must follow setContentView and precede initDatas, which uses gv and the six buttons.
        ButterKnife.bind(this, getContentView());
        initDatas();

    }

    @OnClick({R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04, R.id.tv05, R.id.tv06})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv01:
                topSelects[0] = !topSelects[0];
                selectTopItem(0);
                break;
            case R.id.tv02:
                topSelects[1] = !topSelects[1];
                selectTopItem(1);
                break;
            case R.id.tv03:
                topSelects[2] = !topSelects[2];
                selectTopItem(2);
                break;
            case R.id.tv04:
                topSelects[3] = !topSelects[3];
                selectTopItem(3);
                break;
            case R.id.tv05:
                topSelects[4] = !topSelects[4];
                selectTopItem(4);
                break;
            case R.id.tv06:
                topSelects[5] = !topSelects[5];
                selectTopItem(5);
                break;
        }
    }

    public void resetTopAll() {
        for (int i = 0; i < tvs.size(); i++) {
            tvs.get(i).setBackgroundResource(R.drawable.bg_sport_pei_un_select);
            tvs.get(i).setTextColor(getResources().getColor(R.color.font_black_102));
        }
        topSelects = null;
        topSelects = new boolean[6];
    }

    private void initDatas() {
        tvs.add(tv01);
        tvs.add(tv02);
        tvs.add(tv03);
        tvs.add(tv04);
        tvs.add(tv05);
        tvs.add(tv06);
        topSelects = new boolean[6];
        // The adapter is filled with the thirty models from getData, so position k holds the k-th
        // string of getAllDifNumList.
        adapter = new K3Fragment3DifAdapter(getActivity(), null, R.layout.item_k3_fragment_all, calculateValue);
        adapter.setFragment(this);
        adapter.addAll(getData());
        gv.setAdapter(adapter);
        // Runs after the adapter is attached so restored picks show up; the six buttons are left
        // as they are.
        fromBackSelect();
    }

    /**
     * Clears the buttons and flags first, then asks the adapter to clear its grid data.
     */
    public void resetAll() {
        resetTopAll();
        adapter.clearBottomDatas();
    }


    /**
     * No count is kept here; each index from onClick repaints one button and then re-syncs the
     * whole grid.
     */
    private void selectTopItem(int index) {
        switch (index) {
            case 0:
                if (topSelects[0]) {
                    tv01.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    tv01.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv01.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tv01.setTextColor(getResources().getColor(R.color.font_black_102));
                }
                break;
            case 1:
                if (topSelects[1]) {
                    tv02.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    tv02.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv02.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tv02.setTextColor(getResources().getColor(R.color.font_black_102));
                }
                break;
            case 2:
                if (topSelects[2]) {
                    tv03.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    tv03.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv03.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tv03.setTextColor(getResources().getColor(R.color.font_black_102));
                }
                break;
            case 3:
                if (topSelects[3]) {
                    tv04.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    tv04.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv04.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tv04.setTextColor(getResources().getColor(R.color.font_black_102));
                }
                break;
            case 4:
                if (topSelects[4]) {
                    tv05.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    tv05.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv05.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tv05.setTextColor(getResources().getColor(R.color.font_black_102));
                }
                break;
            case 5:
                if (topSelects[5]) {
                    tv06.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    tv06.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv06.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tv06.setTextColor(getResources().getColor(R.color.font_black_102));
                }
                break;
        }
        selectBottomData();
    }

    /**
     * Each pass writes from i*5 to the end of the list, and later passes overwrite earlier ones,
     * so item k ends with topSelects[k / 5]. For k = 7 ("224"), passes 0 and 1 both write it and
     * pass 1 wins, so it follows tv02. Any item picked singly in the grid is overwritten as well.
     */
    private void selectBottomData() {
        for (int i = 0; i < topSelects.length; i++) {
            for (int k = i * 5; k < adapter.getCount(); k++) {
                ((K3FragmentAllModel) adapter.getItem(k)).isSelect = topSelects[i];
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each string parses to an int such as 112, which is paired with a one-space second argument.
     */
    private List<K3FragmentAllModel> getData() {
        List<K3FragmentAllModel> list = new ArrayList<>();
        List<String> all = getAllDifNumList();
        for (int i = 0; i < all.size(); i++) {
            list.add(new K3FragmentAllModel(Integer.parseInt(all.get(i)), " "));
        }
        return list;
    }

    /**
     * For each doubled digit i, appends i, i, j for every j other than i, in ascending j. That
     * gives 112, 113, 114, 115, 116, then 221, 223 and so on, 6 x 5 = 30 strings.
     */
    public List<String> getAllDifNumList() {
        List<String> list = new ArrayList<>();

        int[] valus = new int[]{1, 2, 3, 4, 5, 6};
        for (int i = 0; i < valus.length; i++) {

            for (int j = 0; j < valus.length; j++) {

                if (valus[j] != valus[i]) {
                    list.add("" + valus[i] + valus[i] + valus[j]);
                }
            }
        }

        return list;
    }

    /**
     * index is the wanted number of picks, and the draws from LotteryUtil.randomIndexOrNumber(3)
     * are used directly as adapter positions. A draw can repeat a position, leaving fewer distinct
     * picks. In that case the whole draw is retried recursively until getSelectList has exactly
     * index entries. Only then is the count reported and the grid refreshed.
     */
    public void radomNumber(int index) {
        resetAll();

        for (int i = 0; i < index; i++) {
            int random = LotteryUtil.randomIndexOrNumber(3);
            ((K3FragmentAllModel) adapter.getItem(random)).isSelect = true;
        }

        if (index != getSelectList().size()) {
            radomNumber(index);
            return;
        }
        calculateValue.calculate(index, index);
        adapter.notifyDataSetChanged();
    }

    /**
     * All thirty values as strings in grid order, whatever is selected.
     */
    public ArrayList<String> getValueList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            list.add("" + ((K3FragmentAllModel) adapter.getItem(i)).allValue);
        }

        return list;
    }

    /**
     * Only selected items, in grid order; with items 0 and 7 selected it returns ["112", "224"].
     */
    public ArrayList<String> getSelectList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((K3FragmentAllModel) adapter.getItem(i)).isSelect) {
                list.add("" + ((K3FragmentAllModel) adapter.getItem(i)).allValue);
            }
        }
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resets on both showing and hiding, but only once onResumeLazy has run; before that the
        // adapter may not have been created.
        if (!firstLoad) {
            resetAll();
        }
    }

    /**
     * Selects grid items whose value string equals an entry of fromBackList; the buttons and
     * topSelects stay unchanged, and no count is reported here.
     */
    private void fromBackSelect() {
        for (int i = 0; i < adapter.getCount(); i++) {
            for (int j = 0; j < fromBackList.size(); j++) {
                if (fromBackList.get(j).equals("" + ((K3FragmentAllModel) adapter.getItem(i)).allValue)) {
                    ((K3FragmentAllModel) adapter.getItem(i)).isSelect = true;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the first resume, after which visibility changes clear the selection.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        firstLoad = false;
    }

    /**
     * Only the reference is kept; it must be set before initDatas to have any effect.
     */
    public void setFromBackList(ArrayList<String> fromBackList) {
        this.fromBackList = fromBackList;
    }
}
