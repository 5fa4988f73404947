// Stand-in for the maker's com.torvodor.commonutils.CheckVersionUtil (version comparison).
package com.torvodor.commonutils;

public class CheckVersionUtil {

    /**
     * Compares dotted numeric versions part by part.
     * @return 1 when server is newer, -1 when local is newer, 0 when equal
     */
    public static int checkVersion(String local, String server) {
        String[] l = local == null ? new String[0] : local.trim().split("\\.");
        String[] s = server == null ? new String[0] : server.trim().split("\\.");
        int n = Math.max(l.length, s.length);
        for (int i = 0; i < n; i++) {
            long a = i < l.length ? toNumber(l[i]) : 0;
            long b = i < s.length ? toNumber(s[i]) : 0;
            if (a != b) {
                return b > a ? 1 : -1;
            }
        }
        return 0;
    }

    private static long toNumber(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        return digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
    }
}
