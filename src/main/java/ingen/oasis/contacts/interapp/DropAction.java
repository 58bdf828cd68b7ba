package ingen.oasis.contacts.interapp;

import ingen.oasis.core.IDropAction;

import istad.chs.UserContext;
import istad.chs.contacts.CHSC_CONTACTS;
import istad.chs.contacts.CHSC_CONTACT_PHONE;
import istad.util.StringExtras;

import java.awt.Component;
import java.io.File;

import norian.email.extra.VCF;

public class DropAction implements IDropAction
{

  /**
   * Only a dropped File whose name ends in .VCF, in any letter case, gets past the checks; it
   * becomes a new contact and the result is true. Any other object answers false.
   */
  public boolean gotDropped(UserContext context, Component pnl, Object oHint,
      Object o) throws Exception
  {
    boolean bProcessed = false;
    if (o instanceof File)
    {
      File file = (File) o;
      // Upper-casing first lets ".vcf" and ".Vcf" match the same suffix test.
      String strNameUC = file.getName().toUpperCase();
      if (strNameUC.endsWith(".VCF"))
      {
        VCF vcf = new VCF(file);
        CHSC_CONTACTS cnt = new CHSC_CONTACTS(context);
        cnt.setFirstName(vcf.getFirstName());
        cnt.setLastName(vcf.getLastName());
        vcf.getCompanyName();
        cnt.save(context.getAnyConnection());
        // The e-mail is kept as the contact's EMail row, as the quick contact editor stores it.
        if (!StringExtras.isBlankNULL(vcf.getPreferedEMail()))
        {
          CHSC_CONTACT_PHONE phone = new CHSC_CONTACT_PHONE(cnt);
          phone.setKind("EMail");
          phone.setSequence(-3);
          phone.setPhoneNumber(vcf.getPreferedEMail());
          phone.save(context.getAnyConnection());
        }
        context.commit();
        bProcessed = true;
      }
    }
    return bProcessed;
  }
}
