package com.teltavel.plugin.ui;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.InputStream;

public class FileUtils {
    /**
     * Writes the stream to the file, making its folders; false for a null file or a failed write.
     */
    public static boolean writeFileFromStream(File file, InputStream stream, boolean append,
                                              FileIOUtils.OnProgressUpdateListener listener) {
        return FileIOUtils.writeFileFromIS(file, stream, append, listener);
    }
}
