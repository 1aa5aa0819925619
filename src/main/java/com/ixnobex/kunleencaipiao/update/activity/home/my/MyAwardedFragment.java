/*
 * Declares an empty lazy fragment that adds nothing to LazyFragment.
 */
package com.ixnobex.kunleencaipiao.update.activity.home.my;

import com.ixnobex.kunleencaipiao.update.base.LazyFragment;

public class MyAwardedFragment extends LazyFragment {
}
