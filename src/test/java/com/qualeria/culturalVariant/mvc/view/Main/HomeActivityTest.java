package com.qualeria.culturalVariant.mvc.view.Main;

import android.widget.ListView;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.entity.HomeBannerBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;

public class HomeActivityTest extends AppTestCase {

    @Test
    public void startPostsJsonBodiesToTheStandInAndShowsTheAnswer() throws Exception {
        login("u1", "1");
        answer("/advertRecommend/pageAdvertRecommend", "{\"status\":\"1\",\"data\":[{\"advertSort\":\"1\",\"advertTitle\":\"昆明文化周\"}]}");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // AddScoreCheckDayModel's base URL is http://pay.example:10019: the setting replaced the
        // scheme, host and port, and the path stayed.
        assertEquals("u1", new JSONObject(request("/integral/checkDayIntegral").body).getString("userId"));
        final ListView list = home.findViewById(R.id.swipe_target);
        final List<String> types = new ArrayList<String>();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                types.clear();
                for (BackendServer.Request request : server.requests()) {
                    if (request.path.equals("/advertRecommend/pageAdvertRecommend")) {
                        JSONObject body = new JSONObject(request.body);
                        types.add(body.getString("advertPostion") + body.getString("advertType"));
                    }
                }
                return types.size() == 5 && list.getCount() == 2; // the header and the one liked item
            }
        });
        Collections.sort(types);
        assertEquals("[2A, 2B, 2C, 2D, 2E]", types.toString());
        assertEquals("昆明文化周", ((HomeBannerBean.DataInfo) list.getItemAtPosition(1)).getAdvertTitle());
    }
}
