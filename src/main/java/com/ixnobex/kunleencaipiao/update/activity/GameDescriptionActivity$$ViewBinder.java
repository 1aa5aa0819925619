/*
 * Binds the game description screen for ButterKnife. After the base binding it looks up the
 * required web view by id into the activity's web field, and unbind runs the base unbind and then
 * clears that field.
 */
package com.ixnobex.kunleencaipiao.update.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixnobex.kunleencaipiao.R;
import com.ixnobex.kunleencaipiao.update.base.BaseButterKnifActivity$$ViewBinder;

public class GameDescriptionActivity$$ViewBinder<T extends GameDescriptionActivity> extends BaseButterKnifActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.game_description_web, "field 'web'");
    target.web = finder.castView(view, R.id.game_description_web, "field 'web'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.web = null;
  }
}
