// Stand-in for the host program's ingen.oasis.core.find.Criterion: the base of a find criterion.
package ingen.oasis.core.find;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.SQLException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One search criterion of a FindPanel: a caption, an entry component and an SQL pattern. In the
 * pattern $T stands for the table alias, $L for the quoted LIKE value and $A for the quoted IN
 * list of chosen IDs.
 */
public abstract class Criterion extends JPanel {
    protected final String strPattern;

    protected Criterion(String strCaption, String strPattern) {
        super(new BorderLayout(6, 0));
        this.strPattern = strPattern;
        JLabel lblCaption = new JLabel(strCaption);
        lblCaption.setVerticalAlignment(JLabel.TOP);
        lblCaption.setPreferredSize(new Dimension(110, lblCaption.getPreferredSize().height));
        add(lblCaption, BorderLayout.WEST);
    }

    /** Fills the choices from the database; nothing to fill by default. */
    public void load(UserContext context) throws SQLException {
    }

    /** The SQL condition for the table alias, or null when nothing is entered. */
    public abstract String getCondition(String strAlias);

    /** The entered value as text, or null when nothing is entered. */
    public abstract String getValue();

    /** Puts a value from getValue back; null clears the entry. */
    public abstract void setValue(String str);

    /** The component that takes the focus. */
    protected abstract JComponent getField();

    @Override
    public void requestFocus() {
        getField().requestFocus();
    }

    /** The pattern with $T replaced by the alias, then $L and $A by the given values. */
    protected String fill(String strAlias, String strLike, String strIn) {
        String str = strPattern.replace("$T", strAlias);
        if (strLike != null) {
            str = str.replace("$L", strLike);
        }
        if (strIn != null) {
            str = str.replace("$A", strIn);
        }
        return str;
    }

    /** The text as a quoted LIKE value: '*' becomes '%' and a '%' is appended. */
    public static String like(String str) {
        return DBObject.quote(str.replace('*', '%') + "%");
    }

    /** The values as a quoted IN list, e.g. ('a', 'b'). */
    public static String inList(List<String> values) {
        StringBuilder sb = new StringBuilder("(");
        for (String str : values) {
            sb.append(sb.length() > 1 ? ", " : "").append(DBObject.quote(str));
        }
        return sb.append(")").toString();
    }

    static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
