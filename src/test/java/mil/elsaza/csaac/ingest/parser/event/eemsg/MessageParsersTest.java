/*
 * Calls EventAssembler directly, without Jobs, to check single message parsers. assemble gives
 * each message the same time stamp and level prefix, joins them into one entry with
 * EventAssembler.SPLIT_STRING and builds an event of type "eemsg" with visibility "U". The tests
 * read fields by the constants the parser classes expose. Several tests pass more than one line to
 * see how parsers combine across a message's lines, including line order.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import static mil.elsaza.csaac.ingest.parser.event.eemsg.EEMSGParserTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.EventBuilder;

import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.BadSMTPParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.CustomSignatureParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.DLPParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.LimitExceededParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.MessageDeliveredParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SbrsParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SourceIpAndDNSParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SpfParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.impl.SubjectParser;
import mil.elsaza.csaac.ingest.parser.util.LogTimeAndTextSplitter;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.joda.time.format.DateTimeFormat;
import org.junit.Test;

/**
 * Runs log entries of one message through the {@link ParserFactory} parsers, as {@link EventAssembler} does.
 */
public class MessageParsersTest {

    private static Event assemble(String... messages) {
        EventAssembler assembler = new EventAssembler();
        // The splitter has to be set before assembleEEMSG runs; it uses AbstractEEMSGParser's
        // pattern, format and delimiter, with times read as UTC.
        assembler.setLogTimeAndTextSplitter(new LogTimeAndTextSplitter(AbstractEEMSGParser.TIMESTAMP_PATTERN,
                DateTimeFormat.forPattern(AbstractEEMSGParser.DEFAULT_TIMESTAMP_FORMAT).withZoneUTC(),
                AbstractEEMSGParser.LOG_SPLIT_DELIM));
        // Every line gets the same time, so only the message text varies between cases.
        String line = Arrays.stream(messages).map(m -> "Mon Jun 05 10:00:01 2017 Info: " + m)
                .collect(Collectors.joining(EventAssembler.SPLIT_STRING));
        return assembler.assembleEEMSG(line, new SafeEventBuilderBuilder(EventBuilder.create("eemsg"), "U"));
    }

    private static void assertSbrs(String message, String type, String score) {
        Event event = assemble(message);
        // The message is the assertion text, so a failure names the line under test.
        assertEquals(message, Collections.singletonList(type), values(event, SbrsParser.SENDERBASE_TYPE));
        // A null score means no SBRS_SCORE field is expected.
        assertEquals(message, score == null ? Collections.emptyList() : Collections.singletonList(score),
                values(event, SbrsParser.SBRS_SCORE));
    }

    @Test
    public void sbrsStatuses() {
        // The type follows the sender group, not the verdict: REJECT with UNKNOWNLIST gives GOOD,
        // and ACCEPT with BLACKLIST gives BLOCK.
        assertSbrs("ICID 281 REJECT SG UNKNOWNLIST match sbrs[None] SBRS -0.6", "GOOD", "-0.6");
        assertSbrs("ICID 27934 ACCEPT SG BLACKLIST match sbrs[-10.0:-3.0] SBRS -3.4", "BLOCK", "-3.4");
        assertSbrs("ICID 2067453 ACCEPT SG SUSPECTLIST match sbrs[-10.0:-3.0] SBRS -5.0", "SUSPECT", "-5.0");
        // An UNKNOWNLIST line with "SBRS None" gives NEUTRAL and no score field.
        assertSbrs("ICID 781609313 REJECT SG UNKNOWNLIST match sbrs[None] SBRS None", "NEUTRAL", null);
        // With an IP in place of the sbrs[...] range, the IP is recorded and no sender type is
        // set.
        Event blacklisted = assemble("ICID 108452156 REJECT SG BLACKLIST match 203.0.113.10 SBRS None");
        assertEquals(Collections.singletonList("203.0.113.10"), values(blacklisted, SbrsParser.SENDERBASE_BLACKLISTED_IP));
        assertTrue(blacklisted.getFields(SbrsParser.SENDERBASE_TYPE).isEmpty());
    }

