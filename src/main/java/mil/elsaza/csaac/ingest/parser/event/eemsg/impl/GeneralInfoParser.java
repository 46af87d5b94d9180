package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Extracts the most basic and most common information from a log line that occurs after message injection in 
 * the form of: MID [msgId] ICID [icid] RID [rid] To: <[destAddress]>
 * <p>
 * For example:
 * MID 435876 ICID 816007 RID 0 To: <acct2.recipient@mail.example>
 * 
 */
public class GeneralInfoParser extends MessageParser {
	public static final String ICID="ICID";
	public static final String RID="RID";
	public static final String DST="DST";
	public static final String DST_DOMAIN="DST_DOMAIN";
	public static final Pattern pattern=Pattern.compile(	"MID [0-9]+ ICID ([0-9]+) RID ([0-9]+) To: \\<([_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,}))?\\>$");
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public GeneralInfoParser(SafeEventBuilderBuilder builder){
		super(builder);
	}
	@Override
	public void parseMessage(String message) {
		Matcher matcher=pattern.matcher(message);
		if(matcher.matches()){
			builder.addSafeValue(ICID, matcher.group(1));
			builder.addSafeValue(RID, matcher.group(2));
			String dst=matcher.group(3);
			if(dst!=null){
				builder.addSafeValue(DST, dst);
				if(dst.contains("@")){
					builder.addSafeValue(DST_DOMAIN, dst.substring(dst.indexOf('@')+1));
				}
			}
		}
	}

}
