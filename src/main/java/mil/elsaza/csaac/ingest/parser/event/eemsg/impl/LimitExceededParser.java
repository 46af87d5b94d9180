/*
 * Flags messages that end with the size-limit text by storing a true value on the inherited
 * builder and setting the inherited isDone flag.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Example log: MID 627412 Message size exceeds limit.
 * 
 */
public class LimitExceededParser extends MessageParser {

	public static final String ENDS_WITH="Message size exceeds limit.";
	public static final String MESSAGE_SIZE_EXCEEDED="MESSAGE_SIZE_EXCEEDED";
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public LimitExceededParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		if(message.endsWith(ENDS_WITH)){
			builder.addSafeValue(MESSAGE_SIZE_EXCEEDED, Boolean.TRUE.toString());
			// Of the three parsers shown, only this one sets isDone, and only when the suffix
			// matches.
			isDone=true;
		}
	}

}
