/*
 * Produces a names entity and a most-recent entity from one input. In one pass, each attribute is
 * split on ":" when its key is in keysToSplit, then stored as a string in a metadata map and added
 * to the most-recent entity. The names entity is created from the type plus "-names" and the fixed
 * "CONST". Its one attribute uses the raw name value as key and the map, with MOST_RECENT set to
 * the new UUID, as metadata.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import mil.elsaza.csaac.ingest.transform.etoe.util.EntityTransformerUtils;
import mil.elsaza.csaac.ingest.transform.etoe.util.NoAttributeFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValueSplitterNamedSumBuilder
    extends LinkedListEntityBuilder
{
    private static final Logger LOG = LoggerFactory.getLogger( ValueSplitterNamedSumBuilder.class );
    private final Set<String> keysToSplit;
    private final String nameAttributeName;
    private final String type;

    public ValueSplitterNamedSumBuilder( Set<String> keysToSplit, String nameAttributeName, String type )
    {
        this.keysToSplit = keysToSplit;
        this.nameAttributeName = nameAttributeName;
        this.type = type;
    }

    @Override
    public Iterable<Entity> apply( Entity input )
    {
        String vis;
        String name;
        try {
            vis = EntityTransformerUtils.extractVis( input );
            // Unlike the metric builder, the name is kept exactly as found, without stripping or
            // lowercasing.
            name = EntityTransformerUtils.firstAttributeValueByName( input, nameAttributeName );
        } catch ( NoAttributeFoundException e ) {
            LOG.error( "Could not find correct vis or name[" + nameAttributeName + "] in entity " + input );
            return Collections.emptyList();
        }
        String uuid = UUID.randomUUID().toString();
        Map<String, String> headAttributes = new HashMap<>();
        Entity mostRecentEntity = Entity.newEntity( type, uuid );

        for ( Attribute attribute : input.getAttributes() ) {
            if ( keysToSplit.contains( attribute.getKey() ) ) {
                // Reassigns the loop variable, so the split form, not the original, goes to both
                // the map and the entity.
                attribute = EntityTransformerUtils.splitAttributeValue( attribute, ":" );
            }
            headAttributes.put( attribute.getKey(), attribute.getValue().toString() );
            mostRecentEntity.addAttribute( attribute );

        }

        // Added last, so it overrides any input attribute keyed MOST_RECENT.
        headAttributes.put( "MOST_RECENT", uuid );

        // Every call with the same type creates this entity from identical arguments; inputs
        // differ only in the attribute key, the raw name.
        Entity namesEntity = Entity.newEntity( type + "-names", "CONST" );
        namesEntity
            .addAttribute( new Attribute( "CONST", name, "CONST", vis, System.currentTimeMillis(), headAttributes ) );
        return Arrays.asList(namesEntity, mostRecentEntity);
    }
}
