/*
 * Builds a Swing window for writing one HTML email and sending it to many addresses at once.
 * activate creates the frame, fills it through setValues with one contact row per address, and
 * shows it. Send All starts a background thread running a Sender built with this frame, which
 * exposes public getters for the subject, HTML body, attachment files, sendable contacts and
 * save-attachment flag, plus setStatus to lock or unlock the controls. The subject and body can be
 * saved and reopened as note clips under NOTE_PATH, and the clip last saved or opened is kept in
 * the clip field.
 */
package ingen.oasis.contacts.dlg;

import ingen.oasis.contacts.dlg.sme.Contact;
import ingen.oasis.contacts.dlg.sme.ItemLink;
import ingen.oasis.contacts.dlg.sme.Sender;

import istad.chs.UserContext;
import istad.chs.swing.CHSC_NOTE_CLIP;
import istad.swing.Question;
import istad.swing.SelectOne;
import istad.util.Preferences;
import istad.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import norian.email.IAddress;
import norian.html.editor.HTMLEditorPanel;
import norian.swing.FileDialog;
import norian.swing.Message;
import norian.swing.Position;

/**
 * The layout comes from initComponents, and the content comes from setValues or from opening a
 * saved template.
 */
public class SendMultipleEmails extends JFrame {

   /**
    * Set only by setValues, and save, open and close all rely on it for the connection, commit and
    * user id, so setValues must run before any of them.
    */
   UserContext  context;
   /**
    * Holds the current send thread, and send checks it so that only one send runs at a time.
    */
   Thread       th;
   /**
    * Stays null until a save or open succeeds, and after that every save writes to this clip
    * instead of looking one up by name.
    */
   CHSC_NOTE_CLIP clip   = null;

   /**
    * Path key under which templates are both saved and listed.
    */
   static final String NOTE_PATH = "contacts.SendMultipleEmails";

   /**
    * setValues runs before sizing, and the fixed 640x480 size replaces the size that pack chose in
    * the constructor before the frame is centred on cmp's window.
    */
   public static void activate(Component cmp, UserContext context, ArrayList<IAddress> addrs) {

      SendMultipleEmails frm = new SendMultipleEmails();
      frm.setValues(context, addrs);
      frm.setSize(640, 480);
      Position.centerWindowOnWindow(frm, cmp);
      frm.setVisible(true);
   }

   /**
    * Fills in the subject placeholder, puts the user's address in the read-only From field, builds
    * the starting body and adds the recipient rows, so calling it twice adds a second set of rows.
    */
   public void setValues(UserContext context, ArrayList<IAddress> addrs) {

      this.context = context;

      tfSubject.setText("Subject ...");
      tfFrom.setText(context.getUser().getEMail());

      String strBody = "<HTML><BODY><P>Message ...";
      // The signature preference is read twice, once for the blank test and once for its text, and
      // a blank or missing signature leaves the body as the bare placeholder.
      if (!StringExtras.isBlankNULL(Preferences.get("istad_swing_Message_Signature"))) {

         strBody += "<br /><br />" + Preferences.get("istad_swing_Message_Signature");
         // The whole body built so far is converted, so a signature "A\r\nB" becomes "A<br />B";
         // because "\r\n" is tried first, a Windows line break turns into one break, not two.
         strBody = strBody.replaceAll("(\r\n|\n)", "<br />");
      }

      strBody += "</P></BODY></HTML>";
      ed.setHTML(strBody);

      // Each address becomes its own Contact row in list order, and duplicate addresses are not
      // merged.
      for (IAddress addr : addrs)
         pnlTo.add(new Contact(addr));
   }

   public UserContext getContext() {
      return context;
   }

   public boolean isSaveAttachment() {
      return cbSaveAttachment.isSelected();
   }

   public String getSubject() {
      return tfSubject.getText();
   }

   public String getHTMLText() {
      return ed.getHTML();
   }

   /**
    * Walks the attachment panel's children in display order and keeps only ItemLink rows, so it
    * returns an empty list when nothing is attached.
    */
   public ArrayList<File> getAttachments() {

      ArrayList<File> al = new ArrayList<File>();

      for (Component cmp : pnlMessageAttachments.getComponents()) {
         if (cmp instanceof ItemLink) {
            ItemLink ilk = (ItemLink) cmp;
            al.add(ilk.getFile());
         }
      }
      return al;
   }

