package mil.elsaza.csaac.ingest.parser.record.db;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DBConsumerParserTest {

    @Test
    public void namesColumnsByTheFirstRowAndStripsControlCharacters() {
        DBConsumerParser parser = new DBConsumerParser();
        parser.setConfig(Collections.emptyMap());

        List<Record> records = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/record/db.dat"), new FileInfo("db.dat", 0, 0)));

        assertEquals(2, records.size());
        assertEquals(ImmutableListMultimap.of("ID", "1", "NAME", "Alice", "NOTE", "has tag"), records.get(0).getData());
        assertEquals(ImmutableListMultimap.of("ID", "2", "NAME", "Bob", "NOTE", ""), records.get(1).getData());
    }
}
