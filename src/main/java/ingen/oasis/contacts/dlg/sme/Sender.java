/*
 * Sends one HTML email to each sendable contact of a SendMultipleEmails dialog and is meant to run
 * on its own thread. run reads the context, body, attachment files and contacts from the dialog
 * once. For each contact it fills the name placeholders, builds a Message and hands it to
 * SendMessage, then records the outcome on that contact. A failure on one contact is logged and
 * stored on it without stopping the loop.
 */
package ingen.oasis.contacts.dlg.sme;

import ingen.oasis.contacts.dlg.SendMultipleEmails;
import ingen.oasis.interapp.messaging.Message;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import istad.chs.UserContext;
import istad.util.Debug;
import istad.util.StringExtras;

import java.io.File;
import java.util.ArrayList;

import norian.email.IMessage;

public class Sender implements Runnable {

    SendMultipleEmails sme;

    public Sender(SendMultipleEmails sme) {
        this.sme = sme;
    }

    public void run() {
        try {
            UserContext context = sme.getContext();

            // Counter for the progress text, starting at 1: the third of five contacts shows
            // "Sending 3/5". It is incremented after the try/catch, so a failed contact still
            // advances it.
            int nItem = 1;

            String strMessage = sme.getHTMLText();

            ArrayList<File> alFiles = sme.getAttachments();

            ArrayList<Contact> al = sme.getSendable();

            for (Contact c : al) {
                try {
                    sme.setStatus("Sending " + nItem + "/" + al.size());
                    // Each contact starts from the unmodified template, so placeholders filled for
                    // one contact are not carried into the next.
                    String strThisMessage = strMessage;

                    strThisMessage = StringExtras.replaceAll(strThisMessage, "{FullName}", c.getAddress().getFullName());
                    strThisMessage = StringExtras.replaceAll(strThisMessage, "{CompanyName}", c.getAddress().getCompanyName());
                    strThisMessage = StringExtras.replaceAll(strThisMessage, "{FirstName}", c.getAddress().getFirstName());
                    strThisMessage = StringExtras.replaceAll(strThisMessage, "{LastName}", c.getAddress().getLastName());

                    IAttachmentFactory fact = null;
                    // The address is used as the attachment factory only when the dialog asks to
                    // save attachments and the address implements IAttachmentFactory. Otherwise
                    // null goes to both Message and sendMessage.
                    if (sme.isSaveAttachment() && (c.getAddress() instanceof IAttachmentFactory)) {
                        fact = (IAttachmentFactory)c.getAddress();
                    }

                    IMessage msg = new Message(context, fact);
                    msg.setFrom(context.getUser());
                    msg.addTo(c.getAddress());
                    msg.setSubject(sme.getSubject());
                    msg.setContent("text/html", strThisMessage);
                    // The same files are attached to every message. A null list means no
                    // attachments.
                    if (alFiles != null) {
                        for (File f : alFiles) {
                            msg.addItem().setContent(null, f);
                        }
                    }

                    SendMessage.getInstance().sendMessage(context, null, fact, msg);

                    c.setStatus("EMail sent.");
                    // Only a send that did not throw clears the flag. A contact whose send threw
                    // keeps it and gets an error status instead.
                    c.setSendable(false);
                }
                catch (Exception exSend) {
                    Debug.log(exSend);
                    c.setStatus("Error: " + exSend);
                }

                nItem++;
            }
        }
        catch (Exception ex) {
            Debug.log(ex);
        }

        // Runs after the loop ends or after a setup step throws, clearing the progress text.
        sme.setStatus(null);
    }
}
