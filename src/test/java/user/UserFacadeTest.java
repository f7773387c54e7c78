/*
 * Checks that UserManager's static methods read login state and rights from the user stored
 * through UserManager.setUser. A RightsInfo with a user id, a ticket and per-right end dates is
 * stored. The test then queries login state, rights that are active, expired or absent, and a
 * right's value, and finally clears the user with null.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.user.model.RightsInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The static facade answers from the engine's stored user, through its provider. */
@RunWith(RobolectricTestRunner.class)
public class UserFacadeTest {

    /**
     * Formats today plus the given number of days as yyyy-MM-dd in the default locale; the long
     * factor keeps the product from overflowing int, e.g. 10 days is 864,000,000 ms ahead.
     */
    private static String daysFromNow(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    @Test
    public void loginStateAndRightsComeFromTheStoredUser() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any user is stored the facade reports logged out and refuses every right.
        assertFalse(UserManager.isLoggedIn(context));
        assertFalse(UserManager.hasRight(context, "1002"));

        RightsInfo rights = new RightsInfo();
        rights.userId = "10001";
        rights.ticket = "t";
        rights.endDates = new HashMap<>();
        // Right 1002 ends ten days from now and 1003 ended two days ago, so only 1002 is active.
        rights.endDates.put("1002", daysFromNow(10));
        rights.endDates.put("1003", daysFromNow(-2));
        UserManager.setUser(context, rights);

        assertTrue(UserManager.isLoggedIn(context));
        assertTrue(UserManager.hasRight(context, "1002"));
        assertFalse("an expired right stays refused", UserManager.hasRight(context, "1003"));
        // A right absent from the end dates, such as 303, is refused.
        assertFalse(UserManager.hasRight(context, "303"));
        // An expired right's value reads as 0.
        assertEquals(0, UserManager.getRightValue(context, "1003"));

        // Storing null clears the user, so login state goes back to false.
        UserManager.setUser(context, null);
        assertFalse(UserManager.isLoggedIn(context));
    }
}
