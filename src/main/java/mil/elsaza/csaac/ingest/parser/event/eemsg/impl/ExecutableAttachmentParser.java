package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Detects log lines ending with the filter 'block_exes', which mark a blocked attachment.
 * Note: String matching for this filter will change if the ironport security filters change
 * 
 */
public class ExecutableAttachmentParser extends MessageParser{

	public static final String ENDS_WITH="filter 'block_exes'";
	public static final String BLOCKED_ATTACHMENT="BLOCKED_ATTACHMENT";
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public ExecutableAttachmentParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		if(message.endsWith(ENDS_WITH)){
			builder.addSafeValue(BLOCKED_ATTACHMENT, Boolean.TRUE.toString());
			isDone=true;
		}
	}

}
