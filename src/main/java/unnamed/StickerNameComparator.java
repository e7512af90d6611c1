package unnamed;

import java.util.Comparator;

import pineapple.christmasphotoframe.Activity.MainActivity;

/**
 * Orders sticker file names by the number in them, so "s2.png" comes before "s10.png"; names with
 * the same number fall back to their text order.
 */
public class StickerNameComparator implements Comparator<String> {

    public StickerNameComparator(MainActivity.LoadStickersTask task) {
    }

    @Override
    public int compare(String a, String b) {
        int result = Long.compare(number(a), number(b));
        return result != 0 ? result : a.compareTo(b);
    }

    private static long number(String name) {
        String digits = name.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
