/*
 * Drives RegisterActivity through the AccountTestCase helpers. The first test reaches it from the
 * login screen's toolbar button, asks for an SMS code, fills the form and submits. The app then
 * logs in with the same number and password. The second test walks the form's checks in the order
 * the screen applies them, comparing each click's returned text with the expected message, and
 * ends with a refusal from the server.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import com.qualeria.culturalVariant.application.MyApplication;

import org.junit.Test;

import static com.qualeria.culturalVariant.R.id.*;
import static org.junit.Assert.*;

public class RegisterActivityTest extends AccountTestCase {

    static final String SEND = "/login/userCode.do", REGISTER = "/login/doRegister.do";

    @Test
    public void registersAndLogsInFromLoginScreen() throws Exception {
        LoginPswActivity psw = start(LoginPswActivity.class);
        RegisterActivity a = next(psw, toolbar_commit_rv, RegisterActivity.class);
        // Opening the register screen finishes the login screen behind it, so back does not return
        // there.
        assertTrue(psw.isFinishing());
        says(SEND, "0", "");
        fill(a, et1, "13800000003");
        click(a, send_msg_rv);
        assertEquals("13800000003", sent(SEND, "userMobileNo"));
        assertEquals("短信发送成功，请查收", reply());
        // The send button's countdown is checked with the same helper the code-login screen test
        // uses.
        LoginCheckNumActivityTest.assertCountdown(a);

        says(REGISTER, "0", "注册成功");
        answer(LOGIN, "{\"status\":\"0\",\"data\":[{\"userId\":\"9\"}]}");
        answerUser("9");
        fill(a, et2, "5678");
        fill(a, et3, "王五");
        fill(a, et4, "abc123");
        fill(a, et5, "abc123");
        click(a, tocommit_rv);
        // The register request carries MD5_ABC123 for the password, the same value the login
        // request below sends, and not the typed abc123.
        assertEquals("13800000003 王五 " + MD5_ABC123 + " 5678", sent(REGISTER, "userMobileNo", "userName", "userPwd", "code"));
        assertEquals("13800000003 " + MD5_ABC123, sent(LOGIN, "userMobileNo", "userPwd"));
        notInAddress(REGISTER, "userPwd");
        assertLoggedIn(a, "9");
        assertEquals("13800000003", MyApplication.sharepref.getString("CacheAccount", ""));
    }

    @Test
    public void inputRules() throws Exception {
        RegisterActivity a = start(RegisterActivity.class);
        assertEquals("请输入用户名", click(a, tocommit_rv));
        fill(a, et3, "王");
        assertEquals("用户名不能少于两位", click(a, tocommit_rv));
        fill(a, et3, "王五");
        assertEquals("请输入手机号", click(a, tocommit_rv));
        fill(a, et1, "13800000003");
        // With a number but no code sent for it yet, the screen refuses before anything is posted.
        assertEquals("该手机号未获取验证码", click(a, tocommit_rv));
        says(SEND, "0", "");
        click(a, send_msg_rv);
        reply();
        assertEquals("请输入验证码", click(a, tocommit_rv));
        fill(a, et2, "5678");
        assertEquals("请输入密码", click(a, tocommit_rv));
        fill(a, et4, "abc123");
        fill(a, et5, "abc124");
        assertEquals("两次输入的密码不一致", click(a, tocommit_rv));
        // Each fails the 6 to 20 letters-and-digits rule: letters only, digits only, five
        // characters, an underscore, and 21 characters.
        for (String bad : new String[]{"abcdef", "123456", "ab12c", "abc_123", "a1234567890123456789b"}) {
            fill(a, et4, bad);
            fill(a, et5, bad);
            assertEquals(bad, "密码必须包含字母和数字，长度6-20位", click(a, tocommit_rv));
        }
        // 20 letters and digits pass; the server's refusal is shown.
        says(REGISTER, "1", "验证码错误");
        // Exactly 20 characters, the upper bound, passes the local checks.
        fill(a, et4, "a1234567890123456789");
        fill(a, et5, "a1234567890123456789");
        click(a, tocommit_rv);
        assertEquals("验证码错误", reply());
        // Only this last attempt reached the server; every earlier refusal stayed on the device.
        assertEquals(1, server.requests().stream().filter(q -> q.path.equals(REGISTER)).count());
        // A refused registration neither closes the screen nor logs in.
        assertFalse(a.isFinishing() || MyApplication.islogin());
    }
}
