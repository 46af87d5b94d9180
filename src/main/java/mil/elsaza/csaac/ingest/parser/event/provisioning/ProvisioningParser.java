/*
 * Turns a provisioning XML stream into a lazy, closeable stream of events. The elements named in
 * UNMARSHALLER_MAP are unmarshalled into their mapped classes, while element names in a per-file
 * skip set are passed to the unmarshaller to skip. Each object the unmarshaller yields is routed
 * by its exact runtime class to a matching Assembler, and the event iterators those assemblers
 * return are flattened into one. All events from one call share a single ingest timestamp and the
 * default visibility. Nothing is read from the stream until the caller iterates, and the caller is
 * responsible for closing the returned iterator.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.AbstractParser;

import com.google.common.base.Function;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import kronos.core.Event;

import mil.elsaza.csaac.ingest.parser.event.provisioning.assembler.Assembler;
import mil.elsaza.csaac.ingest.parser.event.provisioning.assembler.EmailInstAssembler;
import mil.elsaza.csaac.ingest.parser.event.provisioning.assembler.EmailInstSumAssembler;
import mil.elsaza.csaac.ingest.parser.event.provisioning.assembler.EmailOrgAssembler;
import mil.elsaza.csaac.ingest.parser.event.provisioning.assembler.EmailOrgSumAssembler;
import mil.elsaza.csaac.ingest.parser.event.provisioning.assembler.StatefulUserByPodAssembler;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.Textbox20Type;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation.EMAILSERVICECLASS1Type;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation.sum.Textbox36Type;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org.EMAILSERVICECLASSType;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod.MailboxCountsbyCustomerType;
import mil.elsaza.csaac.ingest.parser.util.SkippingXmlElementUnmarshaller;

import org.calrissian.mango.collect.CloseableIterator;
import org.calrissian.mango.collect.CloseableIterators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A parser for provisioning xml files.
 */
public class ProvisioningParser extends AbstractParser<Event> {

    private static final Logger LOG = LoggerFactory.getLogger(ProvisioningParser.class);

    /**
     * Static map from XML element name to target class, shared by every parse call. Every class
     * listed here also needs an entry in assemblerMap below, or iteration stops with an
     * IllegalStateException when that element appears.
     */
    private static final Map<String, Class> UNMARSHALLER_MAP = new HashMap<String, Class>(){{
        put("EMAIL_SERVICE_CLASS", EMAILSERVICECLASSType.class);
        put("Textbox20", Textbox20Type.class);
        put("EMAIL_SERVICE_CLASS1", EMAILSERVICECLASS1Type.class);
        put("Textbox36", Textbox36Type.class);
        put("MailboxCountsbyCustomer", MailboxCountsbyCustomerType.class);
    }};

    /**
     * Parses a file into {@link Event}s.
     *
     * @param inputStream the input stream containing provisioning xml.
     * @param fileInfo    the file information for the file.
     * @return an iterator of {@link Event}s for the provisioning xml.
     */
    public CloseableIterator<Event> parse(InputStream inputStream, FileInfo fileInfo) {

        try {
            Set<String> skipSet = new HashSet<String>(){{
                add("NPECountsByCustomer");
                add("Textbox14");
            }};
            // New assembler instances are created per call, so any state an assembler keeps is
            // never shared between files.
            final Map<Class, Assembler> assemblerMap = new HashMap<Class, Assembler>(){{
                put(EMAILSERVICECLASSType.class, new EmailOrgAssembler());
                put(Textbox20Type.class, new EmailOrgSumAssembler());
                put(EMAILSERVICECLASS1Type.class, new EmailInstAssembler());
                put(Textbox36Type.class, new EmailInstSumAssembler());
                put(MailboxCountsbyCustomerType.class, new StatefulUserByPodAssembler());
            }};
            // For example, "in/2/CONreport.xml" becomes "CONreport.xml", so the prefix test below
            // sees only the base name.
            String fileName = getFileName(fileInfo.getFileName());
            // The test lowercases the name first, so "CON_x.xml" and "con_x.xml" both add the
            // extra element to the skip set.
            if (fileName.toLowerCase(Locale.getDefault()).startsWith("con")) {
                skipSet.add("DEECountsbyCustomer");
            }
            if (LOG.isInfoEnabled()) {
                LOG.info("Parsing file " + fileName);
                LOG.info("Skipping "+skipSet.toString());
            }

            // Taken once at parse time rather than from file content, so every event from this
            // file carries the same timestamp.
            final long timestamp = new Date().getTime();
            final String vis = getDefaultVisibility();

            // transform maps each unmarshalled object to its assembler's event iterator, and
            // concat flattens those iterators in document order.
            return CloseableIterators.concat(
                    CloseableIterators.transform(
                    new SkippingXmlElementUnmarshaller<>(
                        inputStream,
                        skipSet,
                        UNMARSHALLER_MAP
                    ), new Function<Object, Iterator<Event>>() {
                        @Nullable
                        @Override
                        public Iterator<Event> apply(Object objectInput) {
                            // The lookup uses the exact class, so an instance of a subclass of a
                            // mapped type would not match and would take the error branch.
                            if (assemblerMap.containsKey(objectInput.getClass())) {
                                return assemblerMap.get(objectInput.getClass()).assemble(objectInput, timestamp, vis);
                            } else {
                                // This runs lazily during iteration, outside the try block below,
                                // so it reaches the caller unwrapped.
                                throw new IllegalStateException("Unrecognized object type.");
                            }
                        }
                    }
                                 )
            );
        } catch (Exception e) {
            // This catch covers only setup and construction of the unmarshaller, not failures
            // raised later while iterating.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the text after the last '/', or the whole string if there is none. A trailing slash,
     * as in "a/b/", yields an empty string.
     */
    private static String getFileName(String file) {
        int lastIndex = file.lastIndexOf("/");
        if (lastIndex != -1) {
            file = file.substring(lastIndex + 1);
        }
        return file;
    }
}
