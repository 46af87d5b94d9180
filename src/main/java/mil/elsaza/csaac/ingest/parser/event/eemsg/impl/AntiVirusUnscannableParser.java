/*
 * Recognises an anti-virus "unscannable" log message and records three values on the shared
 * builder inherited from MessageParser: a true flag, the quoted hex reason code and the rest of
 * the line after it. Messages that do not match leave the builder untouched.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Detects anti-virus unscannable message logs, for example:
 * Log Entry: MID 632417 antivirus unscannable '0x80550006' text=['webroot'], threat attachment(s)=['kicps_stringsroot_1_T8DBIFk0', 'imageroot_10_xHrhWUJ4']
 */
public class AntiVirusUnscannableParser extends MessageParser {

	public static final String ANTIVIRUS_UNSCANNABLE = "ANTIVIRUS_UNSCANNABLE";
	public static final String ANTIVIRUS_UNSCANNABLE_REASON = "ANTIVIRUS_UNSCANNABLE_REASON";
	public static final String ANTIVIRUS_UNSCANNABLE_FILE = "ANTIVIRUS_UNSCANNABLE_FILE";

	/**
	 * Both groups are greedy, so group 1 runs to the last quote followed by a space, and group 2
	 * takes everything after it up to the end of the line.
	 */
	private static final Pattern VIRUS_UNSCANNABLE_PATTERN = Pattern.compile("MID [0-9]+ antivirus unscannable '(0x.*)' (.*)$");

	/**
	 * CTOR
	 * @param builder Builder
	 */
	public AntiVirusUnscannableParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}

	@Override
	public void parseMessage(String message) {
		Matcher matcher = VIRUS_UNSCANNABLE_PATTERN.matcher(message);
		// matches() needs the whole message to fit, so the message must begin with "MID" and carry
		// no prefix.
		if (matcher.matches()) {
			builder.addSafeValue(ANTIVIRUS_UNSCANNABLE, Boolean.TRUE.toString());
			builder.addSafeValue(ANTIVIRUS_UNSCANNABLE_REASON, matcher.group(1));
			// Group 2 is the whole remainder, e.g. "text=['webroot'], threat attachment(s)=[...]",
			// not only the file names.
			builder.addSafeValue(ANTIVIRUS_UNSCANNABLE_FILE, matcher.group(2));
		}
	}
}
