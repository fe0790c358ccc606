/*
 * Accepts files whose second dash-separated name segment, read as a long, is below the threshold
 * string parsed the same way.
 */
package file;

import app.util.CommonUtils;

import java.io.File;
import java.io.FileFilter;

/**
 * 过滤器，保留文件名第二段数值小于阈值的所有文件
 */
public final class OldFileFilter implements FileFilter {
    public final String threshold;

    public OldFileFilter(String threshold) {
        this.threshold = threshold;
    }

    @Override
    public final boolean accept(File file) {
        String[] sourceStrArray = file.getName().split("-");
        String dateStr = sourceStrArray[1];
        try {
            long thresholdL = Long.parseLong(threshold);
            long dateL = Long.parseLong(dateStr);

            // The comparison is strict: with threshold "100", "app-42-a.log" is accepted and
            // "app-100-a.log" is not.
            return thresholdL > dateL;
        } catch (Exception e) {
            CommonUtils.logException(e, new StringBuilder("filters file error "), "FileUtil");
            // If the threshold or the segment fails to parse, the error is logged and the file is
            // kept.
            return true;
        }
    }
}
