package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Parser DLP log lines
 * Matches the following formats;
 * Log Entry: MID 672087 DLP no violation
 * Log Entry: MID 655946 DLP violation - Classified [TEST TabeIn1 004]
 * 
 */
public class DLPParser extends MessageParser {

	private static final String NO_VIOLATION="no violation";
	public static final String DLP_MESSAGE="DLP_MESSAGE";
	public static final String DLP_VIOLATION="DLP_VIOLATION";
	
	private static final Pattern DLP_LINE_PATTERN=Pattern.compile("MID \\d+ DLP.*$");
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public DLPParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		
		Matcher matcher=DLP_LINE_PATTERN.matcher(message);
		if(matcher.matches()){
			builder.addSafeValue(DLP_MESSAGE, Boolean.TRUE.toString());
			if(!message.endsWith(NO_VIOLATION)){
				builder.addSafeValue(DLP_VIOLATION, Boolean.TRUE.toString());
			}
		}
	}

}