    @Test
    public void dlpAndSizeLimitParsersAreRegistered() {
        // A "no violation" line sets only DLP_MESSAGE.
        Event clean = assemble("MID 672087 DLP no violation");
        assertEquals(Collections.singletonList("true"), values(clean, DLPParser.DLP_MESSAGE));
        assertTrue(clean.getFields(DLPParser.DLP_VIOLATION).isEmpty());

        // Two lines of one message are each matched by their own parser, and both flags land on
        // the same event.
        Event violation = assemble("MID 655946 DLP violation - Classified [TEST TabeIn1 004]",
                "MID 627412 Message size exceeds limit.");
        assertEquals(Collections.singletonList("true"), values(violation, DLPParser.DLP_VIOLATION));
        assertEquals(Collections.singletonList("true"), values(violation, LimitExceededParser.MESSAGE_SIZE_EXCEEDED));
    }

    @Test
    public void goodMessageDeliveredNeedsTheDeliveryLinesInOrderAndNoSpam() {
        String sbrs = "ICID 281 ACCEPT SG UNKNOWNLIST match sbrs[None] SBRS -0.6";
        String smtp = "New SMTP DCID 3201141 interface 10.0.0.1 address 10.0.0.2 port 25";
        String finished = "Message finished MID 101 done";
        String close = "DCID 3201141 close";

        // With these four lines in this order the delivered flag is set, and a subject line after
        // them is still parsed.
        Event delivered = assemble(sbrs, smtp, finished, close, "MID 101 Subject 'after delivery'");
        assertEquals(Collections.singletonList("true"), values(delivered, MessageDeliveredParser.GOOD_MESSAGE_DELIVERED));
        assertEquals(Collections.singletonList("after delivery"), values(delivered, SubjectParser.SUBJECT));

        // The same lines with "Message finished" before the SMTP line give no flag, so line order
        // matters.
        assertTrue(assemble(sbrs, finished, smtp, close).getFields(MessageDeliveredParser.GOOD_MESSAGE_DELIVERED).isEmpty());
        // A spam positive line ahead of the delivery lines also leaves the flag unset.
        assertTrue(assemble(sbrs, "MID 101 spam positive", smtp, finished, close)
                .getFields(MessageDeliveredParser.GOOD_MESSAGE_DELIVERED).isEmpty());
    }

    @Test
    public void badSmtpAndAceProbeFlagsNeedACountAndAnAceHost() {
        // A count of 0 sets no BAD_SMTP flag, while a count of 2 does.
        assertTrue(assemble("MID 15398538 0 bad SMTP commands").getFields(BadSMTPParser.BAD_SMTP).isEmpty());
        assertEquals(Collections.singletonList("true"),
                values(assemble("MID 15398538 2 bad SMTP commands"), BadSMTPParser.BAD_SMTP));

        // %s takes the reverse DNS host; of the two hosts tried, only the ace.probe one sets
        // ACE_PROBE_EVENT.
        String connection = "New SMTP ICID 816007 interface Receive (10.0.0.1) address 203.0.113.5 reverse dns host %s verified yes";
        assertTrue(assemble(String.format(connection, "mail.workplace.example.com"))
                .getFields(SourceIpAndDNSParser.ACE_PROBE_EVENT).isEmpty());
        assertEquals(Collections.singletonList("true"),
                values(assemble(String.format(connection, "ace.probe.example.mil")), SourceIpAndDNSParser.ACE_PROBE_EVENT));
    }

    @Test
    public void customSignatureValueDropsTheColonAndSpfStatusComesFromTheMailfromLine() {
        // The value after "DETECTED" is kept without its colon or the following space.
        Event detected = assemble("MID 18250727 Custom Log Entry: BLOCKED BY SUBJECT DETECTED: mil");
        assertEquals(Collections.singletonList("mil"), values(detected, CustomSignatureParser.CUSTOM_SIGNATURE_VALUE));

        // The helo line fails and the later mailfrom line passes; the status comes from the
        // mailfrom line, in upper case.
        Event spf = assemble("MID 101 SPF: helo identity postmaster@mail.example.com Fail (v=spf1)",
                "MID 101 SPF: mailfrom identity alice@example.com Pass (v=spf1)");
        assertEquals(Collections.singletonList("PASS"), values(spf, SpfParser.SPF_STATUS));
    }
}
