/*
 * Builds the play-type menu for an eleven-ball lottery. It appends twenty PlayTypeInfo entries,
 * each holding one or more CodePartConfigInfo rows, to the inherited mPlayTypeInfoList, then
 * builds the inherited two-column ChoiceTypePopupWindow from them. Entries 0–11 form the left
 * column and entries 12–19 the right column. The popup rows are tied to the list by position, so
 * the add order is the contract between the two halves of initConfig. The base class's setTitleTxt
 * reads the popup only after initConfig has assigned it.
 */
package com.ixnobex.kunleencaipiao.model.factory;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.model.bet.ChoiceType;
import com.ixnobex.kunleencaipiao.model.game.CodePartConfigInfo;
import com.ixnobex.kunleencaipiao.model.game.PlayTypeInfo;
import com.ixnobex.kunleencaipiao.ui.view.ChoiceTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all of its configuration in the two fields it inherits. It adds no state of its own.
 */
public class GDD11PlayType extends LotteryChoicePlayType {

    /**
     * Appends twenty entries with ids 200 to 219, in order, then assigns mChoicePopup. The list is
     * not cleared first. A second call would append twenty more entries, but the popup rows still
     * point at positions 0–19.
     */
    @Override
    public void initConfig(Context context, final ChoiceTypePopupWindow.ChoiceTypePopupListener listener, TextView title, ImageView titleIcon) {

        // Passed as the first argument to every CodePartConfigInfo, and it goes 0, 1, 2 across the
        // parts of one entry. Entries with a single part leave it at 0. Entries with several parts
        // increment it between parts and must reset it to 0 before the next entry starts.
        int betItemNum = 0;

        // The second argument matches the number of code parts added to the entry. Here it is 1
        // for one part; the 直选 entries use 2 and 3, and the 胆拖 entries use 2. The third argument
        // is an id that counts up by one from 200 here to 219 at the end.
        PlayTypeInfo playTypeInfo = new PlayTypeInfo("任选二", 1, 200, ",", "#", 200f);
        // Uses the overload that has a boolean before the two trailing drawables. The fifth
        // argument tracks the count in the hint text: 2 here with "至少选择2个", and 3 to 8 in the five
        // entries that follow.
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 2, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择2个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        // The position in mPlayTypeInfoList becomes the ChoiceType id further down. Inserting or
        // reordering an entry shifts every popup row after it.
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选三", 1, 201, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 3, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择3个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选四", 1, 202, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 4, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择4个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选五", 1, 203, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 5, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择5个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选六", 1, 204, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 6, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择6个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选七", 1, 205, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 7, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择7个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选八", 1, 206, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 8, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择8个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        // The entry at index 6 is the last single-part entry that uses the boolean overload
        // pattern's layout with a minimum of one ball.
        playTypeInfo = new PlayTypeInfo("前一", 1, 207, ",", "#", 200f);
        // Uses a different overload than the 任选 entries. It takes no boolean and adds a trailing
        // -1. The 直选 positional parts below use this same form.
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 1, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        super.mPlayTypeInfoList.add(playTypeInfo);

        // Two positional parts, numbered 0 and 1 through betItemNum. The second constructor
        // argument is 2 to match.
        playTypeInfo = new PlayTypeInfo("前二直选", 2, 208, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "万位", 1, 11, 1, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        // Moves betItemNum to 1 so the second part gets its own index.
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "千位", 1, 11, 1, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        super.mPlayTypeInfoList.add(playTypeInfo);
        // Resets the index so the next entry's single part starts again at 0.
        betItemNum = 0;

        // A single-part entry with a minimum of 2, built like the 任选 entries rather than with the
        // positional form above it.
        playTypeInfo = new PlayTypeInfo("前二组选", 1, 209, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 2, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择2个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        // Three positional parts, indexed 0, 1 and 2, with the second constructor argument set to
        // 3.
        playTypeInfo = new PlayTypeInfo("前三直选", 3, 210, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "万位", 1, 11, 1, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "千位", 1, 11, 1, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "百位", 1, 11, 1, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle, -1));
        super.mPlayTypeInfoList.add(playTypeInfo);
        // Resets the index after the three-part entry. The 胆拖 block below depends on this value
        // for its first part.
        betItemNum = 0;

        playTypeInfo = new PlayTypeInfo("前三组选", 1, 211, ",", "#", 200f);
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, "红球", 1, 11, 3, 11, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, "至少选择3个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        // Starts the right-column 胆拖 entries, ids 212 to 219. Each has a 胆码 part at index 0 and a
        // 拖码 part at index 1. This first one relies on betItemNum already being 0 from the reset
        // after 前三直选.
        playTypeInfo = new PlayTypeInfo("任选二", 2, 212, ",", "#", 200f);
        // The 胆码 overload places an extra int, 1, after the layout. Its sixth argument is one less
        // than the pick count of the same-named normal entry. For 任选二 that is 2 − 1 = 1; the later
        // entries go 2, 3, 4, 5, 6 for 任选三 to 任选七.
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 1, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "请选择1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);
        betItemNum++;
        // The 拖码 part passes 2 in the extra-int slot and uses the boolean overload. In every 胆拖
        // entry its fifth and sixth arguments are 1 and 10.
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));


