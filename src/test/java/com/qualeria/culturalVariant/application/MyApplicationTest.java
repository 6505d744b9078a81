/*
 * Checks MyApplication's kept user. The user is stored with putPref, read back with getUserinfo,
 * shared preferences and the login checks, and cleared with clearPref; the real-name and team
 * checks follow userType and teamUserSize.
 */
package com.qualeria.culturalVariant.application;

import com.google.gson.Gson;
import com.qualeria.culturalVariant.AppTestCase;
import com.qualeria.culturalVariant.entity.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyApplicationTest extends AppTestCase {

    @Test
    public void keepsReadsBackAndClearsTheUserWithItsChecks() {
        assertFalse(MyApplication.islogin());
        assertFalse(MyApplication.isRealCheck());
        assertFalse(MyApplication.isTeamCheck());

        // userType "2" makes isRealCheck true; teamUserSize "0" keeps isTeamCheck false.
        login("u1", "2"); // real-name checked, no team
        assertTrue(MyApplication.islogin());
        assertEquals("张三", MyApplication.getUserinfo().getUserName());
        assertEquals("u1", MyApplication.sharepref.getString("userid", ""));
        assertTrue(MyApplication.isRealCheck());
        assertFalse(MyApplication.isTeamCheck());
        // Already logged in, so the call returns true and starts no login screen, as the next line
        // checks.
        assertTrue(MyApplication.isloginAndToLogin(RuntimeEnvironment.getApplication(), "1", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A second putPref replaces the first user: userType "1" turns the real-name check off,
        // teamUserSize "3" turns the team check on.
        MyApplication.putPref(new Gson().fromJson("{\"userId\":\"u2\",\"userType\":\"1\",\"teamUserSize\":\"3\"}",
                UserBean.userinfo.class));
        assertEquals("u2", MyApplication.getUserinfo().getUserId());
        assertFalse(MyApplication.isRealCheck());
        assertTrue(MyApplication.isTeamCheck());

        MyApplication.clearPref();
        assertFalse(MyApplication.islogin());
        assertNull(MyApplication.getUserinfo());
        // After clearPref the stored userid is gone, so the default "" comes back.
        assertEquals("", MyApplication.sharepref.getString("userid", ""));
    }
}
