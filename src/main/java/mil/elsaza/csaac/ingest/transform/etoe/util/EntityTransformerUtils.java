package mil.elsaza.csaac.ingest.transform.etoe.util;

import com.google.common.collect.Lists;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Collection;

public class EntityTransformerUtils {
    public static String extractVis(Entity input) throws NoAttributeFoundException {
        // Returns the visibility of whichever attribute the collection yields first; an entity
        // with no attributes throws.
        for (Attribute attr : input.getAttributes()) {
            return attr.getVisibility();
        }
        throw new NoAttributeFoundException("Could not find attribute for entity: " + input);
    }

    public static String transformType(String type) {
        // Only the part after the first dot is kept, and later dots become hyphens, e.g. "a.b.c"
        // gives "b-c"; a string with no dot comes back unchanged.
        int index = type.indexOf('.');
        if (type.length() <= index - 1 || (index == -1)) {
            return type;
        } else {
            return type.substring(index + 1).replaceAll("\\.", "-");
        }
    }
    
    public static String firstAttributeValueByName(Entity input, String name) throws NoAttributeFoundException {
        return firstAttributeByName(input, name).getValue().toString();
    }
    
    public static Attribute firstAttributeByName(Entity input, String name) throws NoAttributeFoundException {
        // A null or an empty result both throw; otherwise the first in iteration order is
        // returned.
        Collection<Attribute> attributes = input.getAttributes(name);
        if (attributes != null && attributes.size() > 0) {
            return Lists.newArrayList(attributes).get(0);
        }
        throw new NoAttributeFoundException("Could not find any attributes named: " + name);
    }

    /**
     * Checks if an entity has a particular attribute, given its name
     * @param input The entity to be checked
     * @param name The name of the attribute
     * @return true if value exists, false otherwise
     */
    public static boolean attributeExists(Entity input, String name) {
        return input.getAttributes(name) != null && input.getAttributes(name).size() > 0;
    }

    /**
     * Attempts to split the value of an attribute given a delimiter. If there are
     * not exactly two resulting strings, the attribute is returned unmodified, else a new
     * attribute is built with the upper-cased first part as its name and the second part as its value
     * @param attribute The attribute to be manipulated
     * @param delim delimiter used to split the value
     * @return Attribute
     */
    public static Attribute splitAttributeValue(Attribute attribute, String delim) {
        // delim is a regular expression because String.split is used. Trailing empty parts are
        // dropped, so "key:" gives one part and is returned as is; "ab:cd" with ":" gives name
        // "AB", value "cd".
        String valueArray[] = attribute.getValue().toString().split(delim);

        if (valueArray.length == 2 && valueArray[0] != null && valueArray[1] != null) {
            return new Attribute(attribute.getId(), valueArray[0].toUpperCase(), valueArray[1], attribute.getVisibility(),
                    attribute.getTimestamp(), attribute.getMetadata());
        }

        return attribute;

    }
}
