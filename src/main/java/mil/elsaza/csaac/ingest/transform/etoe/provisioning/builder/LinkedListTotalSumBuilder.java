/*
 * Works like the metric builder but without grouping: it emits a single head of type type-head
 * with the fixed id CONST. That head's MOST_RECENT attribute holds the random id given to a copy
 * of the input. Only a missing visibility makes it return an empty list.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder;

import com.google.common.collect.Lists;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mil.elsaza.csaac.ingest.transform.etoe.util.EntityTransformerUtils;
import mil.elsaza.csaac.ingest.transform.etoe.util.NoAttributeFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkedListTotalSumBuilder
    extends LinkedListEntityBuilder
{
    private static final Logger LOG = LoggerFactory.getLogger( LinkedListTotalSumBuilder.class );
    private String type;

    public LinkedListTotalSumBuilder( String type ) {
        this.type = type;
     }

    @Override
    public Iterable<Entity> apply( Entity input )
    {
        String uuid = UUID.randomUUID().toString();
        String vis;
        Entity head;
        Entity mostRecentEntity;

        try {
            vis = EntityTransformerUtils.extractVis( input );
        } catch ( NoAttributeFoundException e ) {
            LOG.error( "Could not find correct vis in entity " + input );
            return Collections.emptyList();
        }
        Map<String, String> headAttributes = new HashMap<>();

        // Each attribute value must be non-null because toString is called on it; a repeated key
        // keeps the last value.
        for ( Attribute attribute : input.getAttributes()) {
            headAttributes.put( attribute.getKey(), attribute.getValue().toString() );
        }
        // Put after the loop so the new uuid wins over any copied MOST_RECENT value.
        headAttributes.put( "MOST_RECENT", uuid );

        head = Entity.newEntity( type + "-head", "CONST" );
        head.addAttribute( new Attribute( "CONST", "CONST", "CONST", vis, System.currentTimeMillis(), headAttributes  )  );

        // The copy's id equals the head's MOST_RECENT value, which is how the head refers to it.
        mostRecentEntity = Entity.newEntity( type, uuid );
        mostRecentEntity.addAttribute( input.getAttributes() );

        return Lists.newArrayList(head, mostRecentEntity);
    }
}
