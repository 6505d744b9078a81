/*
 * Tests of login by SMS code. The happy path sends a code, starts the countdown and logs in with
 * phone and code. The refusals cover a missing phone, a phone with no code fetched, a failed send,
 * a changed number and a wrong code.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import android.app.Activity;
import android.widget.TextView;

import com.qualeria.culturalVariant.application.MyApplication;

import org.junit.Test;

import static com.qualeria.culturalVariant.R.id.*;
import static org.junit.Assert.*;

public class LoginCheckNumActivityTest extends AccountTestCase {

    static final String SEND = "/user/sendCode", CODE_LOGIN = "/muser/codeLogin.do";

    /** The countdown has started: after its first second (60秒) the send button is off and shows the seconds. */
    static void assertCountdown(Activity a) {
        // The pattern takes one or two digits before 秒, so both 60秒 and 9秒 match. The wait ends
        // once the countdown text appears.
        idleUntil(() -> ((TextView) a.findViewById(send_time_tv)).getText().toString().matches("[1-6]?\\d秒"));
        assertFalse(a.findViewById(send_msg_rv).isEnabled());
    }

    @Test
    public void logsInWithCodeFromLoginScreen() throws Exception {
        LoginPswActivity psw = start(LoginPswActivity.class);
        LoginCheckNumActivity a = next(psw, login_checknum_rv, LoginCheckNumActivity.class);
        // Opening code login from the password screen closes the password screen.
        assertTrue(psw.isFinishing());
        // For this endpoint, status "1" marks a successful send; a status "0" reply is shown as an
        // error further down.
        says(SEND, "1", "");
        fill(a, et1, "13800000001");
        click(a, send_msg_rv);
        // The send request carries a JSON body rather than form fields.
        assertEquals("{\"mobileNo\":\"13800000001\"}", request(SEND).body);
        assertEquals("短信发送成功，请查收", reply());
        assertCountdown(a);

        // Success needs status 1 plus an inner status of "success"; the user id comes from the
        // inner data.
        answer(CODE_LOGIN, "{\"status\":\"1\",\"data\":{\"status\":\"success\",\"userId\":\"8\"}}");
        answerUser("8");
        fill(a, et2, "1234");
        click(a, tocommit_rv);
        assertEquals("13800000001 1234", sent(CODE_LOGIN, "mobileNo", "code"));
        assertLoggedIn(a, "8");
    }

    @Test
    public void refusesPhoneWithoutCodeAndWrongCode() throws Exception {
        LoginCheckNumActivity a = start(LoginCheckNumActivity.class);
        assertEquals("请输入手机号", click(a, send_msg_rv));
        assertEquals("请输入手机号", click(a, tocommit_rv));
        fill(a, et1, "13800000001");
        // Until a code has been sent successfully to this number, login is refused without a
        // request.
        assertEquals("该手机号未获取验证码", click(a, tocommit_rv));
        says(SEND, "0", "发送过于频繁");
        click(a, send_msg_rv);
        assertEquals("发送过于频繁", reply());
        // A failed send still leaves the number without a code.
        assertEquals("该手机号未获取验证码", click(a, tocommit_rv));
        says(SEND, "1", "");
        click(a, send_msg_rv);
        reply();
        fill(a, et1, "13800000002");
        // The code is tied to the number it was sent to, so switching numbers is refused again.
        assertEquals("该手机号未获取验证码", click(a, tocommit_rv));
        fill(a, et1, "13800000001");
        fill(a, et2, "0000");
        answer(CODE_LOGIN, "{\"status\":\"1\",\"data\":{\"status\":\"fail\",\"errorMsg\":\"验证码错误\"}}");
        click(a, tocommit_rv);
        assertEquals("验证码错误", reply());
        // A wrong code keeps the screen open and leaves the user logged out.
        assertFalse(a.isFinishing() || MyApplication.islogin());
    }
}
