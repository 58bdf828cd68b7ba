// Stand-in for the host program's ingen.oasis.core.FindPanel: a search form that builds an SQL query.
package ingen.oasis.core;

import ingen.oasis.core.find.Criterion;
import ingen.oasis.core.find.FindQuery;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.sql.DBObject;
import istad.util.Debug;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Shows the criteria that the configuration XML names (&lt;criterion caption="..."/&gt;), in
 * the order the components were added, and joins the entered ones into a query.
 */
public abstract class FindPanel extends JPanel {
    private final LinkedHashMap<String, Criterion> shown = new LinkedHashMap<String, Criterion>();

    public FindPanel(String strConfigName, FindPanelComponents comps) {
        super(new BorderLayout());
        Set<String> captions = readCaptions(strConfigName);

        JPanel pnlCriteria = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.insets = new Insets(2, 4, 2, 4);
        for (Map.Entry<String, Criterion> entry : comps.getCriteria().entrySet()) {
            if (captions.contains(entry.getKey())) {
                shown.put(entry.getKey(), entry.getValue());
                pnlCriteria.add(entry.getValue(), gbc);
            }
        }
        gbc.weighty = 1;
        pnlCriteria.add(new JPanel(), gbc);
        add(new JScrollPane(pnlCriteria), BorderLayout.CENTER);

        // Lists are filled from the signed-in user's database; with nobody signed in they stay empty.
        UserContext context = UserLogin.getContext();
        if (context != null) {
            for (Criterion criterion : shown.values()) {
                try {
                    criterion.load(context);
                } catch (SQLException ex) {
                    Debug.log(ex);
                }
            }
        }
    }

    Set<String> readCaptions(String strConfigName) {
        Set<String> captions = new HashSet<String>();
        try (InputStream in = getClass().getResourceAsStream(strConfigName)) {
            if (in == null) {
                throw new IllegalStateException("Missing configuration " + strConfigName);
            }
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("criterion");
            for (int n = 0; n < nodes.getLength(); n++) {
                captions.add(((Element) nodes.item(n)).getAttribute("caption"));
            }
        } catch (IllegalStateException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read configuration " + strConfigName, ex);
        }
        return captions;
    }

    public UserContext getContext() {
        return UserLogin.getContext();
    }

    /** The shown criterion with this caption, or null. */
    public Criterion getCriterion(String strCaption) {
        return shown.get(strCaption);
    }

    public abstract DBObject[] doFind(UserContext context) throws SQLException;

    public abstract String getSelectList(UserContext context, String strAlias);

    public abstract String getQuery(UserContext context) throws SQLException;

    /** An extra condition the user's rights require, or null. */
    public abstract String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction,
            String strQuery) throws SQLException;

    /**
     * SELECT getSelectList FROM strTable strAlias, with a WHERE of the entered criteria (and the
     * security filter) joined by AND; no WHERE when there are none.
     */
    public FindQuery getQuery(UserContext context, String strTable, String strAlias) throws SQLException {
        String strSelect = "SELECT " + getSelectList(context, strAlias) + " FROM " + strTable + " " + strAlias;
        ArrayList<String> conditions = new ArrayList<String>();
        for (Criterion criterion : shown.values()) {
            String strCondition = criterion.getCondition(strAlias);
            if (strCondition != null) {
                conditions.add(strCondition);
            }
        }
        String strQuery = where(strSelect, conditions);
        String strFilter = getSecurityFilter(context, strAlias, "AND", strQuery);
        if (strFilter != null) {
            conditions.add(strFilter);
            strQuery = where(strSelect, conditions);
        }
        return new FindQuery(strQuery);
    }

    static String where(String strSelect, ArrayList<String> conditions) {
        return conditions.isEmpty() ? strSelect : strSelect + " WHERE " + String.join(" AND ", conditions);
    }

    /** The entered values as <find><c name="caption">value</c>...</find>, hex-encoded UTF-8. */
    public String getXML_HEX() {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("find");
            doc.appendChild(root);
            for (Map.Entry<String, Criterion> entry : shown.entrySet()) {
                String strValue = entry.getValue().getValue();
                if (strValue != null) {
                    Element el = doc.createElement("c");
                    el.setAttribute("name", entry.getKey());
                    el.setTextContent(strValue);
                    root.appendChild(el);
                }
            }
            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            tf.transform(new DOMSource(doc), new StreamResult(sw));
            StringBuilder sb = new StringBuilder();
            for (byte b : sw.toString().getBytes(StandardCharsets.UTF_8)) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot save the find criteria", ex);
        }
    }

    /** Puts back values saved by getXML_HEX; criteria it does not name, or null/blank, are cleared. */
    public void setXML_HEX(String strHex) {
        Map<String, String> values = new HashMap<String, String>();
        if (strHex != null && strHex.trim().length() > 0) {
            try {
                String str = strHex.trim();
                byte[] bytes = new byte[str.length() / 2];
                for (int n = 0; n < bytes.length; n++) {
                    bytes[n] = (byte) Integer.parseInt(str.substring(2 * n, 2 * n + 2), 16);
                }
                NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(bytes)).getElementsByTagName("c");
                for (int n = 0; n < nodes.getLength(); n++) {
                    Element el = (Element) nodes.item(n);
                    values.put(el.getAttribute("name"), el.getTextContent());
                }
            } catch (Exception ex) {
                throw new IllegalArgumentException("Cannot read the saved find criteria", ex);
            }
        }
        for (Map.Entry<String, Criterion> entry : shown.entrySet()) {
            entry.getValue().setValue(values.get(entry.getKey()));
        }
    }

    /** Gives the focus to the first criterion's field. */
    @Override
    public void requestFocus() {
        if (!shown.isEmpty()) {
            shown.values().iterator().next().requestFocus();
        }
    }
}
