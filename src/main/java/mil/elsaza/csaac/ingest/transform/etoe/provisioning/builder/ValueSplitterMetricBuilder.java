/*
 * Builds a head and a most-recent entity from one input, grouping heads by a second attribute and
 * rewriting chosen values. Name and group are cut down to lowercase letters and digits. Attributes
 * whose key is in keysToSplit go through splitAttributeValue with ":" as separator, and the rest
 * pass through unchanged. The head's type gets the group appended, and its one marker attribute
 * carries every converted key and string value as metadata, plus MOST_RECENT set to the UUID that
 * names the second entity.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mil.elsaza.csaac.ingest.transform.etoe.util.EntityTransformerUtils;
import mil.elsaza.csaac.ingest.transform.etoe.util.NoAttributeFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValueSplitterMetricBuilder
    extends LinkedListEntityBuilder
{
    private static final Logger LOG = LoggerFactory.getLogger( ValueSplitterMetricBuilder.class );
    private final Set<String> keysToSplit;
    private final String groupAttributeName;
    private final String nameAttributeName;
    private final String type;

    public ValueSplitterMetricBuilder( Set<String> keysToSplit, String groupAttributeName, String nameAttributeName,
                                       String type )
    {
        this.keysToSplit = keysToSplit;
        this.groupAttributeName = groupAttributeName;
        this.nameAttributeName = nameAttributeName;
        this.type = type;
    }

    @Override
    public Iterable<Entity> apply( Entity input )
    {
        String vis;
        String name;
        String group;
        try {
            vis = EntityTransformerUtils.extractVis( input );
            // Non-alphanumeric characters are removed before lowercasing, so "Host-A 01" becomes
            // "hosta01"; letters outside A-Z, such as accented ones, are dropped as well.
            name = EntityTransformerUtils.firstAttributeValueByName( input, nameAttributeName ).replaceAll( "[^A-Za-z0-9]", "" ).toLowerCase();
            group = EntityTransformerUtils.firstAttributeValueByName( input, groupAttributeName ).replaceAll( "[^A-Za-z0-9]", "" ).
                toLowerCase();
        } catch ( NoAttributeFoundException e ) {
            LOG.error( "Could not find correct vis, name[" + nameAttributeName + "], or group[" + groupAttributeName +
                       "] in entity " + input );
            return Collections.emptyList();
        }
        // Drawn only after all three lookups succeed.
        String uuid = UUID.randomUUID().toString();
        List<Attribute> convertedAttributes = new ArrayList<>();
        for ( Attribute attribute : input.getAttributes() ) {
            // The check is on the key only, so an attribute is split or kept whole whatever its
            // value.
            if ( keysToSplit.contains( attribute.getKey() ) ) {
                convertedAttributes.add( EntityTransformerUtils.splitAttributeValue( attribute, ":" ) );
            } else {
                convertedAttributes.add( attribute );
            }
        }
        Map<String, String> headAttributes = new HashMap<>();
        // Values are flattened with toString, and if two attributes share a key, the later one in
        // iteration order wins.
        for ( Attribute attribute : convertedAttributes ) {
            headAttributes.put( attribute.getKey(), attribute.getValue().toString() );
        }
        // Put after the loop so it replaces any input attribute that also has the key MOST_RECENT.
        headAttributes.put( "MOST_RECENT", uuid );

        // For type "metric" and group "Disk IO", the type passed here is "metric-head-diskio".
        Entity head = Entity.newEntity( type + "-head" + "-" + group, name );
        head.addAttribute(
            new Attribute( "CONST", "CONST", "CONST", vis, System.currentTimeMillis(), headAttributes ) );

        Entity mostRecentEntity = Entity.newEntity( type, uuid );
        mostRecentEntity.addAttribute( convertedAttributes );
        // Arrays.asList gives a fixed-size list, so callers cannot add to it.
        return Arrays.asList( head, mostRecentEntity );
    }
}
