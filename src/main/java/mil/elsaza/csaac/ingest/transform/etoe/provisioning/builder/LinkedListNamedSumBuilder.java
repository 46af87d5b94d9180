/*
 * Turns one input entity into a pair: a head built from the type plus "-head" and the name
 * attribute's value, and a second entity built from the type and a fresh random UUID. The head's
 * marker attribute has metadata mapping MOST_RECENT to that UUID, which links the two, and both
 * get "CONST" copies of every input attribute. If the visibility or the name lookup fails, nothing
 * is produced.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import mil.elsaza.csaac.ingest.transform.etoe.util.EntityTransformerUtils;
import mil.elsaza.csaac.ingest.transform.etoe.util.NoAttributeFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkedListNamedSumBuilder
    extends LinkedListEntityBuilder
{
    private static final Logger LOG = LoggerFactory.getLogger( LinkedListNamedSumBuilder.class );
    private String nameAttributeName;
    private String type;

    public LinkedListNamedSumBuilder( String nameAttributeName, String type ) {
        this.nameAttributeName = nameAttributeName;
        this.type = type;
    }

    @Override
    public Iterable<Entity> apply( Entity input )
    {
        String vis;
        String name;
        // Generated fresh on each call, so two inputs with the same name give heads that point at
        // different second entities.
        String uuid = UUID.randomUUID().toString();
        Entity head;
        Entity mostRecentEntity;

        // Both lookups share one try, so a failure in either drops the whole input rather than
        // giving partial output.
        try {
            vis = EntityTransformerUtils.extractVis( input );
            name = EntityTransformerUtils.firstAttributeValueByName( input, nameAttributeName );
        } catch ( NoAttributeFoundException e ) {
            LOG.error( "Could not find correct vis or name[" + nameAttributeName + "] in entity " + input );
            return Collections.emptyList();
        }
        List<Attribute> constAttributes = new ArrayList<>();
        for ( Attribute a : input.getAttributes() ) {
           // Each copy keeps key, value, visibility, timestamp and metadata; only the first
           // constructor argument becomes "CONST".
           constAttributes.add(  new Attribute( "CONST", a.getKey(), a.getValue(), a.getVisibility(), a.getTimestamp(), a.getMetadata() ));
        }

        head = Entity.newEntity( type + "-head", name );
        // Key and value are the literal "CONST", and the visibility comes from the input; the
        // metadata holds the link to the second entity.
        head.addAttribute( new Attribute( "CONST", "CONST", "CONST", vis , System.currentTimeMillis() , ImmutableMap.of("MOST_RECENT", uuid )  )  );
        // The same list instance is handed to both entities.
        head.addAttribute(constAttributes);

        mostRecentEntity = Entity.newEntity( type, uuid );
        mostRecentEntity.addAttribute( constAttributes );

        // Head first, then the entity it points to.
        return Lists.newArrayList(head, mostRecentEntity );
    }
}
