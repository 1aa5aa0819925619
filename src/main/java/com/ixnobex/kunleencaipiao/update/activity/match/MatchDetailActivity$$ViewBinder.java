/*
 * ButterKnife view binder for MatchDetailActivity. bind first lets the base binder wire its own
 * views. It then looks up the match list and the host and guest labels by id and casts them into
 * the activity's fields. unbind clears those three fields after the base has unbound.
 */
package com.ixnobex.kunleencaipiao.update.activity.match;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class MatchDetailActivity$$ViewBinder<T extends MatchDetailActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.lv_match, "field 'lvMatch'");
    target.lvMatch = finder.castView(view, R.id.lv_match, "field 'lvMatch'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'tvHost'");
    target.tvHost = finder.castView(view, R.id.tv_host, "field 'tvHost'");
    view = finder.findRequiredView(source, R.id.tv_guest, "field 'tvGuest'");
    target.tvGuest = finder.castView(view, R.id.tv_guest, "field 'tvGuest'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvMatch = null;
    target.tvHost = null;
    target.tvGuest = null;
  }
}
