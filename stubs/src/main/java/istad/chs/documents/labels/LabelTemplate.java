// Stand-in for the host program's label sheet template: rows and columns of labels per sheet.
package istad.chs.documents.labels;

public class LabelTemplate {
    private final String strName;
    private final int nRows;
    private final int nCols;

    public LabelTemplate(String strName, int nRows, int nCols) {
        this.strName = strName;
        this.nRows = nRows;
        this.nCols = nCols;
    }

    public int getRows() {
        return nRows;
    }

    public int getCols() {
        return nCols;
    }

    public String toString() {
        return strName;
    }
}
