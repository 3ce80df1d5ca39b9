/*
 * Collects the text fields and files of one multipart form in two insertion-ordered maps, which
 * MultipartRequest reads in the same package when it writes the body. Putting a key a second time
 * replaces its value but keeps the key's first position.
 */
package com.rallevel.android.launcher.rest.model.volley;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parts of a multipart form: text fields and files, in the order they were put.
 */
public class MultipartRequestParams {

    /**
     * Package-private so MultipartRequest can read the maps directly; text and files live in
     * separate maps, so all text parts are written before any file.
     */
    final Map<String, String> stringParams = new LinkedHashMap<>();
    final Map<String, FileWrapper> fileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        stringParams.put(key, value);
    }

    public void put(String key, File file, String fileName) {
        fileParams.put(key, new FileWrapper(file, fileName));
    }

    static class FileWrapper {
        final File file;
        final String fileName;

        FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }
}
