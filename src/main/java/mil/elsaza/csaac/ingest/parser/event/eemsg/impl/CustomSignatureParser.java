package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Extracts fields from custom filter signature messages
 * Message format 1: MID 9628219 Custom Log Entry: BLOCKED BY SUBJECT of "Re: Scan from a Xerox WorkCentre"
 * Message format 2: MID 18250727 Custom Log Entry: BLOCKED BY SUBJECT DETECTED: mil
 * 
 */
public class CustomSignatureParser extends MessageParser {

	public enum CustomSignatures {
		SUBJECT,SENDER,BODY,FILENAME
	}
	public static final String CUSTOM_SIGNATURE_TYPE="CUSTOM_SIGNATURE_TYPE";			//Type of signature detection
	public static final String CUSTOM_SIGNATURE_VALUE="CUSTOM_SIGNATURE_VALUE";			//value that matched
	
	/**
	 * The alternation is built by hand from the enum names. A new CustomSignatures constant is not
	 * matched until it is added here too.
	 */
	private static final Pattern CUSTOM_SIG_PATTERN=Pattern.compile("MID \\d+ Custom Log Entry: BLOCKED BY ("+CustomSignatures.SUBJECT+"|"+CustomSignatures.SENDER+"|"+CustomSignatures.BODY+"|"+CustomSignatures.FILENAME+")( DETECTED)?(.*)");
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public CustomSignatureParser(SafeEventBuilderBuilder builder){
		super(builder);
	}
	
	@Override
	public void parseMessage(String message) {
		Matcher matcher=CUSTOM_SIG_PATTERN.matcher(message);
		if(matcher.matches()){
			String signatureType=matcher.group(1);
			if(signatureType!=null && !signatureType.isEmpty()){
				builder.addSafeValue(CUSTOM_SIGNATURE_TYPE, signatureType);
			}
			String customSigValue=matcher.group(3);		//group 2 is the DETECTED keyword that is present in only some custom signature logs
			if(customSigValue!=null && !(customSigValue=customSigValue.trim()).isEmpty()){
				// Strips a leading "- " or ": " separator, so format 2 ": mil" becomes "mil". A
				// value of three characters or fewer, such as ": a", is kept whole. Format 1 "of
				// ..." is kept as is.
				if((customSigValue.startsWith("- ")||customSigValue.startsWith(": "))&&customSigValue.length()>3){
					customSigValue=customSigValue.substring(2);
				}
				builder.addSafeValue(CUSTOM_SIGNATURE_VALUE, customSigValue);
			}
		}	
	}
}
