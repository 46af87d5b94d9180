/*
 * Reads a gzip-compressed tar archive of comma-separated table dumps and turns it into one flat
 * record per network row, joined with related entity, type, name, connection, block-type,
 * organisation-link and address rows. On the first call to computeNext the whole archive is read,
 * each recognised table is indexed in memory by its key column, and every network row is queued;
 * each call after that pops one queued row and assembles it. Column names are renamed through
 * per-table Schema objects, and computed block sizes are cached in a static map shared by all
 * parser instances.
 */
package mil.elsaza.csaac.ingest.parser.elastic.dodnic;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.util.IngestInfoParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

public class DodnicParser extends IngestInfoParser<Map<String,Object>> {

    /**
     * Header lines are recognised by this exact sequence; once passed to StringTokenizer it acts
     * as a set of delimiter characters (pipe, quote and comma), so "HANDLE||','||NAME" yields the
     * tokens HANDLE and NAME.
     */
    private static final String DELIM = "||','||";

    /**
     * Only archive entries whose trimmed name is a key here are loaded, and the value supplies
     * both the key column for indexing and the column renames.
     */
    private static final Map<String,Schema> schemaMap = new HashMap<>();
    /**
     * Keyed by address family and prefix length, e.g. "v4/24", so each distinct block size is
     * computed once and then reused across all records and instances.
     */
    private static Map<String,BigInteger> cidrSizeMap = new ConcurrentHashMap<>();
    static {
        // Each Schema names the table, the column rows are indexed by, and how raw columns are
        // renamed in the output; org_link has no renames because assemble copies its related
        // fields by hand.
        mapSchema(new Schema("address","HANDLE")
                .addReplacement("HANDLE","orgHandle")
                .addReplacement("LINE1","addrLine1")
                .addReplacement("LINE2","addrLine2")
                .addReplacement("LINE3","addrLine3")
                .addReplacement("LINE4","addrLine4")
                .addReplacement("CITY","city")
                .addReplacement("STATE","state")
                .addReplacement("ZIP","zip"));
        mapSchema(new Schema("block_type","CODE")
                .addReplacement("CODE","netType")
                .addReplacement("DEFINITION","netTypeDefinition"));
        mapSchema(new Schema("entity","HANDLE")
                .addReplacement("HANDLE","entityHandle")
                .addReplacement("HTYPE","entityHtype")
                .addReplacement("REG_DATE","entityRegDate"));
        mapSchema(new Schema("htype","CODE")
                .addReplacement("CODE","entityHtype")
                .addReplacement("DEFINITION","entityHtypeDefinition"));
        mapSchema(new Schema("name","HANDLE")
                .addReplacement("HANDLE","entityHandle")
                .addReplacement("NAME","entityName"));
        mapSchema(new Schema("net_connect","HANDLE")
                .addReplacement("HANDLE","entityHandle")
                .addReplacement("GLOBAL_NET","globalNet"));
        mapSchema(new Schema("network","HANDLE")
                .addReplacement("HANDLE","entityHandle")
                .addReplacement("NETNUMBER","network")
                .addReplacement("NETBLOCK","broadcast")
                .addReplacement("CIDR","cidr")
                .addReplacement("NET_TYPE","netType")
                .addReplacement("SEQUENCE_NO","sequenceNo")
                .addReplacement("V6","v6"));
        mapSchema(new Schema("org_link","ENTITY_HANDLE"));
    }

    private static void mapSchema(Schema schema) {
        schemaMap.put(schema.getName(),schema);
    }

    @Override
    public Parser<Map<String, Object>> setConfig(Map config) {
        return super.setConfig(config);
    }

