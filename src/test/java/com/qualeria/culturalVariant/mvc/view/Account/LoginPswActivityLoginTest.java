/*
 * End-to-end tests of password login from the user centre, plus the local checks for empty fields
 * and a refused login.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.widget.TextView;

import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.mvc.view.Main.HomeActivity;
import com.qualeria.culturalVariant.mvc.view.Me.fragment.MeFragmentTest;

import org.junit.Test;

import static com.qualeria.culturalVariant.R.id.*;
import static org.junit.Assert.*;

/** Password login end to end (its request alone: core's LoginPswActivityTest). */
public class LoginPswActivityLoginTest extends AccountTestCase {

    @Test
    public void logsInFromUserCentre() throws Exception {
        // The home screen is opened on the user centre, and the test keeps it to check its name
        // label after login.
        HomeActivity home = MeFragmentTest.openMe();
        LoginPswActivity a = next(home, login_rv, LoginPswActivity.class);
        answer(LOGIN, "{\"status\":\"0\",\"data\":[{\"userId\":\"7\"}]}");
        answerUser("7");
        fill(a, et1, "13800000000");
        fill(a, et2, "abc123");
        click(a, tocommit_rv);
        assertLoggedIn(a, "7");
        // The password goes in the form body, not the address.
        notInAddress(LOGIN, "userPwd");
        TextView name = home.findViewById(name_tv);
        // The label on the home screen behind updates after login, so the test waits for the new
        // name.
        idleUntil(() -> "李四".equals(name.getText().toString()));
    }

    @Test
    public void refusesEmptyFieldsAndRefusedLogin() throws Exception {
        LoginPswActivity a = start(LoginPswActivity.class);
        assertEquals("请输入手机号", click(a, tocommit_rv));
        fill(a, et1, "13800000000");
        assertEquals("请输入密码", click(a, tocommit_rv));
        fill(a, et2, "abc123");
        answer(LOGIN, "{\"status\":\"1\",\"data\":[]}");
        click(a, tocommit_rv);
        assertEquals("登录失败", reply());
        // A refused login sends only the login request, with no user lookup or push update.
        assertEquals(1, server.requests().size());
        assertFalse(a.isFinishing() || MyApplication.islogin());
    }
}
