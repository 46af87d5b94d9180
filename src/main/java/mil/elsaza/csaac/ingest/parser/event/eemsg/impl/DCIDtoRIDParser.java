package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Parses a Delivery Start Log Line
 * Example message:
 * Delivery start DCID 3201141 MID 9089987 to RID [0, 1, 2]		Indicates a multi recipient message with recipients 0,1, and 2
 * Delivery start DCID 3201368 MID 9090187 to RID [1]			Indicates a message with a single recipient of 1
 * 
 */
public class DCIDtoRIDParser extends MessageParser {

	public static final String DCID="DCID";
	public static final String RID="RID";
	private static final Pattern pattern=Pattern.compile("Delivery start DCID ([0-9]+) MID [0-9]+ to RID \\[([0-9]+)([, 0-9+]*)\\].*$");
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public DCIDtoRIDParser(SafeEventBuilderBuilder builder){
		super(builder);
	}
	
	@Override
	public void parseMessage(String message) {
		Matcher matcher=pattern.matcher(message);
		if(matcher.matches()){
			builder.addSafeValue(DCID, matcher.group(1));
			if(matcher.group(2)!=null && matcher.group(3)!=null){
				builder.addSafeValue(RID, matcher.group(2)+matcher.group(3));
			}
		}		
	}
	
}
