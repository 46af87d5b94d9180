/*
 * Walks the string iterator, parsing each string with its own StAX reader and scanning it for the
 * first start tag whose local name is mapped. That element goes to the shared unmarshaller and its
 * value is returned; the next call takes a new string. A string with no mapped element yields
 * nothing and the loop moves on to the next string. Closing this iterator closes the string
 * iterator.
 */
package mil.elsaza.csaac.ingest.parser.util;

import java.io.StringReader;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * Yields, for each xml string, the JAXB object of its first element whose name is mapped to a class. The xml is read
 * without namespace awareness, so the classes bind whatever namespace the xml declares.
 */
public class XmlUnawareElementUnmarshaller extends AbstractCloseableIterator<Object> {

    private final CloseableIterator<String> strings;
    private final Map<String, Class> elements;
    /**
     * One factory serves every string; its properties are set once in the constructor.
     */
    private final XMLInputFactory factory = XMLInputFactory.newInstance();
    private final Unmarshaller unmarshaller;

    public XmlUnawareElementUnmarshaller(CloseableIterator<String> strings, Map<String, Class> elements)
            throws JAXBException {
        this.strings = strings;
        this.elements = elements;
        this.factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);
        this.factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        this.factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        // A single context over all mapped classes, shared by every string.
        this.unmarshaller = JAXBContext.newInstance(elements.values().toArray(new Class[0])).createUnmarshaller();
    }

    @Override
    protected Object computeNext() {
        try {
            while (strings.hasNext()) {
                XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(strings.next()));
                while (reader.hasNext()) {
                    if (reader.next() == XMLStreamReader.START_ELEMENT && elements.containsKey(reader.getLocalName())) {
                        // Only the first mapped element of a string is returned; the rest of that
                        // string is never read, because the reader is local and the next call
                        // starts a new string.
                        return unmarshaller.unmarshal(reader, elements.get(reader.getLocalName())).getValue();
                    }
                }
            }
            return endOfData();
        } catch (XMLStreamException | JAXBException e) {
            // Stream and binding errors are rethrown unchecked, as computeNext cannot throw
            // checked exceptions.
            throw new IllegalStateException("Unable to read xml element.", e);
        }
    }

    @Override
    public void close() {
        // Each per-string reader wraps a StringReader, so only the source iterator needs closing.
        strings.close();
    }
}
