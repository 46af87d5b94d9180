package mil.elsaza.csaac.ingest.parser.event.lancope;

import org.calrissian.mango.collect.CloseableIterator;

/**
 * Wraps a {@link CloseableIterator}, keeping count of the items taken and the last one taken.
 */
public class PeekingCountingCloseableIterator<T> implements CloseableIterator<T> {

    private final CloseableIterator<T> iterator;
    private long currentCount = 0;
    private T currentContents;

    public PeekingCountingCloseableIterator(CloseableIterator<T> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        currentContents = iterator.next();
        currentCount++;
        return currentContents;
    }

    @Override
    public void close() {
        iterator.close();
    }

    /**
     * Returns how many items were taken
     */
    public long getCurrentCount() {
        return currentCount;
    }

    /**
     * Returns the last item taken
     */
    public T getCurrentContents() {
        return currentContents;
    }
}
