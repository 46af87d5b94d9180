/*
 * Reads a DHCP log stream line by line until one starts with a one-to-three digit number and a
 * comma. It splits that line on commas into exactly thirteen fields, kept by position, which
 * LogEntry later copies into a record multimap under fixed keys. Lines that do not match the start
 * pattern are read and dropped. A matching line with the wrong field count yields null rather than
 * a further search.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dhcp;

import com.google.common.base.Splitter;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mil.elsaza.csaac.ingest.parser.event.log.LineReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class Summary extends LineReader {
	private static final Logger LOG = LoggerFactory.getLogger(Summary.class);
	/**
	 * "10,x" matches but "1000,x" does not, because the leading number may have at most three
	 * digits.
	 */
	private static final Pattern SUMMARY_RECORD_START = Pattern.compile("^[0-9]{1,3}[,].*$");
	private final String id;
	private final String date;
	private final String time;
	private final String description;
	private final String ipAddress;
	private final String hostName;
	private final String macAddress;
	private final String userName;
	private final String transactionId;
	private final String qResult;
	private final String probationTime;
	private final String correlationId;
	private final String dhcid;

	@Nullable
	static Summary from(@Nonnull InputStream inputStream) throws IOException {
		String summaryLine;
		// Each line that does not match is dropped; null is returned only when readLine returns
		// null.
		do {
			summaryLine = readLine(inputStream);
			if (summaryLine == null) {
				return null;
			}
		} while (!SUMMARY_RECORD_START.matcher(summaryLine).matches());
		return from(summaryLine);
	}

	@Nullable
	private static Summary from(@Nonnull String raw) throws IOException {
		String id = null;
		String date = null;
		String time = null;
		String description = null;
		String ipAddress = null;
		String hostName = null;
		String macAddress = null;
		String userName = null;
		String transactionId = null;
		String qResult = null;
		String probationTime = null;
		String correlationId = null;
		String dhcid = null;

		// Splitter keeps empty strings, so ",,," gives four empty fields and a trailing comma adds
		// an empty last field.
		List<String> fields = Splitter.on(",").splitToList(raw);
		// Fewer than thirteen fields are rejected here; more than thirteen reach the default
		// branch, so only exactly thirteen succeed.
		if (fields.size() < 13) {
			return null;
		}
		int fieldNum = 0;
		for (String field : fields) {
			// The pre-increment makes the first field case 1.
			switch(++fieldNum) {
				case(1): id = field; break;
				case(2): date = field; break;
				case(3): time = field; break;
				case(4): description = field; break;
				case(5): ipAddress = field; break;
				case(6): hostName = field; break;
				case(7): macAddress = field; break;
				case(8): userName = field; break;
				case(9): transactionId = field; break;
				case(10): qResult = field; break;
				case(11): probationTime = field; break;
				case(12): correlationId = field; break;
				case(13): dhcid = field; break;
				default:
					// A fourteenth field, such as one from a comma inside the description, rejects
					// the whole line.
					return null;
			}
		}
		return new Summary(id, date, time, description, ipAddress, hostName, macAddress,
				userName, transactionId, qResult, probationTime, correlationId,
				dhcid);
	}

	private Summary(String id, String date, String time, String description,
			String ipAddress, String hostName, String macAddress, String userName,
			String transactionId, String qResult, String probationTime,
			String correlationId, String dhcid) {
		this.id = id;
		this.date = date;
		this.time = time;
		this.description = description;
		this.ipAddress = ipAddress;
		this.hostName = hostName;
		this.macAddress = macAddress;
		this.userName = userName;
		this.transactionId = transactionId;
		this.qResult = qResult;
		this.probationTime = probationTime;
		this.correlationId = correlationId;
		this.dhcid = dhcid;
	}

	void addData(@Nonnull Multimap<String,Object> data) {
		// Each key is distinct, so each field gets one entry, empty strings included.
		data.put("id", id);
		data.put("date", date);
		data.put("time", time);
		data.put("description", description);
		data.put("ipAddress", ipAddress);
		data.put("hostName", hostName);
		data.put("macAddress", macAddress);
		data.put("userName", userName);
		data.put("transactionId", transactionId);
		data.put("qResult", qResult);
		data.put("probationTime", probationTime);
		data.put("correlationId", correlationId);
		data.put("dhcid", dhcid);
	}
}
