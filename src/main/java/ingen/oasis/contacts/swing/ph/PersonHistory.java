/*
 * Shows a contact's history as day panels, newest first, and loads it one page at a time going
 * back in time. Showing the panel, clicking "more" or clicking "(show all)" calls startLookup.
 * That runs HistoryLookup on a background thread, which moves the calStart/calEnd window back by
 * nDays and queries five kinds of attachments plus the samples shown for that span. Each batch is
 * handed to the event thread, where add files every item under a PersonHistoryDay keyed by its
 * yyyy-MM-dd date and creates and places that day panel when it is first needed. setData must come
 * before the first lookup, because the lookup reads the context and contact it stores.
 */
package ingen.oasis.contacts.swing.ph;

import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import istad.chs.orders.CHSC_PO_ATTACHMENTS;
import istad.chs.payments.CHSC_INVOICE_ATTACHMENTS;
import istad.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import istad.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import istad.print.Styles;
import istad.swing.Message;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.SwingUtilities;

public class PersonHistory extends javax.swing.JPanel
  {
    /**
     * Builds the day key. Zero-padded year-month-day strings sort lexically in date order, which
     * the day panels' string comparisons rely on; the formatter is static and is used only from
     * the event thread.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    // context
    UserContext context;
    CHSC_CONTACTS cnt;

    // time range
    Calendar calStart;
    /**
     * calStart is the newer end and calEnd the older end of the span searched last; both stay null
     * until the first lookup.
     */
    Calendar calEnd;
    /**
     * Length in days of the next span to search; startLookup sets it.
     */
    int nDays = 1;
    /**
     * Grows by 7 on each "more" click and by 40000 on "show all", so successive pages cover ever
     * wider spans.
     */
    int nMoreDays = 7;

    /**
     * Lookup thread; a new one is started only when none exists or the last one has finished.
     */
    Thread th;
    /**
     * One day panel per date key, so items from any query or page that fall on the same day share
     * a single panel.
     */
    Hashtable<String, PersonHistoryDay> hDays = new Hashtable<String, PersonHistoryDay>();

    /** Creates new form PersonHistory */
    public PersonHistory()
      {
        initComponents();
      }

    public void setData(UserContext context, CHSC_CONTACTS cnt)
      {
        this.context = context;
        this.cnt = cnt;
      }

    /**
     * A call made while a lookup is still running starts no new thread.
     */
    public void startLookup(int nDays)
      {
        this.nDays = nDays;

        // start thread to get attachments
        if (th == null || !th.isAlive())
          {
            th = new Thread(new HistoryLookup(), "Contact History Lookup");
            th.start();
          }
      }

    /**
     * One page of history: it moves the window back, runs each query in turn and finally moves the
     * "more" row to the bottom.
     */
    public class HistoryLookup implements Runnable
      {
        public void run()
          {
            onEDT(() -> {
                lblMoreStatus.setText("Searching ... please wait ...");
                lblMoreStatus.setForeground(Color.black);
              });

            // The first run anchors the window on the database clock; for example, with nDays 1 it
            // searches from now back one day.
            if (calStart == null)
              {
                calStart = Calendar.getInstance();
                calStart.setTime(context.getDBTime());
                calEnd = Calendar.getInstance();
                calEnd.setTime(context.getDBTime());
                calEnd.add(Calendar.DAY_OF_MONTH, -nDays);
              } else
              {
                // already have searched to 2000-01-01 ? then we're done.
                if (calEnd.get(Calendar.YEAR) < 2000)
                  {
                    onEDT(() -> lblMoreStatus.setText("Showing all."));
                    return;
                  }

                // Later runs continue from the older end: the previous calEnd becomes the new
                // start and calEnd moves back another nDays, so consecutive pages share a boundary
                // and leave no gap.
                calStart.setTime(calEnd.getTime());
                calEnd.add(Calendar.DAY_OF_MONTH, -nDays);
              }

            // dateStart is the newer bound and dateEnd the older one, and every query below takes
            // them in that order.
            Date dateStart = calStart.getTime();
            Date dateEnd = calEnd.getTime();

            try
              {
                // get contact attachements
                ArrayList<IAttachment> attachments = CHSC_CONTACT_ATTACHMENTS.getContactAttachments(context, cnt, dateStart, dateEnd);
                context.commit();
                // addAttachments waits until the event thread has placed the batch, so batches
                // appear in query order.
                addAttachments(attachments);

                // get project attachements
                attachments = CHSC_PROJECT_ATTACHMENTS.getProjectAttachments(context, cnt, dateStart, dateEnd);
                context.commit();
                addAttachments(attachments);

                // get quote attachements
                attachments = CHSC_QUOTE_ATTACHMENTS.getQuoteAttachments(context, cnt, dateStart, dateEnd);
                context.commit();
                addAttachments(attachments);

                // get PO attachements
                attachments = CHSC_PO_ATTACHMENTS.getPOAttachments(context, cnt, dateStart, dateEnd);
                context.commit();
                addAttachments(attachments);

                // get invoice attachements
                attachments = CHSC_INVOICE_ATTACHMENTS.getInvoiceAttachments(context, cnt, dateStart, dateEnd);
                context.commit();
                addAttachments(attachments);

                // get samples shown
                ArrayList<IAdHoc> adHocs = SampleShownTo.getForContact(context, cnt, dateStart, dateEnd);
                addAdHoc(adHocs);
                context.commit();

                context.commit();

                // revalidate locations
                onEDT(() -> {
                    invalidate();
                    validate();
                    repaint();
                  });
              } catch (Exception ex)
              {
                // Any failure from a query, or from onEDT inside this block, ends this page's
                // queries; the status row below is still updated.
                Message.msg(PersonHistory.this, "Error searching history for contact.", ex);
              }

            // update status
            onEDT(() -> {
                // New day panels appended at index -1 land after pnlMore, so pnlMore is removed
                // and re-added to keep it last.
                pnlContent.remove(pnlMore);
                // calEnd now holds the oldest date searched so far.
                lblEndTime.setText("Showing conversations through " + Styles.getInstance().DFormat(calEnd.getTime()) + "  ");
                lblMoreStatus.setText("more ...");
                lblMoreStatus.setForeground(Color.blue);
                pnlContent.add(pnlMore);

                invalidate();
                revalidate();
                repaint();
              });
          }
      }

    /**
     * Runs a change to the panel on the event thread and waits for it, since the lookup runs on its
     * own thread; this also keeps the shared day formatters on that one thread.
     */
    void onEDT(Runnable change)
      {
        try
          {
            // invokeAndWait refuses to be called from the event thread itself, so callers of
            // onEDT, including addAttachments and addAdHoc, must run on another thread, as
            // HistoryLookup does.
            SwingUtilities.invokeAndWait(change);
          } catch (Exception ex)
          {
            // A failure inside the change arrives wrapped, and its cause is rethrown; an interrupt
            // has no cause and is wrapped as it is.
            throw new IllegalStateException(ex.getCause() == null ? ex : ex.getCause());
          }
      }

    // add items
    public void addAttachments(ArrayList<IAttachment> attachments)
      {
        // The whole batch is placed in one event-thread task instead of one task per item.
        onEDT(() -> {
            for (IAttachment att : attachments)
              {
                add(att);
              }
          });
      }

    public void addAdHoc(ArrayList<IAdHoc> adHocs)
      {
        onEDT(() -> {
            for (IAdHoc att : adHocs)
              {
                add(att);
              }
          });
      }

    // add the attachment in order
    public void add(IAttachment att)
      {
        Date date = att.getCreateDate();
        // Items are grouped by the calendar day of their creation date.
        String strKey = sdf.format(date);

        PersonHistoryDay day = hDays.get(strKey);
        if (day == null)
          {
            // see where it goes in the panel
            int nAt = -1;
            // Day panels are kept newest first, so a new day goes just before the first panel with
            // an earlier key. For example, with days D3 and D1 shown, D2 passes over D3 and takes
            // D1's index. pnlMore is skipped because it is not a day panel.
            for (int nIndex = 0; nIndex < pnlContent.getComponentCount(); nIndex++)
              {
                if (pnlContent.getComponent(nIndex) instanceof PersonHistoryDay)
                  {
                    PersonHistoryDay phd = (PersonHistoryDay) pnlContent.getComponent(nIndex);
                    if (phd.isBefore(strKey))
                      {
                        nAt = nIndex;
                        break;
                      }
                  }
              }

            day = new PersonHistoryDay(context, strKey, date);
            hDays.put(strKey, day);
            // When nAt is still -1 (no earlier day was found), the panel is appended after every
            // existing component.
            pnlContent.add(day, nAt);
          }

        day.add(att);
      }

    // add the ad hoc item in order
    public void add(IAdHoc ah)
      {
        Date date = ah.getWhen();
        // Keyed the same way as attachments, but by the item's getWhen date.
        String strKey = sdf.format(date);

        PersonHistoryDay day = hDays.get(strKey);
        if (day == null)
          {
            // see where it goes in the panel
            int nAt = -1;
            for (int nIndex = 0; nIndex < pnlContent.getComponentCount(); nIndex++)
              {
                if (pnlContent.getComponent(nIndex) instanceof PersonHistoryDay)
                  {
                    PersonHistoryDay phd = (PersonHistoryDay) pnlContent.getComponent(nIndex);
                    if (phd.isBefore(strKey))
                      {
                        nAt = nIndex;
                        break;
                      }
                  }
              }

            day = new PersonHistoryDay(context, strKey, date);
            hDays.put(strKey, day);
            pnlContent.add(day, nAt);
          }

        day.add(ah);
      }

    private void initComponents() {//GEN-BEGIN:initComponents
      pnlContent = new javax.swing.JPanel();
      pnlMore = new javax.swing.JPanel();
      lblEndTime = new javax.swing.JLabel();
      lblMoreStatus = new javax.swing.JLabel();
      lblAll = new javax.swing.JLabel();

      addComponentListener(new java.awt.event.ComponentAdapter() {
        public void componentShown(java.awt.event.ComponentEvent evt) {
          shown(evt);
        }
      });

      setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

      // pnlContent stacks the day panels and the pnlMore row vertically.
      pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));

      pnlMore.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

      pnlMore.add(lblEndTime);

      lblMoreStatus.setForeground(new java.awt.Color(0, 0, 255));
      lblMoreStatus.setText("more ...");
      lblMoreStatus.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
      lblMoreStatus.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
          more(evt);
        }
      });

      pnlMore.add(lblMoreStatus);

      lblAll.setForeground(new java.awt.Color(0, 0, 255));
      lblAll.setText("   (show all)");
      lblAll.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
      lblAll.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
          lblAllmore(evt);
        }
      });

      pnlMore.add(lblAll);

      pnlContent.add(pnlMore);

      add(pnlContent);
  }//GEN-END:initComponents

    private void shown(java.awt.event.ComponentEvent evt)//GEN-FIRST:event_shown
      {//GEN-HEADEREND:event_shown
        // Each showing asks for a one-day page; after the first one, this extends the history by
        // one more day instead of starting over.
        startLookup(1);
      }//GEN-LAST:event_shown

    private void more(java.awt.event.MouseEvent evt)//GEN-FIRST:event_more
      {//GEN-HEADEREND:event_more
        // nMoreDays starts at 7, so the first click asks for 14 days, the next for 21, then 28.
        nMoreDays += 7;
        startLookup(nMoreDays);
      }//GEN-LAST:event_more

    private void lblAllmore(java.awt.event.MouseEvent evt)//GEN-FIRST:event_lblAllmore
      {//GEN-HEADEREND:event_lblAllmore
        // A 40000-day span reaches back far enough for the pre-2000 stop test to end paging on the
        // next request.
        nMoreDays += 40000;
        startLookup(nMoreDays);
      }//GEN-LAST:event_lblAllmore


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblAll;
    private javax.swing.JLabel lblEndTime;
    private javax.swing.JLabel lblMoreStatus;
    private javax.swing.JPanel pnlContent;
    private javax.swing.JPanel pnlMore;
    // End of variables declaration//GEN-END:variables

  }
