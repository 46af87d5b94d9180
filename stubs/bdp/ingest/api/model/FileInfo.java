package bdp.ingest.api.model;

/**
 * Stand-in for the host framework's bdp.ingest.api.model.FileInfo: the name, size and modification time of an input file.
 */
public class FileInfo {

    private final String fileName;
    private final long size;
    private final long modificationTime;

    public FileInfo(String fileName, long size, long modificationTime) {
        this.fileName = fileName;
        this.size = size;
        this.modificationTime = modificationTime;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public long getModificationTime() {
        return modificationTime;
    }
}
