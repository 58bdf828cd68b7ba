// Stand-in for the host program's IMessage: an e-mail message being put together.
package norian.email;

import java.util.List;

public interface IMessage {
    void setFrom(IAddress from);
    IAddress getFrom();

    void addTo(IAddress to);
    List<IAddress> getTo();

    void setSubject(String strSubject);
    String getSubject();

    /** The body text and its MIME type, e.g. ("text/html", html). */
    void setContent(String strContentType, String strContent);
    String getContentType();
    String getContent();

    /** Adds an empty attachment item; fill it with setContent. */
    IMessageItem addItem();
    List<IMessageItem> getItems();
}
