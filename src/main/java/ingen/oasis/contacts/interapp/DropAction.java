package ingen.oasis.contacts.interapp;

import ingen.oasis.core.IDropAction;

import istad.chs.UserContext;

import java.awt.Component;
import java.io.File;

import norian.email.extra.VCF;

public class DropAction implements IDropAction
{

  /**
   * Only a dropped File whose name ends in .VCF, in any letter case, gets past the checks; the
   * result is always false.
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
        vcf.getFirstName();
        vcf.getLastName();
        vcf.getCompanyName();
        vcf.getPreferedEMail();
      }
    }
    return bProcessed;
  }
}
