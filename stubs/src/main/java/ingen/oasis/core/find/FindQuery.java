// Stand-in for the host program's ingen.oasis.core.find.FindQuery: the SQL a FindPanel built.
package ingen.oasis.core.find;

public class FindQuery {
    private final String strQuery;

    public FindQuery(String strQuery) {
        this.strQuery = strQuery;
    }

    public String getQuery() {
        return strQuery;
    }

    public String toString() {
        return strQuery;
    }
}
