// Stand-in for the host program's norian.html.editor.HTMLEditorPanel: an HTML text editor.
package norian.html.editor;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class HTMLEditorPanel extends JPanel {
    private final JEditorPane edHTML = new JEditorPane();

    public HTMLEditorPanel() {
        super(new BorderLayout());
        edHTML.setContentType("text/html");
        add(new JScrollPane(edHTML), BorderLayout.CENTER);
    }

    public void setHTML(String str) {
        edHTML.setText(str);
    }

    public String getHTML() {
        return edHTML.getText();
    }

    /** Inserts plain text at the caret. */
    public void insertText(String str) {
        Document doc = edHTML.getDocument();
        int nPos = Math.max(0, Math.min(edHTML.getCaretPosition(), doc.getLength()));
        try {
            doc.insertString(nPos, str, null);
        }
        catch (BadLocationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        edHTML.setEnabled(b);
    }
}
