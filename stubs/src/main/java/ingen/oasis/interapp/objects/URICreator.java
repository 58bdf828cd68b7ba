// Stand-in for the host program's ingen.oasis.interapp.objects.URICreator: the link address of a contact.
package ingen.oasis.interapp.objects;

import istad.chs.contacts.CHSC_CONTACTS;

public class URICreator {
    private final CHSC_CONTACTS cnt;

    public URICreator(CHSC_CONTACTS cnt) {
        this.cnt = cnt;
    }

    /** For example "oasis://CHSC_CONTACTS/HQ/5". */
    public String getURI() {
        return "oasis://CHSC_CONTACTS/" + cnt.getDBID() + "/" + cnt.getContactID();
    }
}
