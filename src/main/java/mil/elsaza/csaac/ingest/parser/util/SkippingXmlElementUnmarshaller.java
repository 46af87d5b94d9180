/*
 * Pulls elements lazily: each computeNext call moves the StAX reader forward until it sits on a
 * start tag. A skipped element's subtree is passed over by counting depth, and a mapped element is
 * handed to the JAXB unmarshaller, which consumes that element and returns its bound value. The
 * reader, the skipped set and the name-to-class map are shared by every call, so one instance
 * walks the stream once from start to end. close shuts the reader and then the input stream.
 */
package mil.elsaza.csaac.ingest.parser.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.calrissian.mango.collect.AbstractCloseableIterator;

/**
 * Streams an xml document and yields, in document order, the JAXB object of each element whose name is mapped to a
 * class, at any depth. The whole subtree of an element whose name is in the skipped set is passed over.
 */
public class SkippingXmlElementUnmarshaller<T> extends AbstractCloseableIterator<T> {

    private final InputStream inputStream;
    private final XMLStreamReader reader;
    private final Set<String> skipped;
    private final Map<String, Class> elements;
    private final Unmarshaller unmarshaller;

    public SkippingXmlElementUnmarshaller(InputStream inputStream, Set<String> skipped, Map<String, Class> elements)
            throws JAXBException, XMLStreamException {
        this.inputStream = inputStream;
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        this.reader = factory.createXMLStreamReader(inputStream);
        this.skipped = skipped;
        this.elements = elements;
        // One JAXB context binds every mapped class, so a class that cannot be bound fails the
        // constructor rather than a later call.
        this.unmarshaller = JAXBContext.newInstance(elements.values().toArray(new Class[0])).createUnmarshaller();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T computeNext() {
        try {
            while (reader.hasNext()) {
                if (reader.isStartElement()) {
                    String name = reader.getLocalName();
                    // The skipped set is checked first, so a name that is both skipped and mapped
                    // is skipped.
                    if (skipped.contains(name)) {
                        // skipElement stops with the reader on the skipped element's own end tag,
                        // and the reader.next() below then steps past it.
                        skipElement();
                    } else if (elements.containsKey(name)) {
                        // leaves the reader on the event after the element's end
                        return (T) unmarshaller.unmarshal(reader, elements.get(name)).getValue();
                    }
                }
                // Not reached after an unmarshal: the next call begins by checking the event JAXB
                // left current, so a sibling start tag right after a mapped element is not lost.
                reader.next();
            }
            // Reached only when the reader has no more events; endOfData marks the iterator as
            // finished.
            return endOfData();
        } catch (XMLStreamException | JAXBException e) {
            // computeNext cannot throw checked exceptions, so stream and binding errors are
            // rethrown unchecked.
            throw new IllegalStateException("Unable to read xml element.", e);
        }
    }

    private void skipElement() throws XMLStreamException {
        // Depth starts at 1 for the already open element; for a skipped <a><b/></a>: start b gives
        // 2, end b gives 1, end a gives 0 and the loop stops.
        int depth = 1;
        while (depth > 0) {
            int event = reader.next();
            if (event == XMLStreamReader.START_ELEMENT) {
                depth++;
            } else if (event == XMLStreamReader.END_ELEMENT) {
                depth--;
            }
        }
    }

    @Override
    public void close() {
        try {
            // Closing a StAX reader does not close its source, so the input stream is closed
            // separately afterwards.
            reader.close();
            inputStream.close();
        } catch (XMLStreamException | IOException e) {
            // If reader.close throws, inputStream.close is not reached.
            throw new IllegalStateException("Unable to close xml stream.", e);
        }
    }
}
