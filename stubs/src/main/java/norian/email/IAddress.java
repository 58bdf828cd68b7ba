// Stand-in for the mail library's norian.email.IAddress: someone a message can be sent to.
package norian.email;

public interface IAddress {
    String getFullName();
    String getFirstName();
    String getLastName();
    String getCompanyName();
    String getEMail();
}
