package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Indicates that a message has been released from quarantine and delivered to the intended destination.  
 * That is: a line "ISQ: Delivering released MID" indicates that a delayed message was delivered.  This line is 
 * present when quarantined mail processing causes a message delay, upon release of mail from the policy queue 
 * to the work queue
 * 
 */
public class MessageReleasedParser extends MessageParser{

	public static final String MESSAGE_RELEASED_START="ISQ: Delivering released MID";
	public static final String MESSAGE_RELEASED="MESSAGE_RELEASED";
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public MessageReleasedParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		// A case-sensitive prefix match. The MID number and anything after it are not extracted.
		if(message.startsWith(MESSAGE_RELEASED_START)){
			// Only a TRUE flag is ever recorded. A line without the prefix adds nothing and does
			// not mark the parser done.
			builder.addSafeValue(MESSAGE_RELEASED, Boolean.TRUE.toString());
			isDone=true;
		}
	}

}
