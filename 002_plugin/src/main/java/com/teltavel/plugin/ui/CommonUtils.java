/*
 * Static helpers for dialogs and native glue. They cover view-tree searches, screen size and
 * orientation, and wiring the master switch to the panel. They also run an HTTP request through
 * its builder's client, build and read file paths, copy files, and zip or unzip with an optional
 * keyword filter. Path helpers map blank input to null and null to the empty string, and the file
 * helpers build on them.
 */
package com.teltavel.plugin.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.teltavel.plugin.main.dialog.main.custom.Switch;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Helpers shared by the dialogs and by NativeHelper.
 */
public class CommonUtils {
    public static AsyncExecutor asyncExecutor;

    public static boolean hasChildOfType(Activity activity, Class<?> type) {
        return hasChildOfType(activity.getWindow().getDecorView(), type);
    }

    /**
     * Searches the view tree depth-first; the root itself counts, and the first match ends the
     * search.
     */
    private static boolean hasChildOfType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasChildOfType(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getScreenOrientation(Activity activity) {
        // Any value other than landscape, including undefined, is reported as portrait.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /**
     * The master switch tells the panel when the player flips it.
     */
    public static void bindTo(Switch host, ModListPanel panel) {
        host.setOnSwitchChanged(panel);
    }

    /**
     * The builder's client must be set beforehand; the response is stored on this same request,
     * which is returned for chaining.
     */
    public static <T> HttpRequest<T> executeRequest(HttpRequest<T> request) {
        request.response = request.builder.client.execute(request);
        return request;
    }

    /**
     * A failure to close is added as suppressed to cause when there is one, and is otherwise
     * dropped, so the first error is never masked.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (cause != null) {
                cause.addSuppressed(e);
            }
        }
    }

    public static File toFile(String path) {
        // Null, empty or blank paths give null; for example "  " gives null, while "a.txt" gives a
        // relative File.
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static String pathOf(File file) {
        // The empty string stands for no file, so callers never receive null.
        return file == null ? "" : file.getAbsolutePath();
    }

    /**
     * Copies one file; false when the source is missing or the copy fails.
     */
    public static boolean copyFile(String from, String to) {
        File source = toFile(from);
        File target = toFile(to);
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source)) {
            // Overwrites the target rather than appending; the helper's own result is returned.
            return FileIOUtils.writeFileFromIS(target, in, false, null);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds the file, or the folder's files, under the entry prefix. With a keyword, only entries
     * whose name holds it are added. False when nothing was added.
     */
    public static boolean zipDirectory(File file, String prefix, ZipOutputStream out, String keyword) throws IOException {
        // Entry names build up from the prefix; with prefix "", a folder logs holding a.txt yields
        // the entry logs/a.txt.
        String name = prefix + file.getName();
        if (file.isDirectory()) {
            // listFiles gives null when the folder cannot be read, which is treated like an empty
            // folder.
            File[] children = file.listFiles();
            boolean added = false;
            if (children != null) {
                for (File child : children) {
                    // The non-short-circuit |= keeps recursing into every child even after one has
                    // been added.
                    added |= zipDirectory(child, name + "/", out, keyword);
                }
            }
            // Folders get no entries of their own, so an empty folder adds nothing and returns
            // false.
            return added;
        }
        if (!file.isFile() || (keyword != null && !name.contains(keyword))) {
            return false;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            // Copies in 8 KiB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.closeEntry();
        return true;
    }

    /**
     * Extracts the archive into the folder, only the entries whose name holds the keyword when one
     * is given, and returns the files written.
     */
    public static List<File> unzip(String zipPath, String destDir, String keyword) throws IOException {
        List<File> written = new ArrayList<>();
        File dest = toFile(destDir);
        try (ZipFile zip = new ZipFile(toFile(zipPath))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Filtered entries are skipped entirely, folder entries included.
                if (keyword != null && !entry.getName().contains(keyword)) {
                    continue;
                }
                File out = new File(dest, entry.getName());
                // A folder entry only creates the folder and is not counted among the written
                // files.
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    // Only files the helper reports as written are returned; a failed write is
                    // left out rather than thrown.
                    if (FileIOUtils.writeFileFromIS(out, in, false, null)) {
                        written.add(out);
                    }
                }
            }
        }
        return written;
    }
}