   /**
    * A null status restores the controls and the button label; any other text locks subject, body
    * and button and shows that text on the button, while From stays disabled either way.
    */
   public void setStatus(String str) {

      if (str == null) {
         cmdSendAll.setEnabled(true);
         tfSubject.setEnabled(true);
         ed.setEnabled(true);
         cmdSendAll.setText("Send All");
      }

      else {
         cmdSendAll.setEnabled(false);
         tfSubject.setEnabled(false);
         ed.setEnabled(false);
         cmdSendAll.setText(str);

      }
   }

   /**
    * Keeps pnlTo's order and includes only Contact rows that report themselves as sendable, so an
    * empty list is possible.
    */
   public ArrayList<Contact> getSendable() {

      ArrayList<Contact> al = new ArrayList<Contact>();

      for (Component cmp : pnlTo.getComponents()) {
         if (cmp instanceof Contact) {
            Contact c = (Contact) cmp;
            if (c.isSendable())
               al.add(c);
         }
      }
      return al;
   }

   /**
    * initComponents must come first because it creates mbar, and context stays null until
    * setValues is called.
    */
   public SendMultipleEmails() {
      initComponents();
      setJMenuBar(mbar);
   }

   public void send() {

      // A new thread starts only when none exists or the last one has finished, so a second
      // request during a send is ignored.
      if (th == null || !th.isAlive()) {

         // These steps lock the same controls that setStatus locks for a non-null status but leave
         // the button label unchanged.
         cmdSendAll.setEnabled(false);
         tfSubject.setEnabled(false);
         ed.setEnabled(false);
         th = new Thread(new Sender(this), "Send Multiple Emails");
         th.start();
      }
   }

   public void addAttachment() {

      try {

         // The empty extension array is passed along with the label "Any file", and a null result
         // means the user chose nothing.
         File[] files = norian.swing.FileDialog.selectFilesWithExtension(this, "Select attachment(s)", "Any file", new String[0]);
         if (files != null) {
            for (File f : files)
               pnlMessageAttachments.add(new ItemLink(this, f));
            // The attachment area is laid out again and repainted so that the new rows appear
            // inside the scroll pane straight away.
            pnlOuter.invalidate();
            pnlOuter.validate();
            pnlOuter.repaint();
         }
      }

      catch (Exception ex) {
         Message.msg(this, "Error adding attachment.", ex);
      }
   }

   /**
    * Returns true only when the clip is found or created, updated, stored and committed; any
    * exception is reported and gives false.
    */
   public boolean save() {

      boolean bSaved = false;

      try {

         // The trimmed subject becomes the template name, capped at 32 characters, so a
         // 40-character subject keeps only its first 32.
         String strName = tfSubject.getText().trim();
         if (strName.length() > 32)
            strName = strName.substring(0, 32);
         // The lookup by path, "__GLOBAL" and name happens only while no clip is held, and a new
         // clip is created only when that lookup finds nothing.
         if (clip == null)
            clip = CHSC_NOTE_CLIP.getClip(context.getAnyConnection(), NOTE_PATH, "__GLOBAL", strName);
         if (clip == null)
            clip = new CHSC_NOTE_CLIP(context, NOTE_PATH, "__GLOBAL", strName, ed.getHTML());
         // Name and body are written every time, so saving an opened template under a changed
         // subject renames it.
         clip.setName(strName);
         clip.setNotes(ed.getHTML());
         clip.save(context.getAnyConnection());
         context.commit();
         bSaved = true;
      }

      catch (Exception ex) {
         istad.swing.Message.msg(this, "Error saving email template", ex);
      }
      return bSaved;
   }

   /**
    * When a template is already held, the user is asked first: Cancel or closing the dialog stops,
    * Yes goes on only if the save succeeds, and No goes on without saving.
    */
   public void open() {

      try {

         if (clip != null) {
            String strRC = Question.question(this, "Save changes first?", "Save the current template before opening another?", "Yes", "No", "Cancel");
            if (strRC == null || strRC.equals("Cancel"))
               return;
            if (strRC.equals("Yes")) {
               if (!save())
                  return;
            }

            else if (strRC.equals("No")) {
               // OK
            }
         }
         // Lists the templates under NOTE_PATH that belong to the current user along with the
         // global ones.
         CHSC_NOTE_CLIP[] clips = CHSC_NOTE_CLIP.getPathUserAndGlobalNotes(context.getAnyConnection(), NOTE_PATH, context.getUserID());
         Object o = SelectOne.activate(this, "Select saved template", 300, 300, clips);
         // Anything other than a clip, such as a cancelled choice, leaves subject, body and clip
         // unchanged; a chosen clip becomes the target of later saves.
         if (o instanceof CHSC_NOTE_CLIP) {
            clip = (CHSC_NOTE_CLIP) o;
            tfSubject.setText(clip.getName());
            ed.setHTML(clip.getNotes());
         }
      }

      catch (Exception ex) {
         istad.swing.Message.msg(this, "Error opening email template", ex);
      }
   }