        playTypeInfo = new PlayTypeInfo("任选三", 2, 213, ",", "#", 200f);
        // Each later 胆拖 entry resets the index explicitly, because the previous entry left it at
        // 1.
        betItemNum = 0;
        // The sixth argument is 2 here, one below the 3 used by the normal 任选三 entry.
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 2, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "至少选1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选四", 2, 214, ",", "#", 200f);
        betItemNum = 0;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 3, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "至少选1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选五", 2, 215, ",", "#", 200f);
        betItemNum = 0;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 4, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "至少选1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选六", 2, 216, ",", "#", 200f);
        betItemNum = 0;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 5, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "至少选1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        playTypeInfo = new PlayTypeInfo("任选七", 2, 217, ",", "#", 200f);
        betItemNum = 0;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 6, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "至少选1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        // The 胆拖 form of 前二组选. Its 胆码 sixth argument is 1, one below the 2 used by the normal 前二组选
        // entry.
        playTypeInfo = new PlayTypeInfo("前二组选", 2, 218, ",", "#", 200f);
        betItemNum = 0;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 1, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "请选1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);

        // The 胆拖 form of 前三组选, whose 胆码 sixth argument is 2. This is the twentieth entry, index
        // 19, the highest index read below.
        playTypeInfo = new PlayTypeInfo("前三组选", 2, 219, ",", "#", 200f);
        betItemNum = 0;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 胆码 ", 1, 11, 1, 2, "0", " ", R.drawable.shape_green_ball, R.drawable.shape_green_ball, R.color.font6, "#7CDC32", R.layout.lottery_code_ball_red, 1, "至少选1个", R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        betItemNum++;
        playTypeInfo.addCodePart(new CodePartConfigInfo(betItemNum, " 拖码 ", 1, 11, 1, 10, "0", " ", R.drawable.shape_red_ball, R.drawable.shape_red_ball, R.color.font6, "#FF354C", R.layout.lottery_code_ball_red, 2, "至少选1个", true, R.drawable.ball_red_clicked, R.drawable.shape_zone_red_rectangle));
        super.mPlayTypeInfoList.add(playTypeInfo);


        // Each ChoiceType id equals the list index it reads, and the label comes from that entry's
        // name. Names repeat across the two columns (任选二 appears at index 0 and at index 12), so
        // only the id tells them apart.
        List<ChoiceType> leftData = new ArrayList<>();
        leftData.add(new ChoiceType(0, mPlayTypeInfoList.get(0).getPlayTypeName(), false));
        leftData.add(new ChoiceType(1, mPlayTypeInfoList.get(1).getPlayTypeName(), false));
        leftData.add(new ChoiceType(2, mPlayTypeInfoList.get(2).getPlayTypeName(), false));
        leftData.add(new ChoiceType(3, mPlayTypeInfoList.get(3).getPlayTypeName(), false));
        leftData.add(new ChoiceType(4, mPlayTypeInfoList.get(4).getPlayTypeName(), false));
        leftData.add(new ChoiceType(5, mPlayTypeInfoList.get(5).getPlayTypeName(), false));
        leftData.add(new ChoiceType(6, mPlayTypeInfoList.get(6).getPlayTypeName(), false));
        leftData.add(new ChoiceType(7, mPlayTypeInfoList.get(7).getPlayTypeName(), false));
        leftData.add(new ChoiceType(8, mPlayTypeInfoList.get(8).getPlayTypeName(), false));
        leftData.add(new ChoiceType(9, mPlayTypeInfoList.get(9).getPlayTypeName(), false));
        leftData.add(new ChoiceType(10, mPlayTypeInfoList.get(10).getPlayTypeName(), false));
        leftData.add(new ChoiceType(11, mPlayTypeInfoList.get(11).getPlayTypeName(), false));


        // Covers indices 12–19, which are exactly the eight 胆拖 entries. A ninth 胆拖 entry would
        // need a row added here.
        List<ChoiceType> rightData = new ArrayList<>();
        rightData.add(new ChoiceType(12, mPlayTypeInfoList.get(12).getPlayTypeName(), false));
        rightData.add(new ChoiceType(13, mPlayTypeInfoList.get(13).getPlayTypeName(), false));
        rightData.add(new ChoiceType(14, mPlayTypeInfoList.get(14).getPlayTypeName(), false));
        rightData.add(new ChoiceType(15, mPlayTypeInfoList.get(15).getPlayTypeName(), false));
        rightData.add(new ChoiceType(16, mPlayTypeInfoList.get(16).getPlayTypeName(), false));
        rightData.add(new ChoiceType(17, mPlayTypeInfoList.get(17).getPlayTypeName(), false));
        rightData.add(new ChoiceType(18, mPlayTypeInfoList.get(18).getPlayTypeName(), false));
        rightData.add(new ChoiceType(19, mPlayTypeInfoList.get(19).getPlayTypeName(), false));

        // The column count is 2, and the two column headings are the string resources
        // bet_type_general and bet_type_dantuo, matching the left and right lists in that order.
        super.mChoicePopup = new ChoiceTypePopupWindow(context, 2, listener, title, titleIcon,
                context.getString(R.string.bet_type_general), context.getString(R.string.bet_type_dantuo), leftData, rightData);
    }
}
