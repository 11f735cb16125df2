/*
 * Orders strings naturally by splitting each one into runs of digits and non-digits and comparing
 * the runs pairwise, with digit runs compared by value. Other helpers turn newline and
 * carriage-return characters into backslash sequences and back, move a list item to the front, and
 * join the non-empty elements of an array range.
 */
package net.solronix.soccercoachanimation.util;

import java.util.ArrayList;
import java.util.Comparator;

public class StringUtils {
	/**
     * Compare two strings treating numeric part correctly. e.g.:
     * "ABC123" < "ABC1234". With default comparator it would be reversed,
     * because '3' < '4'
     */
    public final static Comparator<String> COMPARE_STRINGS_WITH_NUMBERS = new Comparator<String>() {

        @Override
        public int compare(String o1, String o2) {
            String[] split1 = splitStringToAlphaAndDigits(o1);
            String[] split2 = splitStringToAlphaAndDigits(o2);
            return COMPARE_STRING_ARRAYS_WITH_NUMBERS.compare(split1, split2);
        }
    };
    /**
     * The first differing chunk decides the result. At the same position a digit chunk ranks above
     * a text chunk, and a shorter array that matches the other's prefix sorts first. For example,
     * "ABC123" against "ABC1234" gives ["ABC","123"] against ["ABC","1234"], and 123 < 1234
     * returns -1.
     */
    final static Comparator<String[]> COMPARE_STRING_ARRAYS_WITH_NUMBERS = new Comparator<String[]>() {

        @Override
        public int compare(String[] o1, String[] o2) {
            for (int i = 0; i < o1.length; i++) {
                String c = o1[i];
                if (o2.length <= i)
                    return 1;//if we reached this point, then all previous chunks were equal
                String d = o2[i];
                if (isNumber(c)) {
                    if (isNumber(d)) {
                        // Parsing as double lets long digit runs compare without int overflow.
                        // "07" and "7" both give 7.0, so they compare equal and the loop moves on
                        // to the next chunk.
                        int numComp = Double.compare(Double.valueOf(c), Double.valueOf(d));
                        if (numComp != 0)
                            return numComp;
                    } else {
                        return 1;//number is always bigger then non-number
                    }
                } else {
                    if (isNumber(d))
                        return -1;//non-number is always smaller then number
                    int comp = c.compareTo(d);
                    if (comp != 0)
                        return comp;
                }
            }
            if (o2.length > o1.length)
                return -1;//if we reached this point, then all previous chunks were equal
            return 0;
        }
    };

    /**
     * Returns true for an empty string, but the splitter never produces empty chunks.
     */
    public static boolean isNumber(String c) {
        for (int i = 0; i < c.length(); i++) {
            if (!Character.isDigit(c.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Splits the string to numeric and alphabetic parts.
     * E.g. "awf234sgasdg22231" -> ["awf","234","sgasdg","22231"]
     */
    public static String[] splitStringToAlphaAndDigits(String s) {
        ArrayList<String> result = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Starts as false, so a leading digit flushes an empty buffer, which the isEmpty check
        // then skips. For example, "12ab" gives ["12","ab"].
        boolean isDecimal = false;
        for (int i = 0; i < s.length(); i++) {
            Character c = s.charAt(i);
            boolean thisIsDecimal = Character.isDigit(c);
            if (isDecimal != thisIsDecimal) {
                String chunk = sb.toString();
                sb.setLength(0);
                if (!chunk.isEmpty()) {
                    result.add(chunk);
                }
                isDecimal = !isDecimal;
            }
            sb.append(c);
        }
        // Adds the final run; an empty input string yields an empty array.
        String chunk = sb.toString();
        if (!chunk.isEmpty()) {
            result.add(chunk);
        }
        return result.toArray(new String[0]);
    }

    public static void pullArrayItemToTop(String searchingItem, ArrayList<String> arrayList) {
        // If the item is absent the list is left unchanged. remove drops only the first equal
        // element, which then goes to index 0.
        if (!arrayList.contains(searchingItem))
            return;
        arrayList.remove(searchingItem);
        arrayList.add(0, searchingItem);
    }

    public static String unescape(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\n", "\n").replace("\\r", "\r");
    }

    public static String escape(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Concat non-empty strings separated by 'separator'
     *
     * @param start inclusive
     * @param end   exclusive
     */
    public static String concat(String[] array, int start, int end, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            // An end past the array length stops at the last element. Null or empty elements are
            // skipped without adding a separator, so ["a","","b"] with "," gives "a,b".
            if (i >= array.length)
                break;
            String elem = array[i];
            if (elem == null || elem.isEmpty())
                continue;
            if (sb.length() > 0)
                sb.append(separator);
            sb.append(elem);
        }
        return sb.toString();
    }
}
