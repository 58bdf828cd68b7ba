// Stand-in for the host program's Message: an e-mail filed under a record when it is sent.
package ingen.oasis.interapp.messaging;

import ingen.oasis.swing.attachments.IAttachmentFactory;

import istad.chs.UserContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import norian.email.IAddress;
import norian.email.IMessage;
import norian.email.IMessageItem;

public class Message implements IMessage {
    UserContext context;
    IAddress from;
    ArrayList<IAddress> alTo = new ArrayList<IAddress>();
    String strSubject;
    String strContentType;
    String strContent;
    ArrayList<IMessageItem> alItems = new ArrayList<IMessageItem>();

    /**
     * From starts as the context's signed-in user (setFrom replaces it); fact, the record the sent
     * message is filed under, is handed to SendMessage by the caller.
     */
    public Message(UserContext context, IAttachmentFactory fact) {
        this.context = context;
        this.from = context.getUser();
    }

    public UserContext getContext() {
        return context;
    }

    public void setFrom(IAddress from) {
        this.from = from;
    }

    public IAddress getFrom() {
        return from;
    }

    public void addTo(IAddress to) {
        alTo.add(to);
    }

    public List<IAddress> getTo() {
        return alTo;
    }

    public void setSubject(String strSubject) {
        this.strSubject = strSubject;
    }

    public String getSubject() {
        return strSubject;
    }

    public void setContent(String strContentType, String strContent) {
        this.strContentType = strContentType;
        this.strContent = strContent;
    }

    public String getContentType() {
        return strContentType;
    }

    public String getContent() {
        return strContent;
    }

    public IMessageItem addItem() {
        Item item = new Item();
        alItems.add(item);
        return item;
    }

    public List<IMessageItem> getItems() {
        return alItems;
    }

    static class Item implements IMessageItem {
        String strContentType;
        File file;

        public void setContent(String strContentType, File file) {
            this.strContentType = strContentType;
            this.file = file;
        }

        public String getContentType() {
            return strContentType;
        }

        public File getFile() {
            return file;
        }
    }
}
