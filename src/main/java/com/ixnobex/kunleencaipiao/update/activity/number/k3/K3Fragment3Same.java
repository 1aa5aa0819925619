/*
 * Lets the user pick any of six triple-number bets plus an all-triples option. It highlights each
 * chosen view and reports the running selection count through calculateValue after every change.
 * The layout is inflated lazily in onCreateViewLazy. The six number views are then collected into
 * tvs, so index i in tvs and selects refers to the same number, and pre-selections passed in
 * through setFromBackList are applied. Clicks toggle selects or sameSelect and move
 * curentSelectCount with them; resetAll clears all three, and getSelectList turns the flags into
 * bet strings such as "333".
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

public class K3Fragment3Same extends LazyFragment {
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
    @Bind(R.id.tv_3same)
    TextView tv3Same;

    /**
     * Filled in initDatas in tv01 to tv06 order, so its positions line up with selects.
     */
    private List<TextView> tvs=new ArrayList<>();
    /**
     * Holds one flag per number, index 0 for "111" through 5 for "666". It stays null until
     * initDatas runs, so getSelectList and radomNumber need the view to have been created.
     */
    private boolean[] selects;
    private boolean sameSelect=false;//判断是否选择三同号通选

    /**
     * 当前选中的号码个数
     */
    private int curentSelectCount=0;

    /**
     * Strings from an earlier selection. They are read only in fromBackSelect, so setFromBackList
     * must be called before the lazy view creation for them to take effect.
     */
    private List<String>fromBackList=new ArrayList<>();

    public K3Fragment3Same() {
        super();
    }

    /**
     * lazyLoad goes into the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static K3Fragment3Same newInstance(boolean lazyLoad){
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        K3Fragment3Same fragment = new K3Fragment3Same();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_k3_3same);
        // Binding must follow setContentView, because the generated binder looks up each view in
        // that content view and fails on any it cannot find.
        ButterKnife.bind(this,getContentView());
        // initDatas needs the bound fields, since it adds them to tvs.
        initDatas();
    }

    private void initDatas() {
        tvs.add(tv01);
        tvs.add(tv02);
        tvs.add(tv03);
        tvs.add(tv04);
        tvs.add(tv05);
        tvs.add(tv06);
        selects=new boolean[6];

        //从缓存选号界面过来
        fromBackSelect();
    }

    @OnClick({R.id.tv01,R.id.tv02,R.id.tv03,R.id.tv04,
            R.id.tv05,R.id.tv06,R.id.tv_3same})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv01:
                selects[0]=!selects[0];
                choiceSelect(0);
                break;
            case R.id.tv02:
                selects[1]=!selects[1];
                choiceSelect(1);
                break;
            case R.id.tv03:
                selects[2]=!selects[2];
                choiceSelect(2);
                break;
            case R.id.tv04:
                selects[3]=!selects[3];
                choiceSelect(3);
                break;
            case R.id.tv05:
                selects[4]=!selects[4];
                choiceSelect(4);
                break;
            case R.id.tv06:
                selects[5]=!selects[5];
                choiceSelect(5);
                break;
            case R.id.tv_3same:
                // The all-triples option counts as one selection, like any single number; both
                // calculate arguments carry the same count.
                sameSelect=!sameSelect;
                if(sameSelect){
                    tv3Same.setBackgroundResource(R.drawable.bg_sport_pei_select);
                    tv3Same.setTextColor(getResources().getColor(R.color.white));
                    curentSelectCount++;
                }else{
                    tv3Same.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                    tv3Same.setTextColor(getResources().getColor(R.color.font_black_102));
                    curentSelectCount--;
                }
                calculateValue.calculate(curentSelectCount,curentSelectCount);
                break;
        }
    }

    /**
     * Reads the already-flipped flag at position to choose the style and whether curentSelectCount
     * goes up or down, then reports the new count. Callers must toggle selects[position] first, or
     * the count drifts from the flags.
     */
    private void choiceSelect(int position){
        if(position==0){
            if(selects[0]){
                tv01.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv01.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            }else{
                tv01.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv01.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }
        if(position==1){
            if(selects[1]){
                tv02.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv02.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            }else{
                tv02.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv02.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }
        if(position==2){
            if(selects[2]){
                tv03.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv03.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            }else{
                tv03.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv03.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }
        if(position==3){
            if(selects[3]){
                tv04.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv04.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            }else{
                tv04.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv04.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }
        if(position==4){
            if(selects[4]){
                tv05.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv05.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            }else{
                tv05.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv05.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }
        if(position==5){
            if(selects[5]){
                tv06.setBackgroundResource(R.drawable.bg_sport_pei_select);
                tv06.setTextColor(getResources().getColor(R.color.white));
                curentSelectCount++;
            }else{
                tv06.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
                tv06.setTextColor(getResources().getColor(R.color.font_black_102));
                curentSelectCount--;
            }
        }
        calculateValue.calculate(curentSelectCount,curentSelectCount);
    }

    /**
     * Returns every view to the unselected look, zeroes the count and flags, and reports 0. It
     * touches tv3Same and the views in tvs, so they must already be bound.
     */
    public void resetAll(){
        sameSelect=false;
        curentSelectCount=0;
        tv3Same.setBackgroundResource(R.drawable.bg_sport_pei_un_select);
        tv3Same.setTextColor(getResources().getColor(R.color.font_black_102));

        for(int i=0;i<tvs.size();i++){
            tvs.get(i).setBackgroundResource(R.drawable.bg_sport_pei_un_select);
            tvs.get(i).setTextColor(getResources().getColor(R.color.font_black_102));
        }
        selects=null;
        // A fresh array replaces the old one, so every flag starts false.
        selects=new boolean[6];
        calculateValue.calculate(0,0);
    }

    /**
     * 随机选1个
     */
    public void radomNumber() {
        // Everything is cleared first, so the single random pick ends up as the only selection.
        resetAll();
        // The result is used directly as an index into selects and tvs, so it must stay below 6.
        int position=LotteryUtil.randomIndexOrNumber(4);
        selects[position]=!selects[position];
        // After the reset only one flag is true, so this loop styles just that one view.
        for(int i=0;i<selects.length;i++){
            if(selects[i]){
                tvs.get(i).setBackgroundResource(R.drawable.bg_sport_pei_select);
                tvs.get(i).setTextColor(getResources().getColor(R.color.white));
            }
        }
        calculateValue.calculate(1,1);
        // Set directly rather than through choiceSelect, to match the one flag just raised.
        curentSelectCount=1;
    }

    /**
     * Always returns the six triples "111" to "666", built by repeating the digit j three times,
     * whatever is selected.
     */
    public ArrayList<String> getValueList(){
        ArrayList<String> list=new ArrayList<>();
        for (int j=1;j<=6;j++){
            list.add(""+j+j+j);
        }
        return list;
    }

    /**
     * Maps each true flag at index i to the digit i+1 repeated three times, so selects[4] gives
     * "555", in ascending order. The all-triples label is appended last when that option is on,
     * and an empty list means nothing is chosen.
     */
    public ArrayList<String> getSelectList(){
        ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<selects.length;i++){
            if(selects[i]){
                int a=i+1;
                list.add(""+a+a+a);
            }
        }
        if(sameSelect){
            list.add("三同号通选");
        }
        return list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){//不显示时就重置
            // The catch covers a hint that arrives before the views are bound, for example, when
            // resetAll would otherwise touch null fields.
            try {
                resetAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从缓存选号界面点击过来的 遍历进行选中
     */
    private void fromBackSelect() {
        // For each number view, scans the earlier list for an entry equal to that view's shown
        // text and selects the view through choiceSelect, which also counts it.
        for (int i=0;i<selects.length;i++){
            for (int j=0;j<fromBackList.size();j++){
                if(fromBackList.get(j).equals(tvs.get(i).getText().toString())){
                    selects[i]=true;
                    choiceSelect(i);
                    break;
                }else if( fromBackList.get(j).equals("三同号通选")){
                    tv3Same.performClick();
                    break;
                }
            }
        }
        // Reports the final count once more after all earlier selections are restored.
        calculateValue.calculate(curentSelectCount, curentSelectCount);
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setFromBackList(ArrayList<String> mainNumber){
        this.fromBackList=mainNumber;
    }
}
