/*
 * Tests of the change-password screen, reached from settings after logging in as user 7. They
 * check the request, where the passwords go, and the local validation toasts shown before any
 * request.
 */
package com.qualeria.culturalVariant.mvc.view.Account;

import com.qualeria.culturalVariant.mvc.view.Me.SettingActivity;

import org.junit.Test;

import static com.qualeria.culturalVariant.R.id.*;
import static org.junit.Assert.*;

public class FixPswActivityTest extends AccountTestCase {

    static final String FIX = "/appUser/appValidatePwd.do";

    /** Opened from the settings screen, with old, new and repeated password filled in. */
    private FixPswActivity open(String old, String psw, String psw2) {
        login("7", "2");
        FixPswActivity a = next(start(SettingActivity.class), setting_fixpsw_rl,
                FixPswActivity.class);
        // The three fields take the old, new and repeated password in that order.
        fill(a, et3, old);
        fill(a, et4, psw);
        fill(a, et5, psw2);
        return a;
    }

    @Test
    public void changesPasswordFromSettings() throws Exception {
        FixPswActivity a = open("abc123", "xyz789", "xyz789");
        says(FIX, "0", "");
        click(a, tocommit_rv);
        // The old password travels as MD5_ABC123 and the new one as the fixed value expected for
        // xyz789, never as typed.
        assertEquals("7 " + MD5_ABC123 + " b930990c455d18d84f44757a4eb9756a", sent(FIX, "userId", "password", "newPassword"));
        notInAddress(FIX, "password", "newPassword");
        assertEquals("修改成功", reply());
        assertTrue(a.isFinishing());
    }

    @Test
    public void inputRulesAndRefusal() throws Exception {
        // Each row holds old, new, repeat and the expected toast, for an empty old password, a
        // mismatch, under six characters, and digits with no letter. Each row opens a fresh
        // screen.
        String[][] rules = {{"", "xyz789", "xyz789", "请输入密码"}, {"abc123", "xyz789", "xyz780", "密码不一致"},
                {"abc123", "xy78", "xy78", "密码不能小于6位"}, {"abc123", "7890123", "7890123", "密码必须包含字母和数字，长度6-20位"}};
        for (String[] rule : rules) {
            assertEquals(rule[3], click(open(rule[0], rule[1], rule[2]), tocommit_rv));
        }
        // A refusal with status 1 shows the reply's data text and keeps the screen open.
        says(FIX, "1", "原密码错误");
        FixPswActivity a = open("abc124", "xyz789", "xyz789");
        click(a, tocommit_rv);
        assertEquals("原密码错误", reply());
        assertFalse(a.isFinishing());
    }
}
