package mil.elsaza.csaac.ingest.parser.util;

import bdp.ingest.api.model.FileInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipInputStream;

/**
 * Helpers shared by the parsers.
 */
public class ParserUtils {

    /**
     * @return the content of the zipped file if the input is a zip file, else the input itself.
     */
    public static InputStream getZipInputStream(InputStream inputStream, FileInfo fileInfo) {
        if (!fileInfo.getFileName().toLowerCase(Locale.getDefault()).endsWith(".zip")) {
            return inputStream;
        }
        try {
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            zipInputStream.getNextEntry();
            return zipInputStream;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read zip file " + fileInfo.getFileName(), e);
        }
    }
}
