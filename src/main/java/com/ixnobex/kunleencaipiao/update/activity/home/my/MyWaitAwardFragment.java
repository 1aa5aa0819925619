/*
 * Empty LazyFragment subclass with no layout or behavior of its own.
 */
package com.ixnobex.kunleencaipiao.update.activity.home.my;

import com.ixnobex.kunleencaipiao.update.base.LazyFragment;

public class MyWaitAwardFragment extends LazyFragment {
}
