// Stand-in for the host program's ingen.oasis.core.PanelListing: a list panel with task bar and tool bar.
package ingen.oasis.core;

import istad.chs.Panel;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.sql.DBObject;
import istad.sql.IntegratedTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Left: the task bar, built from the configuration XML next to the subclass, one component per
 * &lt;feature class="..." parameter="..." indent="0" admin="false"/&gt;; link="true" makes the
 * feature's plain link instead of asking the feature for its component. Top: Open, Find,
 * Refresh, Delete and Print. Centre: the table or the alternate content. Bottom: the status.
 */
public abstract class PanelListing extends Panel implements IPanelListing {
    private final JPanel pnlTaskBar = new JPanel(new GridBagLayout());
    private final Map<String, Component> taskComponents = new LinkedHashMap<String, Component>();
    private final Map<String, JButton> toolButtons = new LinkedHashMap<String, JButton>();
    private final JLabel lblStatus = new JLabel(" ");
    private final IntegratedTable table = new IntegratedTable();
    private JComponent cmpCenter = table;

    public PanelListing(String strConfigName) {
        setLayout(new BorderLayout());

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        addToolButton(toolBar, "Open", this::CMDOpen);
        addToolButton(toolBar, "Find", this::CMDFind);
        addToolButton(toolBar, "Refresh", this::CMDRefresh);
        addToolButton(toolBar, "Delete", this::CMDDelete);
        addToolButton(toolBar, "Print", this::CMDPrint).setEnabled(hasReportsAccess());
        add(toolBar, BorderLayout.NORTH);

        pnlTaskBar.setBackground(new Color(222, 236, 255));
        buildTaskBar(strConfigName);
        JScrollPane spTaskBar = new JScrollPane(pnlTaskBar, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(spTaskBar, BorderLayout.WEST);

        lblStatus.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        add(lblStatus, BorderLayout.SOUTH);

        table.addActionListener(e -> CMDOpen());
        add(table, BorderLayout.CENTER);
    }

    JButton addToolButton(JToolBar toolBar, String strCaption, Runnable cmd) {
        JButton cmdButton = new JButton(strCaption);
        cmdButton.addActionListener(e -> cmd.run());
        toolBar.add(cmdButton);
        toolButtons.put(strCaption, cmdButton);
        return cmdButton;
    }

    void buildTaskBar(String strConfigName) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        gbc.insets = new Insets(2, 4, 2, 4);

        try (InputStream in = getClass().getResourceAsStream(strConfigName)) {
            if (in == null) {
                throw new IllegalStateException("Missing configuration " + strConfigName);
            }
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("feature");
            for (int n = 0; n < nodes.getLength(); n++) {
                Element el = (Element) nodes.item(n);
                String strClass = el.getAttribute("class");
                String strParameter = el.getAttribute("parameter");
                String strIndent = el.getAttribute("indent");
                int nIndent = strIndent.length() == 0 ? 0 : Integer.parseInt(strIndent.trim());
                FeatureWrapper feature = FeatureRegistry.getInstance().getFeature(strClass);
                Component cmp = Boolean.parseBoolean(el.getAttribute("link"))
                        ? feature.createLink(this, strParameter, nIndent) : feature.getComponent(this, strParameter, nIndent);
                if (cmp != null) {
                    if (Boolean.parseBoolean(el.getAttribute("admin"))) {
                        cmp.setEnabled(hasAdminAccess());
                    }
                    taskComponents.put(strClass + "/" + strParameter, cmp);
                    pnlTaskBar.add(cmp, gbc);
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read configuration " + strConfigName, ex);
        }
        gbc.weighty = 1;
        JPanel pnlFill = new JPanel();
        pnlFill.setOpaque(false);
        pnlTaskBar.add(pnlFill, gbc);
    }

    /**
     * The task bar component built for this feature (full class name, or the simple name) and
     * parameter; null when there is none.
     */
    public Component getTaskComponent(String strFeature, String strParameter) {
        for (Map.Entry<String, Component> entry : taskComponents.entrySet()) {
            String strKey = entry.getKey();
            String strClass = strKey.substring(0, strKey.lastIndexOf('/'));
            String strParam = strKey.substring(strKey.lastIndexOf('/') + 1);
            if ((strClass.equals(strFeature) || strClass.endsWith("." + strFeature)) && strParam.equals(strParameter)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** The tool bar button with this caption (Open, Find, Refresh, Delete, Print). */
    public JButton getToolButton(String strCaption) {
        return toolButtons.get(strCaption);
    }

    public String getStatus() {
        return lblStatus.getText();
    }

    public UserContext getContext() {
        return UserLogin.getContext();
    }

    public IntegratedTable getTable() {
        return table;
    }

    /** The selected rows' objects; empty when none is selected or the table is not shown. */
    public DBObject[] getSelected() {
        if (cmpCenter != table) {
            return new DBObject[0];
        }
        return table.getSelectedDBObjects();
    }

    public abstract void setData(DBObject[] dbos, String strStatus);

    /** Shows the table with this model and the status. */
    public void setData(TableModel model, String strStatus) {
        onEDT(() -> {
            table.setModel(model);
            table.rightSize();
            showCenter(table);
            lblStatus.setText(strStatus == null || strStatus.length() == 0 ? " " : strStatus);
        });
    }

    /** Shows cmp in place of the table (whose model is cleared). */
    public void setAlternateContent(JComponent cmp) {
        onEDT(() -> {
            table.setModel(null);
            showCenter(cmp);
        });
    }

    void showCenter(JComponent cmp) {
        if (cmpCenter != cmp) {
            remove(cmpCenter);
            cmpCenter = cmp;
            add(cmp, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /** Runs the Swing change on the event thread, waiting for it when called from another thread. */
    static void onEDT(Runnable run) {
        if (SwingUtilities.isEventDispatchThread()) {
            run.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(run);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        }
    }

    public void CMDOpen() {
    }

    public void CMDFind() {
    }

    public void CMDRefresh() {
    }

    public void CMDDelete() {
    }

    public void CMDPrint() {
    }

    protected boolean hasReportsAccess() {
        return true;
    }

    protected boolean hasAdminAccess() {
        return true;
    }
}
