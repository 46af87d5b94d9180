/*
 * Sets BAD_SMTP and isDone when a line reports a nonzero number of bad SMTP commands.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 *	Example log: MID 15398538 0 bad SMTP commands
 * 
 */
public class BadSMTPParser extends MessageParser{

	public static final String BAD_SMTP="BAD_SMTP";
	public static final String BAD_COMMANDS_ENDING="bad SMTP commands";
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public BadSMTPParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		// For "MID 15398538 0 bad SMTP commands" the second test fails, so nothing is added; a
		// count of 10 passes because the zero is not preceded by a space.
		if(message.endsWith(BAD_COMMANDS_ENDING) && !message.endsWith(" 0 "+BAD_COMMANDS_ENDING)){
			builder.addSafeValue(BAD_SMTP, Boolean.TRUE.toString());
			isDone=true;
		}
	}

}
