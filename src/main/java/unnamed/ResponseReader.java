package unnamed;

import java.io.InputStream;
import java.util.Scanner;

/** Reads a whole response stream as text (null for no stream). */
public class ResponseReader {
    public static String read(InputStream stream) {
        if (stream == null) {
            return null;
        }
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }
}
