/*
 * Lets the user toggle six buttons whose values are the pairs 11* to 66*. It keeps their on/off
 * state in selects and their running total in curentSelectCount, and reports that total through
 * the inherited calculateValue after every change. Clicks reach OnClick, which flips the matching
 * flag and lets choiceSelect repaint the button and adjust the count; resetAll, radomNumber and
 * fromBackSelect rewrite the whole state at once. setFromBackList must be called before the lazy
 * view is created, because initDatas reads that list only once to restore earlier picks.
 */
package com.ixnobex.kunleencaipiao.update.activity.number.k3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.LazyFragment;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.ArrayList;
import java.util.List;

public class K3Fragment2SameMix extends LazyFragment {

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
     * Buttons in index order: position i corresponds to selects[i] and to the value i + 1.
     */
    private List<TextView> tvs = new ArrayList<>();
    private boolean[] selects;
    /**
     * Kept in step with the true entries of selects by choiceSelect, resetAll and radomNumber; it
     * is passed as both arguments of calculateValue.calculate.
     */
    private int curentSelectCount = 0;
    private List<String> fromBackList = new ArrayList<>();
    /**
     * Stores lazyLoad under the key intent_boolean_lazyLoad in the fragment arguments.
     */
    public static K3Fragment2SameMix newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        K3Fragment2SameMix fragment = new K3Fragment2SameMix();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_k3_2same_mix);
        // Binding must follow setContentView and precede initDatas, since initDatas puts the bound
        // fields into tvs and fromBackSelect reads their text.
        ButterKnife.bind(this, getContentView());
        initDatas();
    }

    private void initDatas() {
        tvs.add(tv01);
        tvs.add(tv02);
        tvs.add(tv03);
        tvs.add(tv04);
        tvs.add(tv05);
        tvs.add(tv06);
        selects = new boolean[6];
        fromBackSelect();
    }


    @OnClick({R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04, R.id.tv05, R.id.tv06})
    public void OnClick(View view) {
        // Flips the flag first, so choiceSelect sees the new state: a button going on adds one to
        // the count, and one going off subtracts one.
        switch (view.getId()) {
            case R.id.tv01:
                selects[0] = !selects[0];
                choiceSelect(0);
                break;
            case R.id.tv02:
                selects[1] = !selects[1];
                choiceSelect(1);
                break;
            case R.id.tv03:
                selects[2] = !selects[2];
                choiceSelect(2);
                break;
            case R.id.tv04:
                selects[3] = !selects[3];
                choiceSelect(3);
                break;
            case R.id.tv05:
                selects[4] = !selects[4];
                choiceSelect(4);
                break;
            case R.id.tv06:
                selects[5] = !selects[5];
                choiceSelect(5);
                break;
        }
    }

    /**
     * Handles exactly one index per call; an index outside 0..5 changes nothing but still reports
     * the current count. With tv01 and tv03 on, turning tv03 off drops the count from 2 to 1 and
     * reports calculate(1, 1).
     */
    private void choiceSelect(int index) {

        if (index == 0) {
            if (selects[0]) {
                tv01.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv01.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            } else {
                tv01.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv01.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }

        }

        if (index == 1) {
            if (selects[1]) {
                tv02.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv02.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            } else {
                tv02.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv02.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }

        if (index == 2) {
            if (selects[2]) {
                tv03.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv03.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            } else {
                tv03.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv03.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }

        if (index == 3) {
            if (selects[3]) {
                tv04.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv04.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            } else {
                tv04.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv04.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }

        if (index == 4) {
            if (selects[4]) {
                tv05.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv05.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            } else {
                tv05.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv05.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }

        if (index == 5) {
            if (selects[5]) {
                tv06.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv06.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            } else {
                tv06.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv06.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }

        calculateValue.calculate(curentSelectCount, curentSelectCount);
    }

    /**
     * Clears count, colors and flags together and reports zero; a new array replaces the old one
     * rather than clearing it in place.
     */
    public void resetAll() {
        curentSelectCount = 0;
        for (int i = 0; i < tvs.size(); i++) {
            tvs.get(i).setBackgroundResource(R.drawable.bg_sport_pei_un_select);
            tvs.get(i).setTextColor(getResources().getColor(R.color.font_black_102));
        }
        selects = null;
        selects = new boolean[6];
        calculateValue.calculate(0, 0);
    }

    public void radomNumber() {
        resetAll();
        // Starts from a cleared state, so flipping the drawn index turns exactly one button on;
        // the drawn value is used directly as an index into selects.
        int radomIndex = LotteryUtil.randomIndexOrNumber(4);
        selects[radomIndex] = !selects[radomIndex];
        for (int i = 0; i < selects.length; i++) {
            if (selects[i]) {
                tvs.get(i).setBackgroundResource(R.drawable.bg_sport_pei_select);
                tvs.get(i).setTextColor(getResources().getColor(R.color.white));
            }
        }

        // The count is set to 1 directly instead of going through choiceSelect, so no second
        // calculate call is made.
        calculateValue.calculate(1, 1);
        curentSelectCount = 1;
    }

    /**
     * Returns all six pair strings in button order regardless of selection; for example i = 3
     * builds "" + 3 + 3 + "*" = "33*".
     */
    public ArrayList<String> getValueList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            list.add("" + i + i + "*");
        }

        return list;
    }

    /**
     * Same strings as getValueList but only for set flags; with selects[1] and selects[4] on it
     * returns ["22*", "55*"].
     */
    public ArrayList<String> getSelectList() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < selects.length; i++) {
            if (selects[i]) {
                int value = i + 1;
                list.add("" + value + value + "*");
            }
        }
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Clears the picks whenever the page becomes hidden; any exception thrown by resetAll is
        // printed and swallowed.
        if (!isVisibleToUser) {
            {
                try {
                    resetAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Marks each button whose visible text equals some entry of fromBackList, so matching depends
     * on the layout text. Each match goes through choiceSelect, which raises and reports the
     * count. The final call reports the total even when nothing matched, which is calculate(0, 0).
     */
    private void fromBackSelect() {
        for (int i = 0; i < selects.length; i++) {
            for (int j = 0; j < fromBackList.size(); j++) {
                if (fromBackList.get(j).equals(tvs.get(i).getText().toString())) {
                    selects[i] = true;
                    choiceSelect(i);
                    break;
                }
            }
        }
        calculateValue.calculate(curentSelectCount, curentSelectCount);
    }

    /**
     * Replaces the list reference; it only takes effect if called before initDatas runs.
     */
    public void setFromBackList(ArrayList<String> fromBackList) {
        this.fromBackList = fromBackList;
    }
}
