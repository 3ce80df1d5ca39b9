/*
 * A Volley request that builds its whole multipart body in memory when getBody is called: each
 * text field, then each file, every part opened by the boundary line, and a closing boundary at
 * the end. The same boundary string goes into the Content-Type header from getBodyContentType, so
 * header and body must come from one instance. The reply bytes are decoded with the charset named
 * in the response headers and handed to the listener.
 */
package com.rallevel.android.launcher.rest.model.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.rallevel.android.launcher.commonlib.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.UUID;

/**
 * A Volley request that posts MultipartRequestParams as multipart/form-data and delivers the
 * reply body as a String.
 */
public class MultipartRequest extends Request<String> {

    private static final String CRLF = "\r\n";
    private static final String CHARSET = "UTF-8";

    private final MultipartRequestParams params;
    private final Response.Listener<String> listener;
    /**
     * Four dashes plus the 32 hex digits of a random UUID with its dashes removed; fixed per
     * request, so getBodyContentType and getBody agree.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

    public MultipartRequest(int method, MultipartRequestParams params, String url,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Text parts come first, in the order they were put; each is a boundary line, its
            // headers, a blank line, then the value and CRLF.
            for (Map.Entry<String, String> entry : params.stringParams.entrySet()) {
                write(out, "--" + boundary + CRLF);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + CRLF);
                write(out, "Content-Type: text/plain; charset=" + CHARSET + CRLF + CRLF);
                // A null value is written as the text "null", since it is joined by string
                // concatenation.
                write(out, entry.getValue() + CRLF);
            }
            for (Map.Entry<String, MultipartRequestParams.FileWrapper> entry : params.fileParams.entrySet()) {
                MultipartRequestParams.FileWrapper wrapper = entry.getValue();
                write(out, "--" + boundary + CRLF);
                write(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + wrapper.fileName + "\"" + CRLF);
                write(out, "Content-Type: application/octet-stream" + CRLF + CRLF);
                // The whole file is copied into the in-memory body; the stream is closed in
                // finally even when the copy fails.
                InputStream in = new FileInputStream(wrapper.file);
                try {
                    FileUtil.copy(in, out);
                } finally {
                    in.close();
                }
                write(out, CRLF);
            }
            // The boundary followed by "--" ends the body; without it the server can't tell the
            // last part is complete.
            write(out, "--" + boundary + "--" + CRLF);
        } catch (IOException e) {
            // getBody may throw only AuthFailureError, so a missing or unreadable file fails the
            // request through it.
            throw new AuthFailureError("multipart body: " + e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws UnsupportedEncodingException {
        // Every piece is encoded as UTF-8, so non-ASCII field names and file names keep their
        // characters.
        byte[] bytes = text.getBytes(CHARSET);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset from the Content-Type header, or UTF-8 when none is named; an
            // unsupported charset falls back to the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
