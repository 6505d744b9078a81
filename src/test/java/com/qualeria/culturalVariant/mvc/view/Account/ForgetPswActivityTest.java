package com.qualeria.culturalVariant.mvc.view.Account;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.qualeria.culturalVariant.R.id.*;
import static org.junit.Assert.*;

public class ForgetPswActivityTest extends AccountTestCase {

    static final String SEND = "/appUser/editTerminalUserByMobile.do", RESET = "/appUser/editTerminalUserByPwd.do";

    /** Opened from the login screen, the code 4321 sent to 13800000004. */
    private ForgetPswActivity codeSent() throws Exception {
        ForgetPswActivity a = next(start(LoginPswActivity.class), forget_psw_rv,
                ForgetPswActivity.class);
        says(SEND, "0", "4321");
        fill(a, et1, "13800000004");
        click(a, send_msg_rv);
        assertEquals("13800000004", sent(SEND, "userMobileNo"));
        assertEquals("短信发送成功，请查收", reply());
        return a;
    }

    @Test
    public void resetsPasswordWithCode() throws Exception {
        ForgetPswActivity forget = codeSent();
        fill(forget, et2, "4321");
        ResetPswActivity a = next(forget, tocommit_rv, ResetPswActivity.class);
        assertTrue(forget.isFinishing());
        says(RESET, "0", "");
        fill(a, et3, "abc123");
        fill(a, et4, "abc123");
        click(a, tocommit_rv);
        assertEquals("13800000004 " + MD5_ABC123 + " 4321", sent(RESET, "userMobileNo", "newPassword", "code"));
        assertEquals("修改成功", reply());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusesWrongCodeAndBadPassword() throws Exception {
        ForgetPswActivity forget = codeSent();
        fill(forget, et2, "1111");
        assertEquals("验证码错误", click(forget, tocommit_rv));
        assertFalse(forget.isFinishing());

        ResetPswActivity a = Robolectric.buildActivity(ResetPswActivity.class,
                new Intent().putExtra("tel", "13800000004").putExtra("code", "4321")).setup().get();
        String[][] rules = {{"abc123", "abc124", "密码不一致"}, {"ab12", "ab12", "密码不能小于6位"},
                {"abcdefg", "abcdefg", "密码必须包含字母和数字，长度6-20位"}, {"abc123", "abc123", "验证码已过期"}};
        says(RESET, "1", "验证码已过期");
        for (String[] rule : rules) {
            fill(a, et3, rule[0]);
            fill(a, et4, rule[1]);
            String now = click(a, tocommit_rv);
            assertEquals(rule[2], now != null ? now : reply());
        }
        assertEquals(1, server.requests().stream().filter(q -> q.path.equals(RESET)).count());
        assertFalse(a.isFinishing());
    }
}
