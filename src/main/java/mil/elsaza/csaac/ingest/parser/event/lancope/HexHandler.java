/*
 * Decodes a hex string holding one IPFIX message into a list of multimaps, one per data record,
 * each mapping field names to string values. A YAML resource read once when the class loads
 * defines the known fields (name, size, type) and the templates (id, name, ordered field list).
 * parseHex reads the 16-byte message header, then walks each set: it hands known data sets to
 * parseTemplate and skips template sets and unknown ids. Byte positions are tracked twice, by the
 * stream and by an OffsetHolder that each read must advance by the same amount, because the loop
 * bounds compare against the holder and not the stream. Header values are copied into every
 * record.
 */
package mil.elsaza.csaac.ingest.parser.event.lancope;

import bdp.ingest.parsers.util.BinaryParserUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.mutable.MutableLong;

/**
 * Holds no fields of its own; parseHex keeps all per-message state in locals, and the static maps
 * below are only written by init.
 */
public class HexHandler {
    /**
     * Header keys added to each record's map alongside the configured field names.
     */
    public static final String FIELD_IPFIX_VERSION = "NF_HEADER_VERSION";
    public static final String FIELD_IPFIX_LENGTH = "NF_HEADER_LENGTH";
    public static final String FIELD_IPFIX_EXPORT_TIME = "NF_HEADER_EXPORT_TIME";
    public static final String FIELD_IPFIX_SEQUENCE_NUMBER = "NF_HEADER_SEQUENCE_NUMBER";
    public static final String FIELD_IPFIX_OBSERVATION_DOMAIN_ID = "NF_HEADER_OBSERVATION_DOMAIN_ID";
    public static final String FIELD_IPFIX_TEMPLATE_ID = "NF_HEADER_TEMPLATE_ID";
    public static final String FIELD_IPFIX_TEMPLATE_NAME = "NF_HEADER_TEMPLATE_NAME";
    /**
     * A template field size equal to this marks a variable-length field, whose actual length is
     * read from the data in TemplateFieldConfig.getSize.
     */
    private static final int IPFIX_VAR_LENGTH_VALUE = 65535;
    private static final String CONFIG_FILE = "lancope/lancope-ipfix-config.yaml";
    /**
     * Filled once by init from the 'defined-fields' list and keyed by field name; a template field
     * whose name is missing here is skipped over without output.
     */
    private static final Map<String, FieldInfo> DEFAULT_FIELD_MAP = new HashMap<>();
    /**
     * Filled once by init from 'template-config' and keyed by the set id that data sets carry on
     * the wire.
     */
    private static final Map<Integer, TemplateConfig> TEMPLATE_CONFIG_MAP = new HashMap<>();
    /**
     * Set id of an IPFIX template set. Such sets describe layouts rather than records and are
     * skipped, because layouts come from the YAML config instead.
     */
    private static final int TEMPLATE_SET_TEMPLATE_ID = 2;

    static {
        // Runs at class load, so any exception from a missing or inconsistent config surfaces as
        // ExceptionInInitializerError on first use of the class.
        init();
    }

    /**
     * Decodes hex text into an in-memory byte stream; commons-codec rejects an odd number of
     * characters or a non-hex character with DecoderException, which is rethrown unchecked.
     */
    private static DataInputStream hexToDataInputStream(String hexString) {

        try {
            byte[] byteArray = Hex.decodeHex(hexString.toCharArray());
            return new DataInputStream(new ByteArrayInputStream(byteArray));
        } catch (DecoderException e) {
            throw new RuntimeException(e);
        }
    }