   /**
    * On the left is the recipient list with Send All; on the right are subject, From and the
    * checkbox above a split between the editor and the attachments area.
    */
   @SuppressWarnings("unchecked")
   private void initComponents() {

      mbar = new JMenuBar();
      jMenu1 = new JMenu();
      miSave = new JMenuItem();
      miOpen = new JMenuItem();
      jSeparator1 = new JPopupMenu.Separator();
      miClose = new JMenuItem();
      jMenu2 = new JMenu();
      jMenu3 = new JMenu();
      miAddFullName = new JMenuItem();
      miFirstName = new JMenuItem();
      miLastName = new JMenuItem();
      miAddCompanyName = new JMenuItem();
      jSplitPane1 = new JSplitPane();
      jPanel1 = new JPanel();
      jLabel1 = new JLabel();
      jScrollPane1 = new JScrollPane();
      pnlToOuter = new JPanel();
      pnlTo = new JPanel();
      cmdSendAll = new JButton();
      jPanel2 = new JPanel();
      jPanel3 = new JPanel();
      jPanel5 = new JPanel();
      pnlSubject1 = new JPanel();
      jLabel3 = new JLabel();
      tfSubject = new JTextField();
      pnlSubject2 = new JPanel();
      jLabel4 = new JLabel();
      tfFrom = new JTextField();
      jPanel8 = new JPanel();
      cbSaveAttachment = new JCheckBox();
      divider = new JSplitPane();
      ed = new HTMLEditorPanel();
      jScrollPane2 = new JScrollPane();
      pnlOuter = new JPanel();
      jPanel6 = new JPanel();
      jPanel7 = new JPanel();
      jLabel2 = new JLabel();
      jPanel9 = new JPanel();
      lblAddAttachment = new JLabel();
      pnlMessageAttachments = new JPanel();

      jMenu1.setText("File");

      miSave.setText("Save");
      miSave.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            miSaveActionPerformed(evt);
         }
      });
      jMenu1.add(miSave);

      miOpen.setText("Open");
      miOpen.setToolTipText("");
      miOpen.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            miOpenActionPerformed(evt);
         }
      });
      jMenu1.add(miOpen);
      jMenu1.add(jSeparator1);

      miClose.setText("Close");
      miClose.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            miCloseActionPerformed(evt);
         }
      });
      jMenu1.add(miClose);

      mbar.add(jMenu1);

      jMenu2.setText("Edit");

      jMenu3.setText("Add");

      miAddFullName.setText("Full Name");
      miAddFullName.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            miAddFullNameActionPerformed(evt);
         }
      });
      jMenu3.add(miAddFullName);

      miFirstName.setText("First Name");
      miFirstName.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            miFirstNameActionPerformed(evt);
         }
      });
      jMenu3.add(miFirstName);

      miLastName.setText("Last Name");
      miLastName.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            miLastNameActionPerformed(evt);
         }
      });
      jMenu3.add(miLastName);

      miAddCompanyName.setText("Company Name");
      miAddCompanyName.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            miAddCompanyNameActionPerformed(evt);
         }
      });
      jMenu3.add(miAddCompanyName);

      jMenu2.add(jMenu3);

      mbar.add(jMenu2);

      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Send Multiple Emails ...");

      jPanel1.setPreferredSize(new Dimension(150, 300));
      jPanel1.setLayout(new BorderLayout());

      jLabel1.setText("Sending To ...  ");
      jPanel1.add(jLabel1, BorderLayout.NORTH);

      // pnlTo sits in a left-aligned flow panel, so its column of contacts keeps its preferred
      // size at the top left of the scroll view.
      pnlToOuter.setLayout(new FlowLayout(FlowLayout.LEFT));

      pnlTo.setLayout(new BoxLayout(pnlTo, BoxLayout.Y_AXIS));
      pnlToOuter.add(pnlTo);

      jScrollPane1.setViewportView(pnlToOuter);

      jPanel1.add(jScrollPane1, BorderLayout.CENTER);

      cmdSendAll.setFont(new Font("Lucida Grande", Font.BOLD | Font.ITALIC, 18));
      cmdSendAll.setText("Send All");
      cmdSendAll.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            cmdSendAllActionPerformed(evt);
         }
      });
      jPanel1.add(cmdSendAll, BorderLayout.PAGE_END);

      jSplitPane1.setLeftComponent(jPanel1);

      jPanel2.setLayout(new BorderLayout());

      jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

      jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.Y_AXIS));

      pnlSubject1.setLayout(new BorderLayout());

      jLabel3.setText("  Subject:  ");
      jLabel3.setPreferredSize(new Dimension(70, 14));
      pnlSubject1.add(jLabel3, BorderLayout.WEST);

      tfSubject.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent evt) {
            tfSubjectFocusGained(evt);
         }

         public void focusLost(FocusEvent evt) {
            tfSubjectFocusLost(evt);
         }
      });
      pnlSubject1.add(tfSubject, BorderLayout.CENTER);

      jPanel5.add(pnlSubject1);

      pnlSubject2.setLayout(new BorderLayout());

      jLabel4.setText("  From:  ");
      jLabel4.setPreferredSize(new Dimension(70, 14));
      pnlSubject2.add(jLabel4, BorderLayout.WEST);

      // Disabled here and never enabled again, so the sender address always comes from the user
      // set in setValues.
      tfFrom.setEnabled(false);
      tfFrom.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent evt) {
            tfFromFocusGained(evt);
         }

         public void focusLost(FocusEvent evt) {
            tfFromFocusLost(evt);
         }
      });
      pnlSubject2.add(tfFrom, BorderLayout.CENTER);

      jPanel5.add(pnlSubject2);

      jPanel8.setLayout(new BorderLayout());

      // Selected by default, and isSaveAttachment reports its state.
      cbSaveAttachment.setSelected(true);
      cbSaveAttachment.setText("Save email as attachment with contact.");
      jPanel8.add(cbSaveAttachment, BorderLayout.WEST);

      jPanel5.add(jPanel8);

      jPanel3.add(jPanel5);

      jPanel2.add(jPanel3, BorderLayout.PAGE_START);

      divider.setLeftComponent(ed);

      // Each resize of the attachments area moves the editor divider back into place.
      pnlOuter.addComponentListener(new ComponentAdapter() {
         public void componentResized(ComponentEvent evt) {
            resize(evt);
         }
      });
      pnlOuter.setLayout(new FlowLayout(FlowLayout.LEFT));

      jPanel6.setLayout(new BoxLayout(jPanel6, BoxLayout.Y_AXIS));

      jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT));

      jLabel2.setFont(new Font("Lucida Grande", Font.BOLD, 14));
      jLabel2.setText("Attachments");
      jPanel7.add(jLabel2);

      jPanel6.add(jPanel7);

      jPanel9.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

      lblAddAttachment.setFont(new Font("Tahoma", Font.BOLD, 11));
      lblAddAttachment.setForeground(new Color(0, 0, 255));
      lblAddAttachment.setText("Add Attachment ...");
      lblAddAttachment.setCursor(new Cursor(Cursor.HAND_CURSOR));
      // A mouse click on the blue hand-cursor label stands in for a button that opens the
      // attachment picker.
      lblAddAttachment.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent evt) {
            lblAddAttachmentaddAttachment(evt);
         }
      });
      jPanel9.add(lblAddAttachment);

      jPanel6.add(jPanel9);

      pnlMessageAttachments.setLayout(new BoxLayout(pnlMessageAttachments, BoxLayout.Y_AXIS));
      jPanel6.add(pnlMessageAttachments);

      pnlOuter.add(jPanel6);

      jScrollPane2.setViewportView(pnlOuter);

      divider.setRightComponent(jScrollPane2);

      jPanel2.add(divider, BorderLayout.CENTER);

      jSplitPane1.setRightComponent(jPanel2);

      getContentPane().add(jSplitPane1, BorderLayout.CENTER);

      pack();
   }

   /**
    * These focus handlers for the subject and From fields do nothing.
    */
   private void tfSubjectFocusGained(FocusEvent evt) {
      // NOOP
   }

   private void tfSubjectFocusLost(FocusEvent evt) {
      // NOOP
   }

   private void tfFromFocusGained(FocusEvent evt) {
      // NOOP
   }

   private void tfFromFocusLost(FocusEvent evt) {
      // NOOP
   }

   private void resize(ComponentEvent evt) {
      // The divider is placed 100 pixels short of its furthest position, so with a maximum of 500
      // it moves to 400, and the attachments pane gets about 100 pixels.
      divider.setDividerLocation(divider.getMaximumDividerLocation() - 100);
   }

   private void cmdSendAllActionPerformed(ActionEvent evt) {
      send();
   }

   private void lblAddAttachmentaddAttachment(MouseEvent evt) {
      addAttachment();
   }

   private void miSaveActionPerformed(ActionEvent evt) {
      save();
   }

   /**
    * Each Add menu item inserts a fixed brace token such as {FullName} into the body, and the
    * editor decides where it goes.
    */
   private void miAddFullNameActionPerformed(ActionEvent evt) {
      ed.insertText("{FullName}");
   }

   private void miOpenActionPerformed(ActionEvent evt) {
      open();
   }

   private void miCloseActionPerformed(ActionEvent evt) {
      // Asks even when no template has been opened.
      String strRC = Question.question(this, "Save changes before closing?", "Save the current template before closing?", "Yes", "No", "Cancel");
      if (strRC == null || strRC.equals("Cancel"))
         return;
      // Yes closes only after a successful save, No closes without saving, and Cancel or closing
      // the dialog keeps the window open.
      if (strRC.equals("Yes")) {
         if (save())
            dispose();
      }

      else
         if (strRC.equals("No"))
            dispose();
   }

   private void miAddCompanyNameActionPerformed(ActionEvent evt) {
      ed.insertText("{CompanyName}");
   }

   private void miFirstNameActionPerformed(ActionEvent evt) {
      ed.insertText("{FirstName}");
   }

   private void miLastNameActionPerformed(ActionEvent evt) {
      ed.insertText("{LastName}");
   }

   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JCheckBox  cbSaveAttachment;
   /**
    * Both send and setStatus enable it, disable it and change its label.
    */
   private javax.swing.JButton    cmdSendAll;
   private javax.swing.JSplitPane divider;
   /**
    * The rich-text body editor, read by getHTMLText and save and filled by setValues and open.
    */
   private norian.html.editor.HTMLEditorPanel ed;
   private javax.swing.JLabel     jLabel1;
   private javax.swing.JLabel     jLabel2;
   private javax.swing.JLabel     jLabel3;
   private javax.swing.JLabel     jLabel4;
   private javax.swing.JMenu      jMenu1;
   private javax.swing.JMenu      jMenu2;
   private javax.swing.JMenu      jMenu3;
   private javax.swing.JPanel     jPanel1;
   private javax.swing.JPanel     jPanel2;
   private javax.swing.JPanel     jPanel3;
   private javax.swing.JPanel     jPanel5;
   private javax.swing.JPanel     jPanel6;
   private javax.swing.JPanel     jPanel7;
   private javax.swing.JPanel     jPanel8;
   private javax.swing.JPanel     jPanel9;
   private javax.swing.JScrollPane jScrollPane1;
   private javax.swing.JScrollPane jScrollPane2;
   private javax.swing.JPopupMenu.Separator jSeparator1;
   private javax.swing.JSplitPane jSplitPane1;
   private javax.swing.JLabel     lblAddAttachment;
   private javax.swing.JMenuBar   mbar;
   private javax.swing.JMenuItem  miAddCompanyName;
   private javax.swing.JMenuItem  miAddFullName;
   private javax.swing.JMenuItem  miClose;
   private javax.swing.JMenuItem  miFirstName;
   private javax.swing.JMenuItem  miLastName;
   private javax.swing.JMenuItem  miOpen;
   private javax.swing.JMenuItem  miSave;
   /**
    * Holds one ItemLink row per chosen file, and getAttachments reads it.
    */
   private javax.swing.JPanel     pnlMessageAttachments;
   private javax.swing.JPanel     pnlOuter;
   private javax.swing.JPanel     pnlSubject1;
   private javax.swing.JPanel     pnlSubject2;
   /**
    * Holds the Contact rows added by setValues, and getSendable filters them.
    */
   private javax.swing.JPanel     pnlTo;
   private javax.swing.JPanel     pnlToOuter;
   private javax.swing.JTextField tfFrom;
   private javax.swing.JTextField tfSubject;
   // End of variables declaration//GEN-END:variables
}
