/*
 * Reads lines until one looks like a DNS packet summary, then parses its fields with a strict
 * regular expression and copies them into a multimap under fixed keys. Lines before the summary
 * are read and dropped. from(InputStream) returns null at end of input, and also when the found
 * line fails the strict pattern.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mil.elsaza.csaac.ingest.parser.event.log.LineReader;

class Summary extends LineReader {
	/**
	 * A loose first test: a first token followed by a space, then the word PACKET with a space on
	 * each side somewhere later; the strict pattern runs after this one.
	 */
	private static final Pattern SUMMARY_RECORD_START = Pattern.compile("^\\S+ .* PACKET .*$");
	// date time[ AM|PM] thread PACKET packetId protocol direction remoteIp xid [R] opcode [flags charCodes rcode] qtype qname
	private static final Pattern SUMMARY_RECORD = Pattern.compile("^(\\S+) (\\S+(?: [AP]M)?) (\\S+) PACKET +(\\S+) (UDP|TCP) "
			+ "(Snd|Rcv) (\\S+) +(\\p{XDigit}+) +(R )?(\\S) \\[(\\p{XDigit}+) .*?(\\S+)\\] (\\S+) +(\\S+)$");
	private final String date;
	private final String time;
	private final String thread;
	private final String packetId;
	private final String protocol;
	private final String direction;
	private final String remoteIp;
	private final String transactionId;
	private final String queryResponse;
	private final String opcode;
	private final String flags;
	private final String responseCode;
	private final String questionType;
	private final String questionName;

	/**
	 * Reads and drops lines until one passes the loose test, so the stream ends up positioned just
	 * after that line.
	 */
	@Nullable
	static Summary from(@Nonnull InputStream inputStream) throws IOException {
		String summaryLine;
		do {
			summaryLine = readLine(inputStream);
			if (summaryLine == null) {
				return null;
			}
		} while (!SUMMARY_RECORD_START.matcher(summaryLine).matches());
		// The line that passed the loose test has already been consumed, so if the strict pattern
		// fails, the result is null and the line is not read again.
		return from(summaryLine);
	}

	@Nullable
	private static Summary from(@Nonnull String raw) {
		Matcher matcher = SUMMARY_RECORD.matcher(raw);
		if (!matcher.matches()) {
			return null;
		}
		// Group 9 is the optional "R " marker, so its presence alone decides between response and
		// query. In the bracket, group 11 is the leading hex flags and group 12 is the last token
		// before "]"; for "[8081   DR  NOERROR]" that gives flags 8081 and rcode NOERROR. Group 2
		// keeps a trailing " AM" or " PM" as part of the time.
		return new Summary(matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4), matcher.group(5),
				matcher.group(6), matcher.group(7), matcher.group(8), (matcher.group(9) != null) ? "response" : "query",
				matcher.group(10), matcher.group(11), matcher.group(12), matcher.group(13),
				Name.parseValue(matcher.group(14)));
	}

	private Summary(String date, String time, String thread, String packetId, String protocol, String direction,
			String remoteIp, String transactionId, String queryResponse, String opcode, String flags,
			String responseCode, String questionType, String questionName) {
		this.date = date;
		this.time = time;
		this.thread = thread;
		this.packetId = packetId;
		this.protocol = protocol;
		this.direction = direction;
		this.remoteIp = remoteIp;
		this.transactionId = transactionId;
		this.queryResponse = queryResponse;
		this.opcode = opcode;
		this.flags = flags;
		this.responseCode = responseCode;
		this.questionType = questionType;
		this.questionName = questionName;
	}

	/**
	 * Puts all fourteen fields under fixed keys into the caller's multimap.
	 */
	void addData(@Nonnull Multimap<String,Object> data) {
		data.put("date", date);
		data.put("time", time);
		data.put("thread", thread);
		data.put("packetId", packetId);
		data.put("protocol", protocol);
		data.put("direction", direction);
		data.put("remoteIp", remoteIp);
		data.put("transactionId", transactionId);
		data.put("queryResponse", queryResponse);
		data.put("opcode", opcode);
		data.put("flags", flags);
		data.put("responseCode", responseCode);
		data.put("questionType", questionType);
		data.put("questionName", questionName);
	}
}
