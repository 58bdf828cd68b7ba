// Stand-in for the host program's VCF: reads name, company and e-mail from a vCard file.
package norian.email.extra;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the first vCard of a file: N (Last;First;...), FN when N is missing, ORG and the
 * preferred EMAIL (marked PREF or TYPE=...pref..., else the first one). Missing values are null.
 */
public class VCF {
    String strFirstName;
    String strLastName;
    String strCompanyName;
    String strPreferedEMail;

    public VCF(File file) throws IOException {
        String strFN = null;
        boolean bN = false;
        String strFirstEMail = null;
        for (String strLine : unfold(Arrays.asList(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\r\n|\r|\n")))) {
            int nColon = strLine.indexOf(':');
            if (nColon < 0)
                continue;
            List<String> params = split(strLine.substring(0, nColon));
            String strName = params.remove(0).toUpperCase();
            strName = strName.substring(strName.lastIndexOf('.') + 1);
            String strValue = strLine.substring(nColon + 1);
            if (strName.equals("END") && strValue.trim().equalsIgnoreCase("VCARD"))
                break;
            List<String> values = split(strValue);
            if (strName.equals("N")) {
                bN = true;
                strLastName = values.get(0);
                strFirstName = values.size() > 1 ? values.get(1) : "";
            } else if (strName.equals("FN")) {
                strFN = values.get(0);
            } else if (strName.equals("ORG")) {
                strCompanyName = values.get(0);
            } else if (strName.equals("EMAIL")) {
                String strEMail = strValue.trim();
                if (strFirstEMail == null)
                    strFirstEMail = strEMail;
                if (strPreferedEMail == null && isPreferred(params))
                    strPreferedEMail = strEMail;
            }
        }
        if (strPreferedEMail == null)
            strPreferedEMail = strFirstEMail;
        if (!bN && strFN != null) {
            // Without N the formatted name is split at its last space; one word is the first name.
            strFN = strFN.trim();
            int nSpace = strFN.lastIndexOf(' ');
            strFirstName = nSpace < 0 ? strFN : strFN.substring(0, nSpace).trim();
            strLastName = nSpace < 0 ? "" : strFN.substring(nSpace + 1);
        }
    }

    /** Joins continuation lines (starting with a space or tab) to the line before them. */
    static List<String> unfold(List<String> lines) {
        ArrayList<String> al = new ArrayList<String>();
        for (String str : lines) {
            if ((str.startsWith(" ") || str.startsWith("\t")) && !al.isEmpty())
                al.set(al.size() - 1, al.get(al.size() - 1) + str.substring(1));
            else
                al.add(str);
        }
        return al;
    }

    /** Splits at unescaped ';' and unescapes \, \; \\ and \n in each part. */
    static List<String> split(String str) {
        ArrayList<String> al = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < str.length(); n++) {
            char c = str.charAt(n);
            if (c == '\\' && n + 1 < str.length()) {
                char cNext = str.charAt(++n);
                sb.append(cNext == 'n' || cNext == 'N' ? '\n' : cNext);
            } else if (c == ';') {
                al.add(sb.toString());
                sb.setLength(0);
            } else {
                sb.append(c);
            }
        }
        al.add(sb.toString());
        return al;
    }

    static boolean isPreferred(List<String> params) {
        for (String strParam : params) {
            String str = strParam.trim().toUpperCase();
            if (str.equals("PREF") || str.startsWith("PREF="))
                return true;
            if (str.startsWith("TYPE="))
                for (String strType : str.substring(5).replace("\"", "").split(","))
                    if (strType.trim().equals("PREF"))
                        return true;
        }
        return false;
    }

    public String getFirstName() {
        return strFirstName;
    }

    public String getLastName() {
        return strLastName;
    }

    public String getCompanyName() {
        return strCompanyName;
    }

    public String getPreferedEMail() {
        return strPreferedEMail;
    }
}
