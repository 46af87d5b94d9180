/*
 * Turns text input of CSV lines into events. Each line is split into at most a configured number
 * of columns, each configured hex column is decoded as an IPFIX message by HexHandler, and every
 * decoded record becomes one event. Each event gets a random id, the message export time as its
 * timestamp, the values of the mapped CSV columns and the record's fields. setConfig must run
 * before parse, because the column count, mappings and hex columns all come from it. parse yields
 * events lazily, decoding one line at a time into a buffer.
 */
package mil.elsaza.csaac.ingest.parser.event.lancope;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.AbstractParser;
import bdp.ingest.parsers.util.iterator.LineIterator;

import com.google.common.base.Preconditions;
import com.google.common.collect.Multimap;
import com.google.common.net.InetAddresses;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import kronos.core.Event;
import kronos.core.EventBuilder;

import org.apache.commons.lang3.mutable.MutableLong;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

public class LancopeCSVHexParser extends AbstractParser<Event> {

    private static final String CONFIG_TOTAL_COLUMN_COUNT = "total-column-count";
    private static final String CONFIG_HEX_COLUMNS = "hex-columns";
    private static final String CONFIG_INDEX_MAPPING = "index-mapping";

    /**
     * Maps a CSV column index to its target: either a field name, or a map with 'ipv4' and 'ipv6'
     * field names for an address column. Insertion order is the order in which fields are added.
     */
    private Map<Integer, Object> indexMappings = new LinkedHashMap<>();
    private HexHandler hexHandler;
    /**
     * Only the keys matter in buildEvents, which always decodes with hexHandler; each listed hex
     * column maps to that one shared instance.
     */
    private Map<Integer, HexHandler> handlerMap = new HashMap();
    /**
     * Split limit for each line; it stays -1 until setConfig sets it.
     */
    private int totalColumnsToSplitOn = -1;

    public LancopeCSVHexParser()  {
        this.hexHandler = new HexHandler();
    }

    @Override
    public Parser<Event> setConfig(Map config) {
        // All three config keys are required, and each missing one throws. index-mapping keys may
        // be strings or numbers, because they are parsed from their text.
        if(config.containsKey(CONFIG_TOTAL_COLUMN_COUNT) && Integer.class.isInstance(config.get(CONFIG_TOTAL_COLUMN_COUNT))){
            this.totalColumnsToSplitOn = (int)config.get(CONFIG_TOTAL_COLUMN_COUNT);
        } else {
            throw new RuntimeException(CONFIG_TOTAL_COLUMN_COUNT + " config must be set");
        }
        if (config.containsKey(CONFIG_INDEX_MAPPING)) {
            for (Map.Entry entry :  (Set<Map.Entry>) ((Map) config.get(CONFIG_INDEX_MAPPING)).entrySet()) {
                indexMappings.put(Integer.parseInt(entry.getKey().toString()), entry.getValue());
            }
        } else {
            throw new RuntimeException(CONFIG_INDEX_MAPPING + " config must be set");
        }
        List<Integer> columnList;
        if(config.containsKey(CONFIG_HEX_COLUMNS) && (columnList = (List)config.get(CONFIG_HEX_COLUMNS))!= null ) {
            for(Integer colIndex : columnList){
                handlerMap.put(colIndex, hexHandler);
            }
        } else {
            throw new RuntimeException(CONFIG_HEX_COLUMNS + " config must be set");
        }
        return this;
    }

