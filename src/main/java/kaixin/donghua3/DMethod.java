/*
 * Fetches a web page through a plain URL stream and pulls one value out of it with a regular
 * expression; it keeps no state, so each call opens, reads and closes its own connection.
 */
package kaixin.donghua3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DMethod {
    // Reads the page at url (UTF-8) and returns the first group of the regex's first match, or null.
    public static String getBlogNetData(String url, String regex) throws Exception {
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                page.write(buffer, 0, len);
            }
        }
        // All bytes are buffered before decoding, so a multi-byte character split across two reads
        // still decodes whole. The regex needs at least one capturing group, or group(1) throws.
        Matcher matcher = Pattern.compile(regex).matcher(page.toString("UTF-8"));
        return matcher.find() ? matcher.group(1) : null;
    }
}
