// Stand-in for the host program's IMessageItem: one file attached to an IMessage.
package norian.email;

import java.io.File;

public interface IMessageItem {
    /** The file to attach and its MIME type (null: guessed from the file name). */
    void setContent(String strContentType, File file);
    String getContentType();
    File getFile();
}
