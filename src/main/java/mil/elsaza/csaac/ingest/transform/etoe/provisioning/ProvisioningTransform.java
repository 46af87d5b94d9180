/*
 * Routes each incoming entity to one builder chosen by its GEM_TYPE attribute and returns whatever
 * entities that builder produces. The type constants also serve as the keys of dutyEntitybuilders.
 * An entity is handled only when its first GEM_TYPE value, converted with toString, exactly equals
 * one of the eight registered keys. An entity with no GEM_TYPE, a null first value or an
 * unregistered type is logged as an error and yields an empty result instead of an exception. The
 * builders are created once for each transform instance and reused for every entity it applies.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning;

import bdp.ingest.api.transform.FlatMapFunction;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListEntityBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.inst.InstDeviceClassSumBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.inst.InstDeviceTotalSumBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.inst.InstallationDeviceEntityBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.org.OrgDeviceClassSumBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.org.OrgDeviceEntityBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.org.OrgDeviceTotalSumBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.pod.BlobPodUserCountEntityBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.pod.DenormPodUserCountEntityBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProvisioningTransform
    implements FlatMapFunction<Entity>
{
    private static final Logger LOG = LoggerFactory.getLogger( ProvisioningTransform.class );

    public static final String PROV_BASE_TYPE = "opt-provisioning";
    public static final String PROV_DEVICE_CLASS_TYPE = "opt-provisioning-device";
    public static final String PROV_DEVICE_INST_CLASS_TYPE = "opt-provisioning-device-installation";
    public static final String PROV_DEVICE_INST_CLASS_SUM_TYPE = "opt-provisioning-device-installation-sum";
    public static final String PROV_DEVICE_INST_CLASS_TOTAL_SUM_TYPE = "opt-provisioning-installation-sum";
    public static final String PROV_DEVICE_ORG_CLASS_TOTAL_SUM_TYPE = "opt-provisioning-organization-sum";
    public static final String PROV_DEVICE_ORG_CLASS_TYPE = "opt-provisioning-device-organization";
    public static final String PROV_DEVICE_ORG_CLASS_SUM_TYPE = "opt-provisioning-device-organization-sum";
    public static final String PROV_USER_COUNT_BY_POD_INST_TYPE = "opt-provisioning-device-installation-user-count-by-pod";
    /**
     * Derived from the base user-count type, giving
     * opt-provisioning-device-installation-user-count-by-pod-blob; the -denormalized variant below
     * is built the same way.
     */
    public static final String PROV_USER_COUNT_BY_POD_INST_TYPE_BLOB =
        PROV_USER_COUNT_BY_POD_INST_TYPE + "-blob";

    public static final String PROV_USER_COUNT_BY_POD_INST_TYPE_DENORM =
        PROV_USER_COUNT_BY_POD_INST_TYPE + "-denormalized";

    public static final String GEM_TYPE = "GEM_TYPE";
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";

    /**
     * An anonymous HashMap subclass filled in its instance initializer, with one builder instance
     * per type constant; adding a type means adding both a constant and a put here.
     */
    public final Map<String, LinkedListEntityBuilder> dutyEntitybuilders = new HashMap<String, LinkedListEntityBuilder>()
    {
        {
            put( PROV_DEVICE_INST_CLASS_TOTAL_SUM_TYPE , new InstDeviceTotalSumBuilder());
            put( PROV_DEVICE_INST_CLASS_TYPE, new InstallationDeviceEntityBuilder());
            put( PROV_DEVICE_INST_CLASS_SUM_TYPE, new InstDeviceClassSumBuilder());
            put( PROV_DEVICE_ORG_CLASS_TOTAL_SUM_TYPE , new OrgDeviceTotalSumBuilder());
            put( PROV_DEVICE_ORG_CLASS_TYPE, new OrgDeviceEntityBuilder());
            put( PROV_DEVICE_ORG_CLASS_SUM_TYPE , new OrgDeviceClassSumBuilder());
            put( PROV_USER_COUNT_BY_POD_INST_TYPE_BLOB, new BlobPodUserCountEntityBuilder());
            put( PROV_USER_COUNT_BY_POD_INST_TYPE_DENORM, new DenormPodUserCountEntityBuilder());
        }
    };

    /**
     * Ignores the supplied configuration and returns this same instance unchanged.
     */
    @Override
    public FlatMapFunction<Entity> setConfig( Map map )
    {
        return this;
    }

    @Override
    public Iterable<Entity> apply( Entity entity )
    {
        // getAttributes is called twice, and the null check must come first so that isEmpty is
        // never invoked on a null result.
        if( entity.getAttributes( GEM_TYPE ) == null || entity.getAttributes( GEM_TYPE ).isEmpty() ){
            LOG.error( "Could not find transformer for entity: " + entity );
            return Collections.emptyList();
        } else {
            // Only the first value returned by the iterator is considered; a first value of
            // opt-provisioning-device-organization, for example, dispatches to the
            // OrgDeviceEntityBuilder.
            Object type = entity.getAttributes( GEM_TYPE ).iterator().next().getValue();
            if ( type != null && dutyEntitybuilders.containsKey( type.toString() ) ) {
                return dutyEntitybuilders.get( type.toString()).apply( entity );
            }
        }

        // Reached when the first value is null or is not a registered key, logging the same
        // message as the missing-attribute branch.
        LOG.error( "Could not find transformer for entity: " + entity );
        return Collections.emptyList();
    }
}
