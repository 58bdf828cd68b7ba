// Stand-in for the host program's istad.chs.NoAccessException: a right the user does not have.
package istad.chs;

public class NoAccessException extends Exception {
    public NoAccessException(String strMessage) {
        super(strMessage);
    }
}
