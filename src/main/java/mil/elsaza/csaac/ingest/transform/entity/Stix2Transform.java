/*
 * Rebuilds an entity's attributes in STIX 2 form. toStix2Attributes groups the attributes by key
 * into a multimap, then runs a fixed sequence of lookups. Each lookup removes the keys it handles
 * and emits renamed or derived attributes, all stamped with one shared visibility. Keys no lookup
 * consumed are copied through by lookupAdditional, so it must stay last. apply drops null entries
 * and builds a new entity with the same type and ID and an empty second list.
 */
package mil.elsaza.csaac.ingest.transform.entity;

import bdp.ingest.api.transform.MapFunction;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class Stix2Transform implements MapFunction<Entity> {

    @Override
    public MapFunction<Entity> setConfig(Map map) {
        return this;
    }

    @Nullable
	@Override
	public Entity apply(Entity entity) {
		Collection<Attribute> attrs = toStix2Attributes(entity.getAttributes());
		// generateIpv4Pattern yields a null element when the address condition is not recognised;
		// this filter removes it.
		attrs = attrs.stream().filter(Objects::nonNull).collect(Collectors.toList());
		return Entity.newEntity(entity.getType(), entity.getId(), attrs, Collections.emptyList());
	}

    private Collection<Attribute> toStix2Attributes(Collection<Attribute> attrs) {
    	// An empty attribute list gives the empty string; otherwise every output attribute takes
    	// the first input attribute's visibility.
    	String visibility = attrs.size() > 0 ? attrs.iterator().next().getVisibility() : "";
    	Multimap<String, Attribute> attrMap = ArrayListMultimap.create();
    	attrs.stream().forEach(a -> {
    		attrMap.put(a.getKey(), a);
    	});
    	
    	List<Attribute> attrs2 = new ArrayList<>();   	
    	attrs2.addAll(lookupType(attrMap, visibility));
    	
    	// get leaves the timestamp values in place so the next line can remove them as modified;
    	// swapping the two lines would lose created.
    	attrs2.addAll(attrMap.get("timestamp").stream().map(v -> new Attribute("created", v.getValue(), visibility)).collect(Collectors.toList()));
    	attrs2.addAll(simpleLookup(attrMap, visibility, "timestamp", "modified"));
    	
    	// observableType is always consumed here, but for observable kinds other than address or
    	// file, their detail keys fall through to lookupAdditional.
    	attrs2.addAll(lookupPattern(attrMap, visibility));
    	attrs2.addAll(lookupSightings(attrMap, visibility));
    	attrs2.addAll(lookupRelatedObjects(attrMap, visibility));
    	
    	attrs2.addAll(simpleLookup(attrMap, visibility, "indicatorType", "stixName"));
    	attrs2.addAll(simpleLookup(attrMap, visibility, "description"));
    	
    	attrs2.addAll(lookupAdditional(attrMap, visibility));    	
    	return attrs2;
    }
    
    private List<Attribute> simpleLookup(Multimap<String, Attribute> attrMap, String visibility, String field) {
    	return simpleLookup(attrMap, visibility, field, field);
    }
    
    private List<Attribute> simpleLookup(Multimap<String, Attribute> attrMap, String visibility, String field, String newField) {
    	return attrMap.removeAll(field).stream()
    	.map(v -> new Attribute(newField, v.getValue(), visibility))
    	.collect(Collectors.toList());
    }
    
    private List<Attribute> lookupAdditional(Multimap<String, Attribute> attrMap, String visibility) {
    	// stixId values lose everything up to the first colon; other leftover entries keep key and
    	// value but get the shared visibility.
    	return attrMap.entries().stream().map(e  -> {
    		if (e.getKey().equals(STIX_ID_FIELD)) {
    			return new Attribute(e.getKey(),
        				parseId(e.getValue()),
        				visibility);
    		}
    		else {
    			return new Attribute(e.getKey(), 
        				e.getValue().getValue(), 
        				visibility);
    		}
    	})
    	.collect(Collectors.toList());
    }
    
    private List<Attribute> lookupType(Multimap<String, Attribute> attrMap, String visibility) {
    	String val = multimapLookup(attrMap, STIX_TYPE_FIELD);
    	if(Objects.isNull(val)) {
    		return Collections.emptyList();
    	}
    	
    	// The suffix checks run in this order, and any other value passes through unchanged.
    	if(val.endsWith("IndicatorType")) {
    		val = "indicator";
    	}
    	else if(val.endsWith("indicator:TTPType")) {
    		val = "attack-pattern";
    	}    	
    	return Arrays.asList(new Attribute(STIX_TYPE_FIELD, val, visibility));
    }
    
    private List<Attribute> lookupPattern(Multimap<String, Attribute> attrMap, String visibility) {
    	String category = multimapLookup(attrMap, "observableType");
    	if (Objects.nonNull(category)) {
    		if (category.endsWith("AddressObjectType")) {
    			return generateIpv4Pattern(attrMap, visibility);
    		}
    		else if (category.endsWith("FileObjectType")) {
    			return generateFilePattern(attrMap, visibility);
    		}
    	}
    	return Collections.emptyList();
    }
    
    private List<Attribute> lookupRelatedObjects(Multimap<String, Attribute> attrMap, String visibility) {
    	// Each relatedObject value is itself a multimap; its first relationship and value become
    	// "relationship: value", and a missing part prints as null because StringBuilder appends a
    	// null string that way.
    	return attrMap.removeAll("relatedObject").stream()
        		.map(a -> {
        			Multimap props = (Multimap) a.getValue();
        			String relationship = props.containsKey("relationship") ? 
        					props.get("relationship").stream().findFirst().get().toString() : null;
        			String value = props.containsKey("value") ? 
        					props.get("value").stream().findFirst().get().toString() : null;
        					
    				StringBuilder sb = new StringBuilder();
    				sb.append(relationship);
    				sb.append(": ");
    				sb.append(value);
    				return new Attribute("relatedObject", sb.toString(), visibility);
        		})
        		.collect(Collectors.toList());
    }
    
    private List<Attribute> lookupSightings(Multimap<String, Attribute> attrMap, String visibility) {
    	// All sighting entries are removed, but only the first is kept, carrying its first
    	// timestamp or a null value.
    	Optional<Attribute> sighting = attrMap.removeAll("sighting").stream()
        		.map(a -> {
        			Multimap props = (Multimap) a.getValue();
        			String timestamp =  props.containsKey("timestamp") ? 
        					props.get("timestamp").stream().findFirst().get().toString() : null;
    				return new Attribute("sighting", timestamp, visibility);
        		})
        		.findFirst();
    	
    	if(sighting.isPresent()) {
    		return Arrays.asList(sighting.get());
    	}
    	return Collections.emptyList();
    }
    
    private List<Attribute> generateIpv4Pattern(Multimap<String, Attribute> attrMap, String visibility) {
    	// Both keys are consumed even when one is missing, and in that case nothing is emitted.
    	String address = multimapLookup(attrMap, "addressValue");
    	String conditional = multimapLookup(attrMap, "addressConditional");
		if(!Objects.isNull(address) &&
		   !Objects.isNull(conditional)) {
			StringBuilder sb = new StringBuilder();
			sb.append("ipv4-addr:value ");
			sb.append(lookupCondition(conditional));
			sb.append(" ");
			sb.append(address);
			return Arrays.asList(
					lookupCondition(conditional).isEmpty() ? null :
					new Attribute(STIX_PATTERN_FIELD,		
				    		sb.toString(), 
				    		visibility),
				    new Attribute("ipSrc", 
				    		address, 
				    		visibility)
				    );
		}
		return Collections.emptyList();
    }
    
    private List<Attribute> generateFilePattern(Multimap<String, Attribute> attrMap, String visibility) {
    	// Only the first filename attribute is kept, unchanged with its own visibility; without a
    	// filename the hash entries stay for lookupAdditional.
    	Attribute fileAttr = attrMap.containsKey("filename") ? 
	            attrMap.removeAll("filename").stream().findFirst().get() : 
	            null;
	    			
		if (Objects.isNull(fileAttr)) {
			return Collections.emptyList();
		}
		
		List<Attribute> attrs = new ArrayList<>();
		attrs.add(fileAttr);		
		// The mapping adds a hash_ attribute to attrs as a side effect; entries lacking hashType
		// or hashValue become null and are filtered out.
		List<String> substrings = attrMap.removeAll("hash").stream()
				.map(a -> {
					Multimap props = (Multimap) a.getValue();
					String hashType = props.containsKey("hashType") ? 
							props.get("hashType").stream().findFirst().get().toString() : null;
					String hashValue = props.containsKey("hashValue") ?
							props.get("hashValue").stream().findFirst().get().toString() : null;
							
					if (Objects.nonNull(hashType) && Objects.nonNull(hashValue)) {
						attrs.add(new Attribute("hash_" + hashType, hashValue, visibility));
					} else {
						return null;
					}
					
					StringBuilder sb = new StringBuilder();
					sb.append("file:hashes.'");
					sb.append(hashType);
					sb.append("' = ");
					sb.append(hashValue);
					return sb.toString();
				})
				.filter(Objects::nonNull)
				.collect(Collectors.toList());
		substrings.add("file:name = " + fileAttr.getValue());
		
	    // With one MD5 hash abc and filename x.exe the pattern is "file:hashes.'MD5' = abc AND
	    // file:name = x.exe"; with no usable hashes only the name clause remains.
	    attrs.add(new Attribute(STIX_PATTERN_FIELD, String.join(" AND ", substrings), visibility));
	    return attrs;
    }
    
    private String parseId(Attribute attrId) {
    	String id = attrId.getValue().toString();
    	if (id.contains(":")) {
    		// "a:b:c" becomes "b:c"; a value without a colon is returned whole.
    		return id.substring(id.indexOf(':') + 1);
    	}
    	return id;
    }
    
    private String multimapLookup(Multimap multimap, String key) {    	
    	// Removes every value under the key and returns the first as a string, or null when there
    	// is none; later values are discarded.
    	Optional<Attribute> val = multimap.removeAll(key).stream().findFirst();
    	return val.isPresent() ?
        		val.get().getValue().toString() :
        		null;
    }
    
    private String lookupCondition(String conditionalString) {
    	// Only "Equals" maps to "="; null and any other condition give the empty string, which
    	// generateIpv4Pattern treats as no pattern.
    	if (!Objects.isNull(conditionalString)) {
    		switch(conditionalString) {
    		case("Equals"): {
    			return "=";
    		}
    		default: {
    		    return "";
    		}
    		}
    	}
    	return "";
    }
    
    private static final String STIX_ID_FIELD = "stixId";
    private static final String STIX_TYPE_FIELD = "stixType";
    private static final String STIX_PATTERN_FIELD = "stixPattern";
}