    private static void init() {
        // The config is read through the context class loader, so it must be on the classpath seen
        // by the loading thread; try-with-resources closes the stream.
        try (InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(CONFIG_FILE)) {
            //Load the config
            ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
            // The YAML top level must be a map whose values are lists; 'defined-fields' and
            // 'template-config' are the two keys read.
            Map<String, List> config = mapper.readValue(is, mapper.getTypeFactory().constructMapType(Map.class, String.class, List.class));
            //Read field configs
            for (Map map : (List<Map>) config.get("defined-fields")) {
                // Each defined field needs 'field', an integer 'size' above zero and a 'type'
                // naming a DataType constant exactly, otherwise construction or valueOf throws.
                FieldInfo fieldInfo = new FieldInfo(map.get("field").toString(),(Integer)map.get("size"),
                        DataType.valueOf(map.get("type").toString()));
                // A duplicate field name aborts loading rather than letting a later entry replace
                // an earlier one.
                if (DEFAULT_FIELD_MAP.put(fieldInfo.getFieldName(), fieldInfo) != null) {
                    throw new RuntimeException("field" + fieldInfo.getFieldName() + "already exists");
                }
            }


            //read template configs
            for (Map templateConfigMap : (List<Map>) config.get("template-config")) {
                TemplateConfig templateConfig = new TemplateConfig((Integer)templateConfigMap.get("id"),
                        templateConfigMap.get("name").toString(),(Integer)templateConfigMap.get("field-count"));
                // Field order in the YAML is the order in which bytes are read from each record,
                // so it must match the exporter's layout.
                for(Map templateFieldMap : (List<Map>)templateConfigMap.get("fields")){
                    // A size of 65535 here makes the field variable length.
                    Integer size = (Integer)templateFieldMap.get("size");
                    TemplateFieldConfig templateFieldConfig = new TemplateFieldConfig(templateFieldMap.get("field").toString(), size);
                    templateConfig.addTemplateFieldConfig(templateFieldConfig);

                }
                // The declared 'field-count' acts as a check on the list: for example, field-count
                // 5 with four listed fields aborts loading.
                if(templateConfig.getFieldCount() != templateConfig.getTemplateFieldConfigs().size() ){
                    throw new RuntimeException("template field count not equal to number of fields for templateId: " + templateConfig.getId());
                }
                if (TEMPLATE_CONFIG_MAP.put(templateConfig.getId(), templateConfig) != null) {
                    throw new RuntimeException("template" + templateConfig.getId() + "already exists");
                }
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns one map per parsed data record in message order and sets timestamp to the header
     * export time in milliseconds. An IOException while parsing a set is rethrown as
     * RuntimeException, which ends the whole message.
     */
    public List<Multimap<String, String>> parseHex(String hexString, MutableLong timestamp) throws IOException {
        DataInputStream dataInputStream = hexToDataInputStream(hexString);
        OffsetHolder offsetHolder = new OffsetHolder();
        // Header fields are read big-endian in wire order: version and total length take 2 bytes
        // each, and export time, sequence number and observation domain id take 4 bytes each.
        int version = (int) BinaryParserUtils.readNumeric(dataInputStream, 2, ByteOrder.BIG_ENDIAN);
        int totalLength = (int) BinaryParserUtils.readNumeric(dataInputStream, 2, ByteOrder.BIG_ENDIAN);
        long exportTime = BinaryParserUtils.readNumeric(dataInputStream, 4, ByteOrder.BIG_ENDIAN);
        long sequenceNumber = BinaryParserUtils.readNumeric(dataInputStream, 4, ByteOrder.BIG_ENDIAN);
        long observedDomainId = BinaryParserUtils.readNumeric(dataInputStream, 4, ByteOrder.BIG_ENDIAN);
        offsetHolder.skip(16); // 16-byte message header

        Multimap<String, String> headerMap = HashMultimap.create();
        headerMap.put(FIELD_IPFIX_VERSION, Integer.toString(version));
        headerMap.put(FIELD_IPFIX_LENGTH, Integer.toString(totalLength));
        headerMap.put(FIELD_IPFIX_EXPORT_TIME, Long.toString(exportTime));
        headerMap.put(FIELD_IPFIX_SEQUENCE_NUMBER, Long.toString(sequenceNumber));
        headerMap.put(FIELD_IPFIX_OBSERVATION_DOMAIN_ID, Long.toString(observedDomainId));


        // Export time is in seconds, so for example 1000 becomes 1000000 ms.
        timestamp.setValue(exportTime * 1000L);

        List<Multimap<String, String>> results = new LinkedList<>();
        // totalLength counts the 16-byte header, so a 100-byte message leaves 84 bytes of sets;
        // the loop stops once the holder offset reaches it.
        while ( offsetHolder.getOffset() < totalLength ) {
            try {
                int templateId = (int) BinaryParserUtils.readNumeric(dataInputStream, 2, ByteOrder.BIG_ENDIAN);
                int length = (int) BinaryParserUtils.readNumeric(dataInputStream, 2, ByteOrder.BIG_ENDIAN);
                // A set length covers its own 4-byte header, so anything below 4 cannot be valid
                // and would make the skip arithmetic below go backwards.
                if (length < 4) {
                    throw new IOException("invalid set length " + length + " for templateId: " + templateId);
                }
                offsetHolder.skip(4);  //offsetHolder.skip over templateID and  length field, each 16-bits.
                // End of this set measured from the message start: a set of length 40 that starts
                // at offset 16 ends at 56.
                long nextStartingPoint = offsetHolder.getOffset() + (length - 4);
                do {  //a data set may carry several records
                    Multimap<String, String> dataMap = HashMultimap.create();
                    // A false result also covers skipped sets. A continue in a do-while still
                    // evaluates the loop condition, and those skips move the offset to
                    // nextStartingPoint, so the loop ends.
                    if(!parseTemplate(dataMap, templateId, length, dataInputStream, offsetHolder, nextStartingPoint )){
                        continue;
                    }
                    // Header values are copied into every record after its fields are filled, so
                    // each map stands alone.
                    for (Map.Entry<String, String> entry : headerMap.entries()) {
                        dataMap.put(entry.getKey(), entry.getValue());
                    }
                    results.add(dataMap);
                } while ( offsetHolder.getOffset() < nextStartingPoint );
            } catch (IOException e) {
                // Wrapping stops the whole message, and records already parsed from it are
                // discarded with the exception.
                throw new RuntimeException(e);  //stop processing if we encounter a fatal error
            }
        }
        return results;
    }

    /**
     * Reads one record of a known data set into dataMap, or skips the whole set body for template
     * sets and unknown ids. length is the full set length including its header. Returns true only
     * if at least one configured field produced a value.
     */
    private boolean parseTemplate(Multimap<String, String> dataMap, int templateId, int length,
                             DataInputStream dataInputStream, OffsetHolder offsetHolder, long nextStartingPoint) throws IOException {
        if (templateId == TEMPLATE_SET_TEMPLATE_ID) {   //This is a template and we don't want to write it out.
            dataInputStream.skipBytes(length - 4);
            offsetHolder.skip(length - 4);
            return false;
        } else {  //This is a data set, all datasets must have a template defined
            TemplateConfig templateConfig = TEMPLATE_CONFIG_MAP.get(templateId);
            if (templateConfig == null) {  //Skipping unknown data set
                dataInputStream.skipBytes(length - 4);
                offsetHolder.skip(length - 4);
                return false;
            }
            boolean modified = false;
            //template is defined so parse the fields in the data set
            dataMap.put(FIELD_IPFIX_TEMPLATE_ID, Integer.toString(templateId));
            dataMap.put(FIELD_IPFIX_TEMPLATE_NAME, templateConfig.getName());
            // Template fields are consumed in config order. getSize advances the offset, and for
            // variable-length fields it also reads the length prefix, so it runs before
            // parseValues or skip touches the value bytes.
            for (TemplateFieldConfig templateFieldConfig : templateConfig.getTemplateFieldConfigs()) {
                //skip undefined field
                FieldInfo fieldInfo = DEFAULT_FIELD_MAP.get(templateFieldConfig.getField());
                if (fieldInfo != null) {
                    // A TCP flags field can yield several values, such as SYN and ACK, and each is
                    // stored under the same key.
                    List<String> values = fieldInfo.getDataType().parseValues(dataInputStream, templateFieldConfig.getSize(dataInputStream, offsetHolder));
                    for (String value : values) {
                        dataMap.put(fieldInfo.getFieldName(), value);
                        modified = true;
                    }
                } else {
                    // Fields with no defined-field entry still occupy bytes, so they are skipped
                    // to keep the stream in step with the offset.
                    dataInputStream.skip(templateFieldConfig.getSize(dataInputStream, offsetHolder));
                }
            }
            //finished reading the record; what is left of the set, if shorter than any record, is padding to skip
            int minRecordLength = 0;
            for (TemplateFieldConfig templateFieldConfig : templateConfig.getTemplateFieldConfigs()) {
                // A variable-length field counts as its one-byte length prefix: for example, sizes
                // 4, 2 and 65535 give a minimum of 7.
                minRecordLength += templateFieldConfig.isVariableLength() ? 1 : templateFieldConfig.size;
            }
            // Example: with a minimum of 7 and 3 bytes left before the set end, those 3 bytes
            // cannot hold another record and are skipped, which lets the caller's do-while finish.
            // With 7 or more bytes left, another record is read.
            if( offsetHolder.getOffset() < nextStartingPoint && nextStartingPoint - offsetHolder.getOffset() < minRecordLength){
                long skipInterval = nextStartingPoint - offsetHolder.getOffset();
                dataInputStream.skip(skipInterval);
                offsetHolder.skip(skipInterval);
            }
            return modified;
        }
    }

    /**
     * Count of bytes consumed since the start of the message. It is advanced by hand beside each
     * stream read and drives both loop bounds in parseHex.
     */
    private static class OffsetHolder {
        private long offset = 0;

        private void skip(long bytes) {
            this.offset += bytes;
        }

        public long getOffset() {
            return offset;
        }

        public String toString() {
            return "{offset:" + this.offset + "}";
        }
    }

    /**
     * Constant names must match the 'type' strings in the YAML exactly, because init uses valueOf.
     */
    private enum DataType {
        unsigned64,
        unsigned8TcpFlags,
        unsigned8ProtocolNumber,
        unsigned8,
        unsigned16,
        ipv4Address,
        unsigned32,
        ipv6Address,
        macAddress,
        octetArray,
        dateTimeMilliseconds;

        /**
         * Converts the next field to strings. size is the byte count from the template, except for
         * the IP address types, which are read by BinaryParserUtils without it. Every type yields
         * one value except TCP flags, which yields one name per set bit, possibly none.
         */
        public List<String> parseValues(DataInputStream dataInputStream, int size) throws IOException {
            switch (this) {
                case unsigned64:
                    // Signum 1 keeps the bytes unsigned: eight 0xFF bytes give
                    // 18446744073709551615 rather than -1.
                    return Collections.singletonList(new BigInteger(1, BinaryParserUtils.readBytes(dataInputStream, size)).toString());
                case unsigned8:
                    // Read as a number of size bytes, then cast to short for printing.
                    return Collections.singletonList(Short.toString((short) BinaryParserUtils.readNumeric(dataInputStream, size, ByteOrder.BIG_ENDIAN)));
                case unsigned8ProtocolNumber:
                    short protocol = (short) BinaryParserUtils.readNumeric(dataInputStream, size, ByteOrder.BIG_ENDIAN);
                    // ProtocolNumbers turns the protocol id into a name.
                    return Collections.singletonList(ProtocolNumbers.getProtocolNameFromId(protocol));
                case unsigned16:
                    return Collections.singletonList(Integer.toString((int) BinaryParserUtils.readNumeric(dataInputStream, size, ByteOrder.BIG_ENDIAN)));
                case ipv4Address:
                    return Collections.singletonList(BinaryParserUtils.readIpv4(dataInputStream).getHostAddress());
                case unsigned32:
                    return Collections.singletonList(Long.toString(BinaryParserUtils.readNumeric(dataInputStream, size, ByteOrder.BIG_ENDIAN)));
                case ipv6Address:
                    return Collections.singletonList(BinaryParserUtils.readIpv6(dataInputStream).getHostAddress());
                case macAddress:
                    return Collections.singletonList(readMacAddress(dataInputStream, size));
                case octetArray:
                    // Raw bytes become lowercase hex, two characters per byte.
                    return Collections.singletonList(Hex.encodeHexString(BinaryParserUtils.readBytes(dataInputStream,size)));
                case dateTimeMilliseconds:
                    return Collections.singletonList(Long.toString(BinaryParserUtils.readNumeric(dataInputStream, size, ByteOrder.BIG_ENDIAN)));
                case unsigned8TcpFlags:
                    return TCPFlag.parseValues(dataInputStream, size);
                default:
                    throw new IllegalStateException("undefined DataType: " + this);
            }
        }

        /**
         * Formats each byte as two lowercase hex digits joined by colons, so six bytes give 17
         * characters, such as 00:1a:2b:3c:4d:5e; 18 is only the builder's starting capacity.
         */
        private static String readMacAddress(DataInputStream in, int numBytes) throws IOException {
            StringBuilder sb = new StringBuilder(18);
            byte[] bytes = BinaryParserUtils.readBytes(in, numBytes);
            for (byte b : bytes) {
                if (sb.length() > 0)
                    sb.append(":");
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }

        public String toString(){
            return "dataType {dataType:" + this.name() + "}";
        }

    }

    /**
     * Bit masks for the eight TCP header flag bits, lowest bit first.
     */
    private enum TCPFlag {
        FIN((short) 0x01), SYN((short) 0x02), RST((short) 0x04), PSH((short) 0x08), ACK((short) 0x10), URG((short) 0x20), ECE((short) 0x40), CWR((short) 0x80);
        /**
         * Ordered from low bit to high bit, which fixes the order of the names returned by
         * parseValues.
         */
        private static final short[] allValues = new short[]{FIN.getValue(), SYN.getValue(), RST.getValue(),
                PSH.getValue(), ACK.getValue(), URG.getValue(), ECE.getValue(), CWR.getValue()};
        /**
         * Reverse lookup from mask to constant, used to name each bit found set.
         */
        private static final Map<Short, TCPFlag> index = new HashMap<Short, TCPFlag>() {
            {
                put(FIN.getValue(), FIN);
                put(SYN.getValue(), SYN);
                put(RST.getValue(), RST);
                put(PSH.getValue(), PSH);
                put(ACK.getValue(), ACK);
                put(URG.getValue(), URG);
                put(ECE.getValue(), ECE);
                put(CWR.getValue(), CWR);
            }
        };
        private short value;

        TCPFlag(short value) {
            this.value = value;
        }

        /**
         * Example: a value of 0x12 has bits 0x02 and 0x10 set and returns [SYN, ACK]; zero returns
         * an empty list.
         */
        public static List<String> parseValues(DataInputStream dataInputStream, int size) throws IOException {
            short value = (short) BinaryParserUtils.readNumeric(dataInputStream, size, ByteOrder.BIG_ENDIAN);
            short[] onFlags = getFlagsSet(allValues, value);
            List<String> values = new LinkedList<>();
            for (short flag : onFlags) {
                values.add(index.get(flag).name()); // currently maps to name of flag
            }
            return values;
        }

        public short getValue() {
            return value;
        }


        /**
         * Keeps each candidate mask whose bits are all present in packedFlags, in candidate order.
         */
        private static short[] getFlagsSet(short[] possibleFlags, short packedFlags) {
            List<Short> array = new ArrayList<>();
            for (short possibleFlag : possibleFlags) {
                if ((packedFlags & possibleFlag) == possibleFlag) {
                    array.add(possibleFlag);
                }
            }
            short[] results = new short[array.size()];
            for (int i = 0; i < array.size(); i++) {
                results[i] = array.get(i);
            }
            return results;
        }



    }

    /**
     * Name, size and type of a field as declared in 'defined-fields'; parsing reads the template's
     * size, not this one.
     */
    private static class FieldInfo {
        String fieldName;
        int size;
        DataType dataType;

        public FieldInfo(String fieldName, int size, DataType dataType) {
            Preconditions.checkNotNull(fieldName);
            Preconditions.checkNotNull(dataType);
            Preconditions.checkArgument(size > 0);
            this.fieldName = fieldName;
            this.size = size;
            this.dataType = dataType;
        }

        public String getFieldName() {
            return fieldName;
        }

        public int getSize() {
            return size;
        }

        public DataType getDataType() {
            return dataType;
        }

        public String toString(){
            return "field info {fieldName:" + this.fieldName + ",size:"+ this.size + ",dataType:"+ this.dataType + "}";
        }

    }

    /**
     * One entry of a template's field list: the defined field it refers to, and either its fixed
     * byte size or 65535 for variable length.
     */
    private static class TemplateFieldConfig {
        private final String field;
        private final int size;

        private TemplateFieldConfig(String field, int size) {
            this.field = field;
            this.size = size;
        }

        private boolean isVariableLength() {
            return this.size == IPFIX_VAR_LENGTH_VALUE;
        }

        public String getField() {
            return field;
        }

        /**
         * Returns the number of value bytes to read and advances the offset by every byte the
         * field takes, prefix included. A variable-length field carries a one-byte length, or 255
         * followed by a two-byte length: 0x05 gives 5 (offset +6), and 0xFF 0x01 0x00 gives 256
         * (offset +259).
         */
        public int getSize(DataInputStream dataInputStream, OffsetHolder offsetHolder) throws IOException {
            if (isVariableLength()) {
                int firstByte = (int) BinaryParserUtils.readNumeric(dataInputStream, 1, ByteOrder.BIG_ENDIAN);
                offsetHolder.skip(1);
                int varsize = 0;
                if (firstByte >= 255) {
                    varsize = (int) BinaryParserUtils.readNumeric(dataInputStream, 2, ByteOrder.BIG_ENDIAN);
                    offsetHolder.skip(2);
                } else {
                    varsize = firstByte;
                }
                offsetHolder.skip(varsize);
                return varsize;
            } else {
                offsetHolder.skip(this.size);
                return this.size;
            }
        }

        public String toString(){
            return "template field {field:" + this.field + "}";
        }

    }

    /**
     * A template from 'template-config': its wire id, the name written to each record, the
     * declared field count that init checks, and the ordered field list.
     */
    private static class TemplateConfig {
        private final int id;
        private final String name;
        private final int fieldCount;
        /**
         * Filled only during init; its order is the read order of record bytes.
         */
        private final List<TemplateFieldConfig> templateFieldConfigs = new LinkedList<TemplateFieldConfig>();

        public TemplateConfig(int id, String name, int fieldCount) {
            this.id = id;
            this.name = name;
            this.fieldCount = fieldCount;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getFieldCount() {
            return fieldCount;
        }

        public boolean addTemplateFieldConfig(TemplateFieldConfig templateFieldConfig) {
            return this.templateFieldConfigs.add(templateFieldConfig);
        }

        public List<TemplateFieldConfig> getTemplateFieldConfigs() {
            return templateFieldConfigs;
        }

        public String toString(){
            return "template {id:" + this.id + ",name:" + this.name + "}";
        }

    }

}