    /**
     * Consumes exactly one line and returns its events, or an empty list when no line is left or
     * the line's hex columns hold no data records. Any failure, such as a column index beyond the
     * split tokens, is rethrown with the line count and contents.
     */
    public List<Event> buildEvents(PeekingCountingCloseableIterator<String> peekingCountingCloseableIterator) {
        if (!peekingCountingCloseableIterator.hasNext()) {
            return Collections.emptyList();
        }
        try {
            String line = peekingCountingCloseableIterator.next();
            List<Event> eventList = new LinkedList<>();
            // The limit caps the token count and leaves the rest of the line in the last token:
            // limit 3 on 'a,b,c,d' gives a, b and 'c,d'. Trailing empty columns are kept because
            // the limit is positive.
            String[] nextTokens = line.split(",", totalColumnsToSplitOn);
            for (Integer colIndex : handlerMap.keySet()) {
                String hexString = nextTokens[colIndex];
                // A fresh holder for each column, because parseHex writes the export time into it.
                MutableLong timeStamp = new MutableLong(0L);
                List<Multimap<String, String>> listOfDataMaps = hexHandler.parseHex(hexString, timeStamp);
                for (Multimap<String, String> map : listOfDataMaps) {
                    EventBuilder builder = EventBuilder.create(getFeedName());
                    builder.withId(UUID.randomUUID().toString());
                    builder.withTimestamp(timeStamp.getValue());
                    // Mapped CSV columns are repeated on every event from the line.
                    for (Map.Entry<Integer, Object> entry : indexMappings.entrySet()) {
                        setField(builder, entry.getValue(), nextTokens[entry.getKey()], getDefaultVisibility());
                    }
                    for (Map.Entry<String, String> entry : map.entries()) {
                        builder.withField(entry.getKey(), entry.getValue(), getDefaultVisibility());
                    }
                    eventList.add(builder.build());
                }
            }
            return eventList;
        } catch (Throwable t) {
            throw new RuntimeException("error parsing file at line" + peekingCountingCloseableIterator.getCurrentCount() + "(" + peekingCountingCloseableIterator.getCurrentContents() + ")", t);
        }
    }

    public CloseableIterator<Event> parse(final InputStream inputStream, FileInfo fileInfo) {

        return new AbstractCloseableIterator<Event>() {
            private final LineIterator lineIterator = new LineIterator(inputStream);
            private final PeekingCountingCloseableIterator<String> peekingCountingCloseableIterator = new PeekingCountingCloseableIterator<>(lineIterator);
            final LinkedList<Event> eventBuffer = new LinkedList<>();

            @Override
            protected Event computeNext() {
                // Lines that produce no events are passed over until the buffer has something or
                // the input runs out.
                while (eventBuffer.size() == 0 && peekingCountingCloseableIterator.hasNext()) {
                    List<Event> events = buildEvents(peekingCountingCloseableIterator);
                    if (events != null) {
                        eventBuffer.addAll(events);
                    }
                }
                try {
                    // removeFirst throws NoSuchElementException on an empty buffer, which here
                    // means the input is exhausted and ends iteration.
                    Event event = eventBuffer.removeFirst();
                    if (event != null) {
                        return event;
                    }
                } catch (NoSuchElementException e) {
                }
                return endOfData();
            }

            @Override
            public void close() {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        };
    }

    /**
     * A String target takes the raw column value. A Map target treats the value as an IP literal
     * and skips it when empty; Guava's InetAddresses.forString throws IllegalArgumentException for
     * text that is not an IP literal.
     */
    private void setField(EventBuilder builder, Object key, String value, String visibility ) {
        if (key instanceof String) {
            builder.withField((String) key, value, visibility);
        } else if (key instanceof Map) {
            Map<String, String> map = (Map) key;
            try {
                if (!value.isEmpty()) {
                    setIpField(builder, map.get("ipv4"), map.get("ipv6"),
                            InetAddresses.forString(value), visibility);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new IllegalStateException("Unknown field type");
        }
    }

    /**
     * Requires both target names even though only one is written. The address goes under ipv4 when
     * it is, or reduces to, an IPv4 address, and under ipv6 otherwise.
     */
    public static void setIpField(EventBuilder builder, String ipv4, String ipv6,
                                  InetAddress address, String visibility) throws IOException {

        Preconditions.checkNotNull(ipv4, "'ipv4' config key mapping is missing?");
        Preconditions.checkNotNull(ipv6, "'ipv6' config key mapping is missing?");

        address = coerceIpv4(address);

        if (address instanceof Inet4Address) {
            builder.withField(ipv4, InetAddresses.toAddrString(address), visibility);
        } else {
            builder.withField(ipv6, InetAddresses.toAddrString(address), visibility);
        }
    }

    public static InetAddress coerceIpv4(InetAddress ip) throws IOException {
        if (ip instanceof Inet6Address) {
            Inet6Address ipv6 = (Inet6Address) ip;

            if (ipv6.isIPv4CompatibleAddress()) { // ::hhhh:hhhh
                // The last four bytes of the 16-byte form are the IPv4 address.
                return InetAddress.getByAddress(Arrays.copyOfRange(ip.getAddress(), 12, 16));
            } else if (InetAddresses.hasEmbeddedIPv4ClientAddress(ipv6)) {  // address carrying an embedded IPv4 client address
                return InetAddresses.getEmbeddedIPv4ClientAddress(ipv6);
            } else {
                return ip;
            }
        } else {
            return ip;
        }
    }
}
