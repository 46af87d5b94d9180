package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Parses SMIME message log lines.  A line ending with "ENCRYPTED" marks an SMIME encrypted message 
 * and finishes parsing; a line ending with "smime.p7m" marks a digitally signed message.
 * 
 */
public class EncryptedParser extends MessageParser {

	public static final String ENCRYPTED_ENDING="ENCRYPTED";
	public static final String DIGITALLY_SIGNED="smime.p7m";
	public static final String SMIME_ENCRYPTED_MESSAGE="SMIME_ENCRYPTED_MESSAGE";
	public static final String SMIME_SIGNED_MESSAGE="SMIME_SIGNED_MESSAGE";
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public EncryptedParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		if(message.endsWith(ENCRYPTED_ENDING)){
			builder.addSafeValue(SMIME_ENCRYPTED_MESSAGE, Boolean.TRUE.toString());
			isDone=true;
		}else if (message.endsWith(DIGITALLY_SIGNED)){
			builder.addSafeValue(SMIME_SIGNED_MESSAGE, Boolean.TRUE.toString());
		}
	}

}
