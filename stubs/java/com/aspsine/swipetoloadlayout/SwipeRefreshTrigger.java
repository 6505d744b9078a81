// Stand-in for com.aspsine.swipetoloadlayout.SwipeRefreshTrigger (SwipeToLoadLayout library, not served).
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
