/*
 * Tests of the forgotten-password flow: send a code to a phone number, type the code, then reset
 * on a second screen. The reset request carries the phone, the new password and the code together,
 * so the code is checked only by the server.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import org.junit.Test;

import static com.qualeria.culturalVariant.R.id.*;
import static org.junit.Assert.*;

public class ForgetPswActivityTest extends AccountTestCase {

    static final String SEND = "/appUser/editTerminalUserByMobile.do", RESET = "/appUser/editTerminalUserByPwd.do";

    /** Opened from the login screen, a code sent to 13800000004 (the reply does not hold it). */
    private ForgetPswActivity codeSent() throws Exception {
        ForgetPswActivity a = next(start(LoginPswActivity.class), forget_psw_rv,
                ForgetPswActivity.class);
        says(SEND, "0", "");
        fill(a, et1, "13800000004");
        click(a, send_msg_rv);
        // The send request carries only the number typed.
        assertEquals("13800000004", sent(SEND, "userMobileNo"));
        assertEquals("短信发送成功，请查收", reply());
        return a;
    }

    @Test
    public void resetsPasswordWithCode() throws Exception {
        ForgetPswActivity forget = codeSent();
        fill(forget, et2, "4321");
        // Continuing with a code typed opens the reset screen and closes the first one.
        ResetPswActivity a = next(forget, tocommit_rv, ResetPswActivity.class);
        assertTrue(forget.isFinishing());
        says(RESET, "0", "");
        fill(a, et3, "abc123");
        fill(a, et4, "abc123");
        click(a, tocommit_rv);
        // The phone number and code typed on the first screen reach the reset request along with
        // the new password.
        assertEquals("13800000004 " + MD5_ABC123 + " 4321", sent(RESET, "userMobileNo", "newPassword", "code"));
        notInAddress(RESET, "newPassword", "code");
        assertEquals("修改成功", reply());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusesWrongCodeAndBadPassword() throws Exception {
        ForgetPswActivity forget = codeSent();
        // Without a code, continuing shows a toast and stays put.
        assertEquals("请输入验证码", click(forget, tocommit_rv));
        assertFalse(forget.isFinishing());
        // The server checks the code typed, with the new password.
        fill(forget, et2, "1111");
        ResetPswActivity a = next(forget, tocommit_rv, ResetPswActivity.class);
        String[][] rules = {{"abc123", "abc124", "密码不一致"}, {"ab12", "ab12", "密码不能小于6位"},
                {"abcdefg", "abcdefg", "密码必须包含字母和数字，长度6-20位"}, {"abc123", "abc123", "验证码错误"}};
        says(RESET, "1", "验证码错误");
        for (String[] rule : rules) {
            fill(a, et3, rule[0]);
            fill(a, et4, rule[1]);
            // Rows refused locally show their toast at once. Only the last row passes and needs
            // the server's reply, so the test waits for that toast instead.
            String now = click(a, tocommit_rv);
            assertEquals(rule[2], now != null ? now : reply());
        }
        // Exactly one reset request was sent, so the three rows refused locally sent nothing.
        assertEquals(1, server.requests().stream().filter(q -> q.path.equals(RESET)).count());
        assertEquals("1111", sent(RESET, "code"));
        assertFalse(a.isFinishing());
    }
}