    public CloseableIterator<Map<String, Object>> parseRaw(InputStream inputStream, FileInfo fileInfo) {
        try {
            return new AbstractCloseableIterator<Map<String,Object>>() {

                private boolean initialized = false;
                private Map<String,Map<String,Map<String,Object>>> tableMap = new HashMap<>();
                private Deque<Map<String,Object>> networkStack = new ArrayDeque<>();
                // Creating the GZIPInputStream reads the gzip header at once, so a bad stream
                // fails while the iterator is built and is wrapped by the catch around it.
                private TarArchiveInputStream tais = new TarArchiveInputStream(new GZIPInputStream(inputStream));

                @Override
                protected Map<String, Object> computeNext() {
                    try {
                        Optional<Map<String,Object>> record = getNextRecord(tais);
                        if (record.isPresent())
                            return record.get();
                        else
                            return endOfData();
                    } catch (Exception x) {
                        // Any failure while reading or assembling is rethrown unchecked, since
                        // computeNext cannot declare checked exceptions.
                        throw new RuntimeException("Unable to parse.", x);
                    }
                }

                @Override
                public void close() {
                    try {
                        tais.close();
                    } catch (IOException e) {
                        // ok
                    }
                }

                private Optional<Map<String,Object>> getNextRecord(TarArchiveInputStream tais) throws Exception {
                    // Loading happens lazily and once: the first request reads every table and
                    // fills networkStack, and later requests only pop from it.
                    if (!initialized) {
                        initialize(tais);
                        initialized = true;
                    }
                    // An empty stack means either every network row was returned or no network
                    // table was found, and both end the iteration.
                    if (networkStack.isEmpty()) {
                        return Optional.empty();
                    }
                    return  Optional.of(assemble(networkStack.pop()));
                }

                // Each source column is written under its schema rename, or under its raw name
                // when no rename exists; an unknown table name adds nothing.
                private void addFields(String tableName, Map<String,Object> src, Map<String,Object> dest) {
                    Schema schema = schemaMap.get(tableName);
                    if (Objects.nonNull(schema)) {
                        src.entrySet().stream()
                                .forEach(e -> dest.put(schema.getColumnName(e.getKey()), e.getValue()));
                    }
                }

                // Network fields are copied first because computeCidrSize reads their renamed keys
                // "network" and "cidr"; later joins may write the same output keys (such as
                // entityHandle), but with the same joined values.
                private Map<String,Object> assemble(Map<String,Object> source) {
                    Map<String,Object> dest = new HashMap<>();

                    addFields("network",source,dest);
                    computeCidrSize(dest);

                    // The network's HANDLE is the join key for the entity, name, net_connect and
                    // org_link tables, while its NET_TYPE joins block_type.
                    Optional<Map<String,Object>> entity = lookupRow("entity",source.get("HANDLE"));
                    if (entity.isPresent()) {

                        addFields("entity", entity.get(), dest);

                        Optional<Map<String, Object>> htype = lookupRow("htype", entity.get().get("HTYPE"));
                        if (htype.isPresent()) {
                            addFields("htype", htype.get(), dest);
                        }
                    }

                    Optional<Map<String,Object>> name = lookupRow("name",source.get("HANDLE"));
                    if (name.isPresent()) {
                        addFields("name",name.get(),dest);
                    }

                    Optional<Map<String,Object>> netConnect = lookupRow("net_connect",source.get("HANDLE"));
                    if (netConnect.isPresent()) {
                        addFields("net_connect",netConnect.get(),dest);
                    }

                    Optional<Map<String,Object>> blockType = lookupRow("block_type",source.get("NET_TYPE"));
                    if (blockType.isPresent()) {
                        addFields("block_type",blockType.get(),dest);
                    }

                    Optional<Map<String,Object>> orgLink = lookupRow("org_link",source.get("HANDLE"));
                    if (orgLink.isPresent()) {

                        Optional<Map<String, Object>> address = lookupRow("address", orgLink.get().get("ORG_HANDLE"));
                        if (address.isPresent()) {
                            addFields("address", address.get(), dest);
                        }

                        // Organisation details go under explicit org-prefixed keys instead of
                        // through addFields, so they don't overwrite the network's own entity and
                        // htype fields.
                        Optional<Map<String, Object>> orgName = lookupRow("name", orgLink.get().get("ORG_HANDLE"));
                        if (orgName.isPresent()) {
                            dest.put("orgName", orgName.get().get("NAME"));
                        }

                        Optional<Map<String, Object>> orgEntity = lookupRow("entity", orgLink.get().get("ORG_HANDLE"));
                        if (orgEntity.isPresent()) {
                            dest.put("orgRegDate", orgEntity.get().get("REG_DATE"));
                            Optional<Map<String, Object>> orgHtype = lookupRow("htype", orgEntity.get().get("HTYPE"));
                            if (orgHtype.isPresent()) {
                                dest.put("orgHtype", orgHtype.get().get("CODE"));
                                dest.put("orgHtypeDefinition", orgHtype.get().get("DEFINITION"));
                            }
                        }

                    }

                    discoverAgency(source,dest);

                    return dest;
                }

                // A null key, a table that was never loaded, or a missing row all give an empty
                // result; keys are compared as strings, matching how loadTable indexed them.
                private Optional<Map<String,Object>> lookupRow(String tableName, Object rowName) {
                    if (Objects.nonNull(rowName)) {
                        Map<String, Map<String, Object>> table = tableMap.get(tableName);
                        if (Objects.nonNull(table)) {
                            return Optional.ofNullable(table.get(rowName.toString()));
                        }
                    }
                    return Optional.empty();
                }

                private void computeCidrSize(Map<String,Object> dest) {
                    if (dest.containsKey("network") && dest.containsKey("cidr")) {
                        try {
                            String network = dest.get("network").toString();
                            String cidr = dest.get("cidr").toString();
                            int cidrLength = Integer.parseInt(cidr);
                            // The family is judged only by whether the network text contains a
                            // colon.
                            String cacheKey = (network.contains(":") ? "v6/" : "v4/") + cidrLength;
                            BigInteger cidrSize;
                            if (cidrSizeMap.containsKey(cacheKey)) {
                                cidrSize = cidrSizeMap.get(cacheKey);

                            } else {
                                // The host-bit count is the address width minus the prefix length;
                                // e.g. an IPv4 /24 leaves 8 bits.
                                int length = network.contains(":") ? 128 : 32;
                                length -= cidrLength;

                                BigInteger val = BigInteger.ONE;
                                BigInteger factor = BigInteger.TWO;
                                cidrSize = BigInteger.ZERO;
                                // Summing 2^0 through 2^(n-1) gives 2^n - 1, and adding one gives
                                // 2^n addresses; for /24 that is 255 + 1 = 256, and for /32 the
                                // loop doesn't run and the size is 1.
                                for (int i = 0; i < length; i++) {
                                    cidrSize = cidrSize.add(val);
                                    val = val.multiply(factor);
                                }
                                cidrSize = cidrSize.add(BigInteger.ONE);
                                cidrSizeMap.put(cacheKey, cidrSize);
                            }
                            // Stored as a string so block sizes beyond the range of long, common
                            // for IPv6, pass through intact.
                            dest.put("blockSize", cidrSize.toString());
                        } catch (Exception x) {
                            // an unparseable cidr leaves blockSize unset
                        }
                    }
                }

                // Follows org_link parent links from the network handle; when a link points to
                // ORG-ROOT, the handle just before the root is recorded as the agency.
                private void discoverAgency(Map<String,Object> source, Map<String,Object> dest) {
                    int count = 0;
                    String handle = source.get("HANDLE").toString();
                    boolean found = false;
                    // The walk is capped at 100 steps, so a chain of links that loops back on
                    // itself cannot run forever.
                    while (count < 100) {

                        // manually walking up all the parent nodes from the initial handle
                        // until we get to the root or find something whose parent
                        // is the root

                        count++;
                        // When no link exists for the current handle, the handle stays the same,
                        // so the remaining iterations repeat the same lookup and finish without an
                        // agency.
                        Optional<Map<String, Object>> orgLink = lookupRow("org_link", handle);
                        if (orgLink.isPresent()) {
                            Map<String, Object> map = orgLink.get();
                            String org = map.get("ORG_HANDLE").toString();
                            if ("ORG-ROOT".equals(org)) {
                                found = true;
                                break;
                            } else {
                                handle = org;
                            }
                        }

                    }
                    // The agency field is set only when the root was reached; otherwise the record
                    // has no agency key.
                    if (found) {
                        dest.put("agency", handle);
                    }
                }

                private void initialize(TarArchiveInputStream tais) throws Exception {

                    while (true) {
                        TarArchiveEntry entry = tais.getNextTarEntry();
                        if (Objects.isNull(entry))
                            break;

                        // The entry is copied to memory so the reader works on its own stream and
                        // the tar stream can move on to the next entry afterwards.
                        InputStream is = copyBytes(tais);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                        String name = entry.getName();
                        // The last four characters of the entry name are dropped, so the name must
                        // be the table name plus a four-character suffix to match a schema; a name
                        // shorter than four characters makes substring throw.
                        name = name.substring(0, name.length() - 4);

                        if (isValidTable(name)) {
                            loadTable(name,reader);
                        }
                    }
                    // The stack is filled only after every entry has been read, because assembling
                    // a record needs all the joined tables.
                    populateStack();
                }

                private boolean isValidTable(String name) {
                   return schemaMap.containsKey(name);
                }

                private void loadTable(String tableName,BufferedReader reader) throws Exception {

                    Schema schema = schemaMap.get(tableName);
                    String key = schema.getKeyColumn();
                    if (Objects.nonNull(schema)) {
                        Map<String,Map<String,Object>> table = new HashMap<>();
                        List<String> header = null;
                        for (;;) {
                            String line = reader.readLine();
                            if (Objects.isNull(line))
                                break;

                            // Lines without a comma are dropped, and once the header is known any
                            // later line with the header delimiter is dropped too.
                            if (isSkipped(line,header)) {
                                continue;
                            }

                            // The first kept line is taken as the header; if it lacks the
                            // delimiter, populateHeader returns null and the search goes on with
                            // the next line.
                            if (Objects.isNull(header)) {
                                header = populateHeader(line);
                                continue;
                            }
                            // String.split drops trailing empty strings, so a row ending in empty
                            // columns yields fewer values than the header has names.
                            String[] values = line.split(",");
                            Map<String,Object> row = null;
                            // Address rows with more values than header names are taken to hold
                            // commas inside the address text and are rebuilt by
                            // loadUnbalancedAddress.
                            if ("address".equals(tableName) && header.size() < values.length)
                                row = loadUnbalancedAddress(header, values);
                            else
                                row = loadFields(header.iterator(), values);
                            // Rows without a key value are discarded, and a later row with the
                            // same key replaces the earlier one.
                            if (row.containsKey(key))
                                table.put(row.get(key).toString(),row);
                        }
                        // Empty tables are not registered, so lookups against them fall back to
                        // the missing-table case.
                        if (table.size() > 0)
                            tableMap.put(tableName,table);
                    }
                }

                // Values are paired with header names in order and trimmed; extra values are
                // ignored and missing trailing values leave those columns absent.
                private Map<String,Object> loadFields(Iterator<String> headerNames, String[] values) {
                    Map<String,Object> row = new HashMap<>();
                    Arrays.stream(values).forEach(val -> {
                        if (headerNames.hasNext())
                            row.put(headerNames.next(),val.trim());
                    });
                    return row;
                }

                // Keeps the first two and last three values in their columns and joins everything
                // in between into the third column; e.g. with 8 header names and 10 values, h0 and
                // h1 get v0 and v1, h5 to h7 get v7 to v9, h2 gets v2 to v6 joined by ", ", and h3
                // and h4 are left unset.
                private Map<String,Object> loadUnbalancedAddress(List<String> header, String[] values) {
                    Map<String,Object> row = new HashMap<>();
                    row.put(header.get(0),values[0].trim());
                    row.put(header.get(1),values[1].trim());
                    row.put(header.get(header.size()-1),values[values.length-1].trim());
                    row.put(header.get(header.size()-2),values[values.length-2].trim());
                    row.put(header.get(header.size()-3),values[values.length-3].trim());
                    StringBuilder sb= new StringBuilder();
                    for (int i = 2; i < values.length-3; i++) {
                        // Empty middle values add nothing and no separator is written before them,
                        // so blank pieces don't produce doubled commas.
                        if (sb.length() > 0 && !values[i].trim().isEmpty())
                            sb.append(", ");
                        sb.append(values[i].trim());
                    }
                    row.put(header.get(2),sb.toString());
                    return row;
                }

                private void populateStack() {
                    // Rows come from a HashMap, so output order follows the map's iteration order
                    // rather than the file order; add puts each at the tail and pop takes from the
                    // head.
                    Map<String,Map<String,Object>> netTable = tableMap.getOrDefault("network",new HashMap<>());
                    netTable.values().stream().forEach(n -> networkStack.add(n));
                }

                // Returns null for any line without the delimiter, so the caller keeps looking for
                // a header.
                private List<String> populateHeader(String line) {
                    if (!line.contains(DELIM))
                        return null;

                    List<String> header = new ArrayList<>();
                    StringTokenizer tokenizer = new StringTokenizer(line,DELIM);
                    while (tokenizer.hasMoreTokens()) {
                        header.add(tokenizer.nextToken().trim());
                    }
                    return header;
                }

                // Before a header exists, only comma-free lines are skipped, so the header line
                // itself reaches populateHeader.
                private boolean isSkipped(String line, List<String> header) {
                    if (Objects.nonNull(header) && line.contains(DELIM))
                        return true;
                    return !line.contains(",");
                }

                private InputStream copyBytes(InputStream is) throws IOException {
                    byte[] buffer = new byte[4096];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int count = 0;
                    // On a tar stream, read returns -1 at the end of the current entry, so this
                    // copies exactly one entry's bytes.
                    while ((count = is.read(buffer)) != -1) {
                        baos.write(buffer,0,count);
                    }
                    return new ByteArrayInputStream(baos.toByteArray());
                }

            };
        } catch (Exception e) {
            throw new RuntimeException("Failed to parse",e);
        }
    }

    /**
     * Holds a table's name, the column used as its row key, and a rename map for its columns.
     */
    static class Schema {
        private String name;
        private String keyColumn;
        private Map<String,String> renameMap = new HashMap<>();

        public Schema(String name, String keyColumn) {
            Objects.requireNonNull(name);
            Objects.requireNonNull(keyColumn);
            this.name = name;
            this.keyColumn = keyColumn;
        }

        public String getName() {
            return name;
        }

        public String getKeyColumn() {
            return keyColumn;
        }

        /**
         * Columns without a rename come back unchanged, so unmapped columns still appear in the
         * output under their raw names.
         */
        public String getColumnName(String column) {
            return renameMap.getOrDefault(column,column);
        }

        /**
         * Returns this so renames can be chained when a schema is built; adding the same column
         * twice keeps the later rename.
         */
        public Schema addReplacement(String column,String replacement) {
            renameMap.put(column,replacement);
            return this;
        }
    }
}
