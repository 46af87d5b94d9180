/*
 * Base type for builders that map one entity to an iterable of entities.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder;

import com.google.common.base.Function;

import gem.domain.Entity;

public abstract class LinkedListEntityBuilder
    implements Function<Entity, Iterable<Entity>>
{
}
