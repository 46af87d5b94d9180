/*
 * Builds one head per type plus a most-recent entity from one input, with no name or group lookup.
 * Only the visibility is required, and if it is missing, nothing is produced. Attributes whose key
 * is in keysToSplit are split on ":" and the rest pass through. The converted list goes to the
 * most-recent entity, while their string forms, plus MOST_RECENT set to the new UUID, become the
 * head marker's metadata.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder;

import com.google.common.collect.Lists;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.ArrayList;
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

public class ValueSplitterTotalSumBuilder
    extends LinkedListEntityBuilder
{
    private static final Logger LOG = LoggerFactory.getLogger( ValueSplitterTotalSumBuilder.class );
    private Set<String> keysToSplit;
    private String type;

    public ValueSplitterTotalSumBuilder( Set<String> keysToSplit, String type )
    {
        this.keysToSplit = keysToSplit;
        this.type = type;
    }

    @Override
    public Iterable<Entity> apply( Entity input )
    {
        // Drawn before the visibility check, so a failed input still uses up one UUID.
        String uuid = UUID.randomUUID().toString();
        String vis;

        try {
            vis = EntityTransformerUtils.extractVis( input );
        } catch ( NoAttributeFoundException e ) {
            LOG.error( "Could not find correct vis in entity " + input );
            return Collections.emptyList();
        }

        List<Attribute> convertedAttributes = new ArrayList<>();
        for ( Attribute attribute : input.getAttributes() ) {
            if ( keysToSplit.contains( attribute.getKey() ) ) {
                convertedAttributes.add( EntityTransformerUtils.splitAttributeValue( attribute, ":" ) );
            } else {
                convertedAttributes.add( attribute );
            }
        }

        Map<String, String> headAttributes = new HashMap<>();

        for ( Attribute attribute : convertedAttributes ) {
            // When a key repeats, the later attribute overwrites the earlier one in the map.
            headAttributes.put( attribute.getKey(), attribute.getValue().toString() );
        }

        headAttributes.put( "MOST_RECENT", uuid );

        // Created from the type plus "-head" and the fixed "CONST" on every call, so all inputs of
        // one type target the same head, each call pointing at its own UUID.
        Entity head = Entity.newEntity( type + "-head", "CONST" );
        head.addAttribute( new Attribute( "CONST", "CONST", "CONST", vis, System.currentTimeMillis(), headAttributes ) );

        Entity mostRecentEntity = Entity.newEntity( type, uuid );
        mostRecentEntity.addAttribute( convertedAttributes );


        // Unlike Arrays.asList, this returns a growable ArrayList, with the head first.
        return Lists.newArrayList(head, mostRecentEntity );
    }
}
