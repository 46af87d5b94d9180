/*
 * Matches a custom log entry listing what a message contained, adds each comma-separated item
 * under ATTACHMENT and their total under ATTACHMENT_COUNT, then sets isDone.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import com.google.common.base.Splitter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Parses attachment information.
 * Example log: MID 13487159 Custom Log Entry: message contained .nasl, .html
 * 
 */
public class AttachmentParser extends MessageParser {

	public static final String ATTACHMENT="ATTACHMENT";						//A single attachment
	public static final String ATTACHMENT_COUNT="ATTACHMENT_COUNT";			//total number of attachments
	/**
	 * Because matches() must fit the whole line, any text before "MID" leaves the line unparsed;
	 * group 1 takes everything after "contained ".
	 */
	private static final Pattern ATTACHMENT_PATTERN=Pattern.compile("MID \\d+ Custom Log Entry: message contained (.+)$");
	private static final Splitter SPLITTER=Splitter.on(",").trimResults();
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public AttachmentParser(SafeEventBuilderBuilder builder){
		super(builder);		
	}
	
	@Override
	public void parseMessage(String message) {
		Matcher matcher=ATTACHMENT_PATTERN.matcher(message);
		if(matcher.matches()){
			int attachCount=0;
			String attachmentString=matcher.group(1);
			if(attachmentString!=null && !attachmentString.isEmpty()){		
				// Splitting ".nasl, .html" yields ".nasl" and ".html", giving a count of 2; empty
				// pieces, such as from a trailing comma, are kept and counted.
				for(String attachment:SPLITTER.split(attachmentString)){
					builder.addSafeValue(ATTACHMENT, attachment);
					attachCount++;
				}
			}
			builder.addSafeValue(ATTACHMENT_COUNT, String.valueOf(attachCount));
			isDone=true;
		}		
	}
	
}
