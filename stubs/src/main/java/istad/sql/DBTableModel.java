// Stand-in for the host program's istad.sql.DBTableModel: a table of DBObject rows by field position.
package istad.sql;

import ingen.oasis.swing.jtable.ROTableModel;
import istad.swing.jtable.TextEditor;

/**
 * A read-only table whose columns show fields by their position in the row class's column order.
 */
public class DBTableModel extends ROTableModel {

    public DBTableModel(DBObject[] data) {
        super(null, data);
    }

    /** A column showing the field at a position (DBObject.get(int)). */
    public class Column extends DBOColumn {
        private final int nField;

        Column(String strCaption, int nField) {
            super(strCaption, TextEditor.class, "");
            this.nField = nField;
        }

        /** Sets the class the host would edit the column with (e.g. TextEditor.class). */
        public void setColumnClass(Class<?> cls) {
            editorClass = cls;
        }

        @Override
        public Object getValueAt(int nRow) {
            DBObject dbo = getRowDBObject(nRow);
            return dbo == null ? null : dbo.get(nField);
        }
    }

    public Column addColumn(String strCaption, int nField) {
        Column column = new Column(strCaption, nField);
        addColumn(column);
        return column;
    }
}
