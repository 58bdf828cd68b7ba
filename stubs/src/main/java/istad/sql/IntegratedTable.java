// Stand-in for the host program's istad.sql.IntegratedTable: a scrolling table of DBObject rows.
package istad.sql;

import ingen.oasis.swing.jtable.ROTableModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A JTable in a scroll pane. Rows of an ROTableModel (or DBTableModel) map back to their
 * DBObjects; a double click on a row fires the action listeners.
 */
public class IntegratedTable extends JScrollPane {
    /** Rows looked at when fitting the column widths. */
    static final int SIZE_ROWS = 20;

    private final JTable table = new JTable();
    private final ArrayList<ActionListener> listeners = new ArrayList<ActionListener>();
    private TableModel model;

    public IntegratedTable() {
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setFillsViewportHeight(true);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
                    fireOpen();
                }
            }
        });
        setViewportView(table);
    }

    public JTable getJTable() {
        return table;
    }

    /** Shows the model; null empties the table. */
    public void setModel(TableModel model) {
        this.model = model;
        table.setModel(model == null ? new DefaultTableModel() : model);
    }

    public TableModel getModel() {
        return model;
    }

    /** Sets each column's width to fit its title and the first rows' values. */
    public void rightSize() {
        for (int nCol = 0; nCol < table.getColumnCount(); nCol++) {
            TableColumn column = table.getColumnModel().getColumn(nCol);
            TableCellRenderer rndHeader = table.getTableHeader().getDefaultRenderer();
            int nWidth = rndHeader.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, nCol)
                    .getPreferredSize().width;
            for (int nRow = 0; nRow < Math.min(SIZE_ROWS, table.getRowCount()); nRow++) {
                Component cmp = table.prepareRenderer(table.getCellRenderer(nRow, nCol), nRow, nCol);
                nWidth = Math.max(nWidth, cmp.getPreferredSize().width);
            }
            column.setPreferredWidth(nWidth + 12);
        }
    }

    /** The first selected row's object, or null when none is selected. */
    public DBObject getSelectedDBObject() {
        DBObject[] dbos = getSelectedDBObjects();
        return dbos.length > 0 ? dbos[0] : null;
    }

    /** The selected rows' objects in view order; empty when none or the model has no objects. */
    public DBObject[] getSelectedDBObjects() {
        ArrayList<DBObject> al = new ArrayList<DBObject>();
        if (model instanceof ROTableModel) {
            for (int nRow : table.getSelectedRows()) {
                al.add(((ROTableModel) model).getRowDBObject(table.convertRowIndexToModel(nRow)));
            }
        }
        return al.toArray(new DBObject[0]);
    }

    /** The shown columns in their shown order, over the shown rows; null when no model is set. */
    public TableModel getProjectionModel() {
        final TableModel mdl = model;
        if (mdl == null) {
            return null;
        }
        return new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return table.getRowCount();
            }

            @Override
            public int getColumnCount() {
                return table.getColumnCount();
            }

            @Override
            public String getColumnName(int nCol) {
                return table.getColumnName(nCol);
            }

            @Override
            public Class<?> getColumnClass(int nCol) {
                return table.getColumnClass(nCol);
            }

            @Override
            public Object getValueAt(int nRow, int nCol) {
                return mdl.getValueAt(table.convertRowIndexToModel(nRow), table.convertColumnIndexToModel(nCol));
            }
        };
    }

    /** The listener is told when a row is double-clicked. */
    public void addActionListener(ActionListener listener) {
        listeners.add(listener);
    }

    void fireOpen() {
        ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Open");
        for (ActionListener listener : new ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(ae);
        }
    }
}
