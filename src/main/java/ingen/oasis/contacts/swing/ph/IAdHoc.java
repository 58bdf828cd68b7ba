/*
 * Exposes three read-only values for an entry: a who string, a when date and a what string.
 */
package ingen.oasis.contacts.swing.ph;

import java.util.Date;

public interface IAdHoc
{
	public String getWho();
	public Date getWhen();
	public String getWhat();
}
