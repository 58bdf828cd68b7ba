// Stand-in for the host program's istad.chs.UserLogin: hands out the signed-in user's context.
package istad.chs;

import java.awt.Component;
import java.sql.SQLException;

public class UserLogin {
    private static UserContext context;

    public static void login(UserContext ctx) {
        context = ctx;
    }

    /** The signed-in context after checking the right; app -1 checks nothing. */
    public static UserContext getContext(Component cmp, int nApp, int nRight) throws SQLException, NoAccessException {
        if (context == null)
            throw new SQLException("Nobody is signed in.");
        if (nApp != -1)
            context.tryAccess(nApp, nRight);
        return context;
    }

    public static UserContext getContext() {
        return context;
    }
}
