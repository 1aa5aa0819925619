/*
 * Feeds a grid of selectable code balls for one part of a bet. Each cell shows one code from the
 * full code list and is highlighted when that code is in the bet set taken from the PartCodeInfo,
 * with an optional omit count underneath. checkAll, shortcutCheck and the complement checkAll
 * clear and refill that set in place and do not notify the grid, so the caller must call
 * notifyDataSetChanged to redraw. Omit counts come from setGameOmitMap, which reshapes the raw map
 * using the game type and part count. The omit text of the first cell reports its laid-out height
 * into mOmitTvHeight.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.GameType;
import com.ixnobex.kunleencaipiao.model.game.PartCodeInfo;
import com.ixnobex.kunleencaipiao.model.vo.GameOmit;
import com.ixnobex.kunleencaipiao.util.LogUtil;
import com.ixnobex.kunleencaipiao.util.LotteryUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 投注gridView 中 选号球Item 适配器
 * Bet选号中gridView 中 选号球Item 适配器
 *
 */
public class BetGridViewAdapter extends BaseAdapter {

    private static final String TAG = "BetGridViewAdapter";

    private Context mContext;
    private PartCodeInfo mPartCodeInfo;
    private CodePartConfigInfo mCodePart;
    /**
     * Set reference returned by partCodeInfo.getBetCodeSet(). It stays null when the constructor
     * got a null partCodeInfo. The selection methods clear and refill it rather than replacing it,
     * so anyone holding the same reference sees the changes.
     */
    private TreeSet<String> mBetCodeSet;
    private List<String> mAllCodes;
    private GameType mGameType;

    /**
     * Only the first visibility choice in getView; a null or empty omit map still hides the omit
     * text afterwards.
     */
    boolean omitFlag = true;
    /**
     * Stays 0 until the omit view of position 0 has been laid out once.
     */
    int mOmitTvHeight = 0;

    private class ViewHolder{
        private TextView codeTxt;
        private TextView omitText;
    }

    /**
     * Passed to LotteryUtil.parseGameOmitMap; changing it after setGameOmitMap does not re-parse
     * the current map.
     */
    int codePartCount;

    public PartCodeInfo getPartCodeInfo() {
        return mPartCodeInfo;
    }

    public int getCodePartCount() {
        return codePartCount;
    }

    public void setCodePartCount(int codePartCount) {
        this.codePartCount = codePartCount;
    }

    /**
     * @param context context
     * @param partCodeInfo 本号码球区的信息
     * @param allCodes 所有号码球
     */
    public BetGridViewAdapter(Context context, PartCodeInfo partCodeInfo,
                              List<String> allCodes, GameType gameType, int codePartCount){
        this.mContext = context;
        this.mPartCodeInfo = partCodeInfo;
        this.mAllCodes = allCodes;
        this.mGameType = gameType;
        this.codePartCount = codePartCount;

        // With a null partCodeInfo both the bet set and the view config stay null.
        if(partCodeInfo != null){
            // 下注的球号
            mBetCodeSet = mPartCodeInfo.getBetCodeSet();
            // 此球区的视图配置信息
            mCodePart = mPartCodeInfo.getCodePart();
        }
    }

    @Override
    public int getCount() {
        return mAllCodes != null ? mAllCodes.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mAllCodes != null ? mAllCodes.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return mAllCodes != null ? i:0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;
        View view = convertView;
        try {
            // Inflates a cell and caches its two TextViews in the tag only for fresh views;
            // recycled views reuse the cached holder.
            if(view == null){
                holder = new ViewHolder();
                view = View.inflate(mContext, mCodePart.getLayoutResId(), null);
                holder.codeTxt = (TextView) view.findViewById(R.id.lottery_code_ball_txt);
                holder.omitText = (TextView) view.findViewById(R.id.lottery_code_ball_omit_txt);

                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            // A listener is added each time position 0 is bound; each one removes itself after its
            // first layout callback.
            if(position == 0) {
                holder.omitText.getViewTreeObserver().addOnGlobalLayoutListener(new MyOnGlobalLayoutListener(holder.omitText));
            }
            String code = mAllCodes.get(position);
            holder.codeTxt.setText(code);
            // A selected code gets the part's own background with white text; an unselected one
            // gets the white ball with the part's text color.
            if(mBetCodeSet != null && mBetCodeSet.contains(code)){
                holder.codeTxt.setBackgroundResource(mCodePart.getBackResId());
                holder.codeTxt.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                holder.codeTxt.setBackgroundResource(R.drawable.shape_default_white_ball);
                holder.codeTxt.setTextColor(mContext.getResources().getColor(mCodePart.getTextResId()));
            }
            if(omitFlag) {
                holder.omitText.setVisibility(View.VISIBLE);
            } else {
                holder.omitText.setVisibility(View.GONE);
            }
            // Runs after the omitFlag step, so a missing or empty map hides the omit text even
            // when omitFlag is true.
            if(gameOmitMap != null) {
                if(gameOmitMap.size() > 0) {
                    try {
                        // If the map has no entry for this code, go is null and the text is
                        // cleared.
                        GameOmit go = gameOmitMap.get(code);
                        holder.omitText.setTextColor(mContext.getResources().getColor(R.color.gray_black_text));
                        holder.omitText.setText(go != null ? go.getOmitCount() + "" : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.omitText.setVisibility(View.GONE);
                }
            } else {
                holder.omitText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            LogUtil.e(TAG,e);
        }
        return view;
    }

    /**
     * 全选，选中本区所有号码球
     */
    public void checkAll() {
        // Selection becomes every code of this part; TreeSet keeps them sorted and drops
        // duplicates.
        mBetCodeSet.clear();
        for (String code : mAllCodes) {
            mBetCodeSet.add(code);
        }
    }

    /**
     * 快选方法
     * @param searchs 要选中的号码球
     */
    public void shortcutCheck(List<String> searchs) {
        // Selection becomes exactly the given codes, with no check that they belong to mAllCodes.
        mBetCodeSet.clear();
        for (String code : searchs) {
            mBetCodeSet.add(code);
        }
    }

    /**
     * 补选方法，选中本区中不在selectedCpI里的所有号码球
     */
    public void checkAll(TreeSet<String> selectedCpI) {
        // Selects the complement. For example, codes 01–05 with selectedCpI {02,04} leave
        // {01,03,05}.
        mBetCodeSet.clear();
        for (String code : mAllCodes) {
            if(!selectedCpI.contains(code)){
                mBetCodeSet.add(code);
            }
        }
    }

    public void setGameOmitMap(Map<String, GameOmit> gameOmitMap) {
        // Parsing happens once here; getView only reads the parsed map by code string.
        this.gameOmitMap = LotteryUtil.parseGameOmitMap(gameOmitMap ,mGameType, codePartCount);
    }

    private Map<String,GameOmit> gameOmitMap = null;

    public boolean isOmitFlag() {
        return omitFlag;
    }

    public void setOmitFlag(boolean omitFlag) {
        this.omitFlag = omitFlag;
    }

    public TreeSet<String> getmBetCodeSet() {
        return mBetCodeSet;
    }

    public int getOmitTvHeight() {
        return mOmitTvHeight;
    }

    public void setOmitTvHeight(int omitTvHeight) {
        mOmitTvHeight = omitTvHeight;
    }

    /**
     * Removes itself on its first callback, so the height is captured from one layout pass.
     */
    class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public MyOnGlobalLayoutListener(TextView v) {
            this.v = v;
        }

        TextView v = null;

        @Override
        public void onGlobalLayout() {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            mOmitTvHeight = v.getHeight();
        }
    }
}
