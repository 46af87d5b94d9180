package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Message logs ending with MAIL FROM INTERNAL DOMAIN DETECTED indicate that the message being
 * processed was blocked for being from an internal domain.  Logs ending with BLANK FROM DETECTED
 * indicate a message without a sender.
 * 
 */
public class FromInternalDomainParser extends MessageParser {

	public static final String FROM_INTERNAL_DOMAIN_ENDING="MAIL FROM INTERNAL DOMAIN DETECTED";
	public static final String FROM_NONEXISTENT_ENDING="BLANK FROM DETECTED";
	public static final String FROM_INTERNAL_DOMAIN="FROM_INTERNAL_DOMAIN";
	public static final String FROM_NONEXISTENT="FROM_NONEXISTENT";
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public FromInternalDomainParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		if(message.endsWith(FROM_INTERNAL_DOMAIN_ENDING)){
			builder.addSafeValue(FROM_INTERNAL_DOMAIN, Boolean.TRUE.toString());
			isDone=true;
		}else if(message.endsWith(FROM_NONEXISTENT_ENDING)){
			builder.addSafeValue(FROM_NONEXISTENT, Boolean.TRUE.toString());
			isDone=true;
		}
	}

}
