package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 *
 * Internal Server Errors are indicated by a log line that starts with "Connection Error: DCID"
 * This is a type of Delivery Enhancement Log
 * 
 */
public class InternalServerErrorParser extends MessageParser {

	private static final Pattern INTERNAL_SERVER_PATTERN=Pattern.compile("Connection Error: DCID:? .*\\[Errno (\\d+)\\]");
	public static final String CONNECTION_ERROR_START="Connection Error: DCID";
	public static final String INTERNAL_SERVER_ERROR="INTERNAL_SERVER_ERROR";		//Filed key to indicate an Internal Server Error
	public static final String SERVER_ERROR_NUMBER="SERVER_ERROR_NUMBER";
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public InternalServerErrorParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		if(message.startsWith(CONNECTION_ERROR_START)){
			builder.addSafeValue(INTERNAL_SERVER_ERROR, Boolean.TRUE.toString());
			Matcher matcher=INTERNAL_SERVER_PATTERN.matcher(message);
			if(matcher.matches()){
				String errorNo=matcher.group(1);
				builder.addSafeValue(SERVER_ERROR_NUMBER,errorNo);	
			}
			isDone=true;
		}
		
	}
}
