// Stand-in for the host program's start: opens the database, signs the user in and shows the Contacts panel.
package ingen.oasis.core;

import ingen.oasis.contacts.Boot;
import ingen.oasis.contacts.Contacts_Application;

import istad.chs.UserContext;
import istad.chs.UserLogin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Settings (system properties): host.db, the JDBC URL of the database; host.user, the user signed in.
 */
public class Host {
    public static void main(String[] args) throws Exception {
        UserContext context = open(System.getProperty("host.db", "jdbc:h2:./contacts-db;IGNORECASE=TRUE"),
                System.getProperty("host.user", "admin"));
        SwingUtilities.invokeLater(() -> show(context));
    }

    /** Opens the database, creates the tables from schema.sql when they are missing and signs the user in. */
    public static UserContext open(String strURL, String strUser) throws SQLException, IOException {
        Connection conn = DriverManager.getConnection(strURL);
        try (ResultSet res = conn.getMetaData().getTables(null, null, "CHSC_CONTACTS", null)) {
            if (!res.next()) {
                try (InputStream in = Boot.class.getResourceAsStream("schema.sql"); Statement st = conn.createStatement()) {
                    for (String strSQL : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";"))
                        if (!strSQL.isBlank())
                            st.execute(strSQL);
                }
            }
        }
        UserContext context = new UserContext(conn, strUser);
        UserLogin.login(context);
        return context;
    }

    /** Boots the module and shows its panel in a frame, unless the user lacks the application's right. */
    public static JFrame show(UserContext context) {
        new Boot().registerFeatures(new BootSequence());
        Contacts_Application app = new Contacts_Application();
        if (!app.hasSecurity(context)) {
            JOptionPane.showMessageDialog(null, "No access to " + app.getDisplayName() + ".");
            return null;
        }
        JFrame frm = new JFrame(app.getDisplayName());
        frm.setIconImage(app.getIcon(32).getImage());
        frm.getContentPane().add(app.getPanel());
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frm.setSize(1100, 700);
        frm.setVisible(true);
        return frm;
    }
}
