// Part of the stand-in for Xiaopeng's backend server (see BackendServer): one parsed HTTP request.
// Query parameters, form fields (@Field/@FieldMap), JSON bodies (@Body of a Gson JsonObject) and
// multipart fields (QiNiu form upload) all end up in one parameter object.
package xiaopeng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class Request {

    private final String mMethod;
    private final String mPath;
    private final HttpExchange mExchange;
    private final JsonObject mParams = new JsonObject();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final boolean isMultipart;

    Request(HttpExchange exchange) throws IOException {
        mExchange = exchange;
        mMethod = exchange.getRequestMethod();
        mPath = exchange.getRequestURI().getPath();
        addForm(exchange.getRequestURI().getRawQuery());

        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        isMultipart = contentType != null && contentType.startsWith("multipart/form-data");
        if (isMultipart) {
            addMultipart(body, contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()));
        } else {
            // 应用给所有请求都加了 Content-type: application/json，所以按内容判断
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    mParams.add(entry.getKey(), entry.getValue());
                }
            } else {
                addForm(text);
            }
        }
    }

    String getMethod() {
        return mMethod;
    }

    String getPath() {
        return mPath;
    }

    String getHeader(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    boolean isMultipart() {
        return isMultipart;
    }

    /** multipart 里带 filename 的一段的内容 */
    byte[] getFile(String name) {
        return mFiles.get(name);
    }

    /** 字符串参数，没有时为 null */
    String param(String name) {
        JsonElement value = mParams.get(name);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** 必填参数，缺少或为空时报错 */
    String require(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.ERR_PARAM, "缺少参数: " + name);
        }
        return value;
    }

    /** 分页：{page（从 1 起）, limit} 指定的那一页 */
    JsonArray page(JsonArray list) {
        int page = Math.max(1, Integer.parseInt(require("page")));
        int limit = Integer.parseInt(require("limit"));
        JsonArray one = new JsonArray();
        for (int i = (page - 1) * limit; i < list.size() && i < page * limit; i++) {
            one.add(list.get(i));
        }
        return one;
    }

    private void addForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            mParams.addProperty(key, value);
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;   // 跳过分隔行后的 \r\n
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            byte[] part = Arrays.copyOfRange(body, partStart, next - 2);   // 去掉分隔行前的 \r\n
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(part, headerEnd + 4, part.length);
            String name = headerValue(headers, "name");
            if (headerValue(headers, "filename") != null) {
                mFiles.put(name, data);
            } else {
                mParams.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    /** Content-Disposition 里 name="..." 之类的值 */
    private static String headerValue(String headers, String attribute) {
        String marker = " " + attribute + "=\"";
        int from = headers.indexOf(marker);
        if (from < 0) {
            marker = ";" + attribute + "=\"";
            from = headers.indexOf(marker);
        }
        if (from < 0) {
            return null;
        }
        from += marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
