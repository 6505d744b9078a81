/*
 * Drags the home screen's swipe layout past its trigger and records each text the refresh header
 * shows. It waits for the first load's banner requests, sends a down, three moves and an up, then
 * waits for the reload. It moves the clock on for the completion delay and checks the sequence of
 * header texts.
 */
package com.qualeria.culturalVariant.customView.pullToRefresh;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.TextView;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomSwipeLoadLayoutTest extends AppTestCase {

    /**
     * Counts only requests for the banner path; other home requests are ignored.
     */
    private int bannerRequests() {
        int n = 0;
        for (stub.backend.BackendServer.Request request : server.requests()) {
            n += request.path.equals("/advertRecommend/pageAdvertRecommend") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void pullPastTheTriggerRefreshesTheHomeListThroughEveryHeaderState() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five banner requests are what this first load is expected to make.
                return bannerRequests() == 5;
            }
        });
        CustomSwipeLoadLayout swipe = home.findViewById(R.id.swipeToLoadLayout);
        final List<String> states = new ArrayList<String>();
        ((TextView) swipe.findViewById(R.id.refresh_tv)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                states.add(s.toString());
            }
        });
        // A finger goes down on the list, drags 250 px down (the trigger is 100) and lets go.
        long down = SystemClock.uptimeMillis();
        // From y 10 to 260 is a 250 px drag; each y pairs with the action at the same index.
        float[] ys = {10, 60, 160, 260, 260};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events are 20 ms apart at a fixed x of 100, with no meta state.
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, actions[i], 100, ys[i], 0));
        }
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bannerRequests() == 10; // HomeFragment.onRefresh reloads
            }
        });
        // Moves the looper clock on 300 ms so the delayed complete and reset steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the complete delay
        assertEquals("[准备, 正在释放, 正在刷新, 完成, 重置]", states.toString());
    }
}

