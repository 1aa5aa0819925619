/*
 * Carries one follow-bet plan together with its per-issue entries as a private message; both
 * fields stay null until set, and the getters return the stored objects themselves rather than
 * copies.
 */
package com.ixnobex.kunleencaipiao.model.message;

import com.ixnobex.kunleencaipiao.model.vo.Follow;
import com.ixnobex.kunleencaipiao.model.vo.Plan;

/**
 * 追号详情
 */
public class FollowDetailResponse extends PrivateMessage {

    private static final long serialVersionUID = -826306671253948842L;

    private Plan plan; // 追号方案
    private Follow[] followList; // 追号期数

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public Follow[] getFollowList() {
        return followList;
    }

    public void setFollowList(Follow[] followList) {
        this.followList = followList;
    }
}
