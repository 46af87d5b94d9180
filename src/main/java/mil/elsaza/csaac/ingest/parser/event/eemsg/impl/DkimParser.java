package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Parses DKIM log messages.  Example DKIM log lines:
 * DKIM: pass - Message verified using header algorithm 'rsa-sha1' and 
 * 		 body algorithm 'c14n'
 * DKIM: permfail - Insane value for i= 'mail.example'
 * DKIM: permfail - 3 DKIM signature headers
 * DKIM: permfail - Insecure algorithm used 'rsa-sha1' - not verified
 * DKIM: permfail - Body hash mismatch
 * DKIM: permfail - '--' char in tag value: s=5 --
 * DKIM: permfail - 'b=' tag contains '--' char
 * 
 */
public class DkimParser extends MessageParser {

	public static final String DKIM_STATUS="DKIM_STATUS";
	public enum DkimStatus {
		PASS,FAIL
	}
	private static final String PASS=DkimStatus.PASS.toString();
	private static final String FAIL=DkimStatus.FAIL.toString();
	private static final String pass="pass";
	private static final Pattern DKIM_LINE_PATTERN=Pattern.compile("MID \\d+ DKIM: (pass|permfail).*$");
	
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public DkimParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		Matcher matcher=DKIM_LINE_PATTERN.matcher(message);
		if(matcher.matches()){
			//Got a DKIM line
			String outcome=matcher.group(1);		//group(0)=Entire matched string,  group(1)= pass|permfail
			builder.addSafeValue(DKIM_STATUS, outcome.equals(pass)?PASS:FAIL);
		}
	}
	
}
