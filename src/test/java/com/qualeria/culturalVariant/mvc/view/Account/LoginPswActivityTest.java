/*
 * Checks the login path a logged-out caller starts. MyApplication.isloginAndToLogin returns false
 * and starts LoginPswActivity, whose intent carries the origin type and URL. The test builds that
 * screen from the same intent, types a phone number and password, and clicks submit twice. The
 * first click has no answer set, so only a failure toast can follow. The second has a success
 * answer, after which the login parameters and the follow-up user query are checked.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.content.Intent;
import android.widget.EditText;

import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LoginPswActivityTest extends AppTestCase {

    @Test
    public void loggedOutCallerOpensLoginWhichSendsQueryParameters() throws Exception {
        BaseMvcActivityTest.Probe caller = Robolectric.buildActivity(BaseMvcActivityTest.Probe.class).setup().get();
        // False means nobody is logged in; the call has also started the login screen, which the
        // next line takes from the caller's queue of started activities.
        assertFalse(MyApplication.isloginAndToLogin(caller, "101", "http://o.example/p"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(LoginPswActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the origin values given to isloginAndToLogin reach
        // this screen.
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et1)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et2)).setText("abc123");

        // No answer: the stand-in's 404 reaches loadDataError.
        login.findViewById(R.id.tocommit_rv).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        answer("/login/doLogin.do", "{\"status\":\"0\",\"data\":[{\"userId\":\"u9\"}]}");
        login.findViewById(R.id.tocommit_rv).performClick();
        BackendServer.Request sent = request("/login/doLogin.do");
        assertEquals("13800000000", sent.param("userMobileNo"));
        // userPwd is not the typed text: for abc123 the screen sends this fixed value.
        assertEquals("e99a18c428cb38d5f260853678922e03", sent.param("userPwd"));
        assertEquals("101", sent.param("originType"));
        assertEquals("http://o.example/p", sent.param("originUrl"));
        // The parsed UserBean reached loadDataSuccess under LoginPswModel's TAG: its user is asked for next.
        assertEquals("u9", request("/appUser/queryTerminalUserById.do").param("userId"));
    }
}
