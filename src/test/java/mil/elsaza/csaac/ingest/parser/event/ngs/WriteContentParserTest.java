/*
 * Checks that WriteContentParser writes each input file to a content store and emits no records.
 * The test swaps the parser's private contentStore for a lambda that logs each call's type, id,
 * visibility and properties and hands back a fresh in-memory stream. The same message is then fed
 * under a client name and a server name, and the logged calls and the bytes written to the second
 * stream are compared.
 */
package mil.elsaza.csaac.ingest.parser.event.ngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bdp.ingest.api.model.FileInfo;
import bdp.services.content.store.ContentStore;

import com.google.common.collect.ImmutableMap;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class WriteContentParserTest {

    @Test
    public void storesEachFileUnderItsIdWithTheClientOrServerVisibilityAndYieldsNothing() throws Exception {
        WriteContentParser parser = new WriteContentParser();
        parser.setConfig(ImmutableMap.of("client-content-vis", "U&CLIENT", "server-content-vis", "U&SERVER"));
        List<String> stored = new ArrayList<>();
        List<ByteArrayOutputStream> contents = new ArrayList<>();
        Field store = WriteContentParser.class.getDeclaredField("contentStore");
        store.setAccessible(true);
        // Set after setConfig, so anything setConfig placed in the field is overwritten by this
        // recorder; each call gets its own stream so the two files' bytes stay apart.
        store.set(parser, (ContentStore) (type, id, visibility, properties) -> {
            stored.add(type + " " + id + " " + visibility + " " + properties);
            contents.add(new ByteArrayOutputStream());
            return contents.get(contents.size() - 1);
        });

        // the server side's file name has an 's' at or after position 40
        String client = "0a1b2c3d4e5f6a7b8c9d0e1f2a3b4c5d6e7f8a9b_c.eml";
        // The two names differ only at index 41, c against s, and that alone must switch the
        // visibility from U&CLIENT to U&SERVER.
        String server = "0a1b2c3d4e5f6a7b8c9d0e1f2a3b4c5d6e7f8a9b_s.eml";
        for (String name : new String[] {client, server}) {
            assertFalse(parser.parse(getClass().getResourceAsStream("/ngs/message.eml"), new FileInfo(name, 68, 1000)).hasNext());
        }

        assertEquals("ngs-email-content " + EmailContentIdGenerator.generateId(client)
                + " U&CLIENT {size=68, modification-time=1000}", stored.get(0));
        assertEquals("ngs-email-content " + EmailContentIdGenerator.generateId(server)
                + " U&SERVER {size=68, modification-time=1000}", stored.get(1));
        String message = IOUtils.toString(getClass().getResourceAsStream("/ngs/message.eml"), StandardCharsets.UTF_8);
        // The server stream must hold the message byte for byte, read back as UTF-8.
        assertEquals(message, contents.get(1).toString("UTF-8"));
    }
}
