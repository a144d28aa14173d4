/*
 * Part of the cloud image API stand-in (see CloudImageServer): reads one text field of a
 * multipart/form-data body.
 */
package standin;

import java.nio.charset.StandardCharsets;

class Multipart {

    /** The value of the named field, or null when the body has none. */
    static String field(String contentType, byte[] body, String name) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.UTF_8);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd >= 0 && part.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                String value = part.substring(headerEnd + 4);
                return value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value;
            }
        }
        return null;
    }
}
