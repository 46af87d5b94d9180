/*
 * Turns one input entity into a pair: a copy of it under a fresh random id, and a head entity that
 * records that id as MOST_RECENT. The head is keyed by the configured type plus a sanitized group
 * value, with a sanitized name value as its id. Repeated inputs sharing group and name therefore
 * produce heads with the same type and id, each pointing at its own newest copy. An input lacking
 * visibility, name or group yields an empty list.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mil.elsaza.csaac.ingest.transform.etoe.util.EntityTransformerUtils;
import mil.elsaza.csaac.ingest.transform.etoe.util.NoAttributeFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkedListMetricBuilder
    extends LinkedListEntityBuilder
{
    private static final Logger LOG = LoggerFactory.getLogger( LinkedListMetricBuilder.class );
    private String groupAttributeName;
    private String nameAttributeName;
    private String type;

    public LinkedListMetricBuilder( String groupAttributeName, String nameAttributeName, String type ) {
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
            // Strips every non-alphanumeric character and then lowercases, so a value such as Fort
            // Bragg-2 becomes fortbragg2; the group gets the same treatment.
            name = EntityTransformerUtils.firstAttributeValueByName( input, nameAttributeName ).replaceAll( "[^A-Za-z0-9]", "" ).toLowerCase();
            group = EntityTransformerUtils.firstAttributeValueByName( input, groupAttributeName ).replaceAll( "[^A-Za-z0-9]", "" ).
                toLowerCase();
        } catch ( NoAttributeFoundException e ) {
            LOG.error( "Could not find correct vis, name[" + nameAttributeName + "], or group[" + groupAttributeName +
                       "] in entity " + input );
            return Collections.emptyList();
        }

        String uuid = UUID.randomUUID().toString();
        Map<String, String> headAttributes = new HashMap<>();
        Entity head;

        for ( Attribute attribute : input.getAttributes() ) {
            headAttributes.put( attribute.getKey(), attribute.getValue().toString() );
        }

        // Written after the copy loop so it overrides any input attribute already named
        // MOST_RECENT; an input key that repeats keeps only its last value.
        headAttributes.put( "MOST_RECENT", uuid );

        // With type t and group north the head type is t-head-north, and its id is the sanitized
        // name.
        head = Entity.newEntity( type + "-head" + "-" + group, name );
        head.addAttribute(
            new Attribute( "CONST", "CONST", "CONST", vis, System.currentTimeMillis(), headAttributes ) );

        // This id matches the MOST_RECENT value stored in the head.
        Entity mostRecentEntity = Entity.newEntity( type, uuid );
        mostRecentEntity.addAttribute( input.getAttributes() );
        return Arrays.asList( head, mostRecentEntity );
    }
}
