// Stand-in for the host program's ingen.oasis.swing.jtable.ROTableModel: a read-only table of DBObject rows.
package ingen.oasis.swing.jtable;

import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.swing.jtable.TextEditor;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * One row per DBObject, one column per DBOColumn in the order they were added. Field columns show
 * the row's value of a field; other columns compute their value from the row.
 */
public class ROTableModel extends AbstractTableModel {
    private final UserContext context;
    private final DBObject[] data;
    private final ArrayList<DBOColumn> columns = new ArrayList<DBOColumn>();

    public ROTableModel(UserContext context, DBObject[] data) {
        this.context = context;
        this.data = (data == null ? new DBObject[0] : data);
    }

    /** One column: a name (its title) and the value for each row. */
    public abstract class DBOColumn {
        private final String strName;
        /** The editor class the host would edit the column with; read-only here, so only kept. */
        protected Class<?> editorClass;

        public DBOColumn(String strName, Class<?> editorClass, String strFormat) {
            this.strName = strName;
            this.editorClass = editorClass;
        }

        public String getName() {
            return strName;
        }

        /** The class of the column's values. */
        public Class<?> getColumnClass() {
            return Object.class;
        }

        public abstract Object getValueAt(int nRow);
    }

    /** A column showing one field of the row (DBObject.getObject). */
    class FieldColumn extends DBOColumn {
        private final String strField;
        private final Class<?> valueClass;

        FieldColumn(String strTitle, String strField, Class<?> valueClass) {
            super(strTitle, TextEditor.class, "");
            this.strField = strField;
            this.valueClass = valueClass;
        }

        @Override
        public Class<?> getColumnClass() {
            return valueClass;
        }

        @Override
        public Object getValueAt(int nRow) {
            DBObject dbo = getRowDBObject(nRow);
            return dbo == null ? null : dbo.getObject(strField);
        }
    }

    public UserContext getContext() {
        return context;
    }

    public DBObject getRowDBObject(int nRow) {
        return data[nRow];
    }

    public void addColumn(DBOColumn column) {
        columns.add(column);
        fireTableStructureChanged();
    }

    public void addTextField(String strName) {
        addTextField(strName, strName);
    }

    public void addTextField(String strTitle, String strField) {
        addColumn(new FieldColumn(strTitle, strField, Object.class));
    }

    public void addDateField(String strName) {
        addDateField(strName, strName);
    }

    public void addDateField(String strTitle, String strField) {
        addColumn(new FieldColumn(strTitle, strField, Date.class));
    }

    public void addNumberField(String strName) {
        addColumn(new FieldColumn(strName, strName, Number.class));
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int nColumn) {
        return columns.get(nColumn).getName();
    }

    @Override
    public Class<?> getColumnClass(int nColumn) {
        return columns.get(nColumn).getColumnClass();
    }

    @Override
    public Object getValueAt(int nRow, int nColumn) {
        return columns.get(nColumn).getValueAt(nRow);
    }
}
