/*
 * Callback that receives a HorizentalScrollViewExt's new and previous scroll offsets.
 */
package com.obvafen.android.listeners;

import com.obvafen.android.controllers.HorizentalScrollViewExt;

public interface ScrollViewListener {

    void onScrollChanged(HorizentalScrollViewExt scrollView,
                         int x, int y, int oldx, int oldy);

}
