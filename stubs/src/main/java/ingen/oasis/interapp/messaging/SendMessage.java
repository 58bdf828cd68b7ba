// Stand-in for the host program's SendMessage: writes a message as a MIME .eml file into the outbox.
package ingen.oasis.interapp.messaging;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import istad.chs.UserContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import norian.email.IAddress;
import norian.email.IMessage;
import norian.email.IMessageItem;

/**
 * "Sending" is writing the message into the folder named by the setting host.outbox (default
 * ./outbox). With an attachment factory the sent message is also filed under that record.
 */
public class SendMessage {
    /** The attachments' Description column holds at most 32 characters (cf. PersonBubble). */
    static final int DESCRIPTION_LENGTH = 32;

    static SendMessage instance = new SendMessage();

    public static SendMessage getInstance() {
        return instance;
    }

    /**
     * Asks for the subject and text in a modal ComposeDialog, then sends; Cancel sends nothing.
     * bUnused is false at every call in the module and is not used here.
     */
    public void sendMessage(Component cmp, boolean bUnused, UserContext context, Object oUnused,
            IAttachmentFactory fact, IMessage msg) throws Exception {
        ComposeDialog dlg = new ComposeDialog(cmp, msg);
        if (dlg.activate())
            sendMessage(context, oUnused, fact, msg);
    }

    /** Writes the message as a new .eml file in the outbox and returns that file. */
    public File sendMessage(UserContext context, Object oUnused, IAttachmentFactory fact, IMessage msg)
            throws Exception {
        MimeMessage mm = new MimeMessage(Session.getInstance(new Properties()));
        IAddress from = msg.getFrom();
        if (from != null && !isBlank(from.getEMail()))
            mm.setFrom(new InternetAddress(from.getEMail()));
        if (msg.getTo().isEmpty())
            throw new Exception("The message has no recipient.");
        for (IAddress to : msg.getTo()) {
            if (isBlank(to.getEMail()))
                throw new Exception("No e-mail address for " + to.getFullName());
            mm.addRecipient(javax.mail.Message.RecipientType.TO, new InternetAddress(to.getEMail()));
        }
        mm.setSubject(msg.getSubject(), "UTF-8");
        mm.setSentDate(new Date());

        String strType = msg.getContentType() == null ? "text/plain" : msg.getContentType();
        String strText = msg.getContent() == null ? "" : msg.getContent();
        MimeMultipart mp = new MimeMultipart();
        MimeBodyPart body = new MimeBodyPart();
        body.setContent(strText, strType + "; charset=UTF-8");
        mp.addBodyPart(body);
        for (IMessageItem item : msg.getItems()) {
            MimeBodyPart part = new MimeBodyPart();
            part.attachFile(item.getFile(), item.getContentType(), null);
            mp.addBodyPart(part);
        }
        mm.setContent(mp);
        mm.saveChanges();

        File dir = new File(System.getProperty("host.outbox", "outbox"));
        dir.mkdirs();
        File file = File.createTempFile("mail-", ".eml", dir);
        try (OutputStream out = new FileOutputStream(file)) {
            mm.writeTo(out);
        }

        if (fact != null) {
            String strSubject = msg.getSubject() == null ? "" : msg.getSubject();
            IAttachment att = fact.newAttachment(context);
            att.setDescription(strSubject.length() > DESCRIPTION_LENGTH
                    ? strSubject.substring(0, DESCRIPTION_LENGTH) : strSubject);
            att.setNote(stripTags(strText));
            att.setFileName(file.getAbsolutePath());
            att.save(context.getAnyConnection());
            context.commit();
        }
        return file;
    }

    static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** The text of an HTML body: tags removed, common entities decoded. */
    static String stripTags(String str) {
        return str.replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    /**
     * Small modal compose dialog: the recipients, a subject field (named "tfSubject") and a text
     * area (named "taText"). Send puts them into the message as text/plain; Cancel changes nothing.
     */
    public static class ComposeDialog extends JDialog {
        IMessage msg;
        boolean bSend;
        JTextField tfTo = new JTextField(30);
        JTextField tfSubject = new JTextField(30);
        JTextArea taText = new JTextArea(12, 40);
        JButton cmdSend = new JButton("Send");
        JButton cmdCancel = new JButton("Cancel");

        public ComposeDialog(Component cmp, IMessage msg) {
            super(istad.swing.GUI.windowOf(cmp),
                    "Send e-mail", ModalityType.APPLICATION_MODAL);
            this.msg = msg;
            StringBuilder sb = new StringBuilder();
            for (IAddress to : msg.getTo())
                sb.append(sb.length() > 0 ? ", " : "").append(to.getFullName()).append(" <").append(to.getEMail()).append(">");
            tfTo.setText(sb.toString());
            tfTo.setEditable(false);
            tfTo.setName("tfTo");
            tfSubject.setText(msg.getSubject());
            tfSubject.setName("tfSubject");
            taText.setText(msg.getContent());
            taText.setName("taText");
            taText.setLineWrap(true);
            taText.setWrapStyleWord(true);

            JPanel pnlLabels = new JPanel(new GridLayout(2, 1));
            pnlLabels.add(new JLabel("To: "));
            pnlLabels.add(new JLabel("Subject: "));
            JPanel pnlFields = new JPanel(new GridLayout(2, 1));
            pnlFields.add(tfTo);
            pnlFields.add(tfSubject);
            JPanel pnlTop = new JPanel(new BorderLayout());
            pnlTop.add(pnlLabels, BorderLayout.WEST);
            pnlTop.add(pnlFields, BorderLayout.CENTER);
            JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            pnlButtons.add(cmdSend);
            pnlButtons.add(cmdCancel);
            cmdSend.addActionListener(e -> send());
            cmdCancel.addActionListener(e -> dispose());

            getContentPane().add(pnlTop, BorderLayout.NORTH);
            getContentPane().add(new JScrollPane(taText), BorderLayout.CENTER);
            getContentPane().add(pnlButtons, BorderLayout.SOUTH);
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            pack();
            setLocationRelativeTo(cmp);
        }

        void send() {
            msg.setSubject(tfSubject.getText());
            msg.setContent("text/plain", taText.getText());
            bSend = true;
            dispose();
        }

        /** Shows the dialog until it is closed; true when Send was pressed. */
        public boolean activate() {
            setVisible(true);
            return bSend;
        }
    }
}
