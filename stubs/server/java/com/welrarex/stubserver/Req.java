// Stand-in for the app's server, which can't be had: one request's path and parameters, decoded leniently.
package com.welrarex.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters come from the query string and, for a POST, from a form body (url-encoded or multipart);
 * the first value of a name wins. The app does not encode its values: raw UTF-8 and a % that starts no
 * escape are kept as they are, a + in the query stays a +.
 */
final class Req {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();

    /** @param target the request target, one char per byte */
    Req(String method, String target, String contentType, byte[] body) {
        this.method = method;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int slash = target.indexOf('/', target.indexOf("//") + 2);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        path = decode(q < 0 ? target : target.substring(0, q), false);
        if (q >= 0) {
            parse(target.substring(q + 1), false);
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type.startsWith("multipart/form-data")) {
            multipart(text, contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).replace("\"", "").trim());
        } else if (body.length > 0 && !type.startsWith("application/json")) {
            parse(text.trim(), true);
        }
    }

    private void parse(String query, boolean form) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), form).trim();
            if (!name.isEmpty()) {
                params.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1), form));
            }
        }
    }

    private void multipart(String text, String boundary) {
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            params.putIfAbsent(part.substring(name + 6, part.indexOf('"', name + 6)),
                    new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** %XX escapes become bytes (a stray % stays), + becomes a space in a form, the bytes are read as UTF-8. */
    static String decode(String raw, boolean form) {
        byte[] b = raw.getBytes(StandardCharsets.ISO_8859_1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else {
                out.write(form && b[i] == '+' ? ' ' : b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    String str(String name) {
        return params.get(name);
    }

    /** The leading integer of the value (so "12abc" is 12), or def when there is none. */
    int num(String name, int def) {
        String v = params.get(name);
        if (v == null) {
            return def;
        }
        v = v.trim();
        int end = v.startsWith("-") ? 1 : 0;
        while (end < v.length() && Character.isDigit(v.charAt(end))) {
            end++;
        }
        try {
            return Integer.parseInt(v.substring(0, end));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int num(String name) {
        return num(name, 0);
    }

    /** A comma separated id list. */
    List<Integer> ids(String name) {
        List<Integer> ids = new ArrayList<>();
        String v = params.get(name);
        for (String s : v == null ? new String[0] : v.split("[,\\s]+")) {
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return ids;
    }

    /** The page asked for, from 1 (pageNumber, or page). */
    int page() {
        return Math.max(1, num("pageNumber", num("page", 1)));
    }

    /** The page size asked for (pageSize, or rows), def when none. */
    int size(int def) {
        int n = num("pageSize", num("rows", def));
        return n > 0 ? n : def;
    }
}
