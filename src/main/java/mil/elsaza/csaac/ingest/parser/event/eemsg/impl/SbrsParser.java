package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * This analyzes the following possible sbrs scores.
 * <p>
 * `ICID 27934 ACCEPT SG BLACKLIST match sbrs[-10.0:-3.0] SBRS -3.4`
 * `ICID 281 REJECT SG UNKNOWNLIST match sbrs[None] SBRS -0.6`
 * <p>
 * `ICID 108452156 REJECT SG BLACKLIST match 203.0.113.10 SBRS None`
 * `ICID 781609313 REJECT SG UNKNOWNLIST match sbrs[None] SBRS None`
 * <p>
 * `ICID 2067453 ACCEPT SG SUSPECTLIST match sbrs[-10.0:-3.0] SBRS -5.0`
 * <p>
 * `ICID 1234561 ACCEPT SG BLACKLIST match sbrs[-10.0:-3.0] SBRS -3.1`
 * `ICID 145497191 ACCEPT SG UNKNOWNLIST match sbrs[None] SBRS -0.5`
 * <p>
 * `ICID 1267203584 ACCEPT SG BLACKLIST match sbrs[3.0:10.0] SBRS 4.0`
 * <p>
 * `ICID 3112272 REJECT SG BLACKLIST match sbrs[-10.0:-3.0] SBRS -3.5`
 * `ICID 425394453 REJECT SG UNKNOWNLIST match sbrs[None] SBRS None`
 * `ICID 112735632 REJECT SG SINGLEBL match SINGLEBL SBRS None Cbv Avg-0.0047153931855871 Cbv verdict Virus Cbv Msg 4 MissingMsg 1848`
 * <p>
 * </p>
 * Notice how much this is all over the place? This is a very volatile regex. That's why all
 * the regexes are "independent" with independent regular expressions.
 * <p>
 * We can use strings that look like this to determine if we are neutral/unknown, good,
 * bad, or rejected/dropped email.
 *
 * @see SbrsParser.SbrsStatus
 */
public class SbrsParser extends MessageParser {

    public static final String NEUTRAL_ENDING = "SBRS None";
    public static final String RFC1918_ENDING = "SBRS rfc1918";
    public static final String RFC1918 = "RFC1918";
    public static final String SENDERBASE_BLACKLISTED_IP = "SENDERBASE_BLACKLISTED_IP";
    public static final String SENDERBASE_TYPE = "SENDERBASE_TYPE";
    public static final String SBRS_SCORE = "SBRS_SCORE";

    public enum SbrsStatus {
        GOOD,
        NEUTRAL,
        SUSPECT,
        BLOCK
    }

    private static final Pattern SBRS_BLACKLIST_IP = Pattern.compile("ICID \\d+ REJECT SG BLACKLIST match ([0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+) SBRS None");
    /**
     * matches() must cover the whole message, so trailing text after the score makes this fail. A
     * "SBRS None" score never reaches this pattern because NEUTRAL_ENDING is tested first.
     */
    private static final Pattern SBRS_SCORE_PATTERN = Pattern.compile("ICID \\d+ (ACCEPT|REJECT) SG (UNKNOWNLIST|BLACKLIST|SUSPECTLIST) match sbrs\\[(-?\\d+.0:-?\\d+.0|None)\\] SBRS (-?\\d+\\.\\d+)");

    public SbrsParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        // Both matchers are built up front, but each is only evaluated by matches() inside its own
        // branch.
        final Matcher blackListedIpMatcher = SBRS_BLACKLIST_IP.matcher(message);
        final Matcher sbrsScoreMatcher = SBRS_SCORE_PATTERN.matcher(message);

        // Order matters: the blacklisted-IP line also ends with "SBRS None", so it must be tested
        // before NEUTRAL_ENDING or it would be tagged NEUTRAL. Lines matching no branch, such as
        // the SINGLEBL example, add nothing. isDone is never set here.
        if (message.endsWith(SbrsParser.RFC1918_ENDING)) {
            builder.addSafeValue(SbrsParser.RFC1918, Boolean.TRUE.toString());
        } else if (blackListedIpMatcher.matches()) {
            builder.addSafeValue(SbrsParser.SENDERBASE_BLACKLISTED_IP, blackListedIpMatcher.group(1));
        } else if (message.endsWith(SbrsParser.NEUTRAL_ENDING)) {
            builder.addSafeValue(SbrsParser.SENDERBASE_TYPE, SbrsParser.SbrsStatus.NEUTRAL.toString());
        } else if (sbrsScoreMatcher.matches()) {
            final String sgOutcome = sbrsScoreMatcher.group(2);

            // Group 2 picks the status and the score is ignored. For example, "BLACKLIST ... SBRS
            // 4.0" is BLOCK, and "UNKNOWNLIST ... SBRS -0.6" is GOOD.
            switch (sgOutcome) {
                case "UNKNOWNLIST":
                    builder.addSafeValue(SbrsParser.SENDERBASE_TYPE, SbrsStatus.GOOD.toString());
                    break;
                case "BLACKLIST":
                    builder.addSafeValue(SbrsParser.SENDERBASE_TYPE, SbrsStatus.BLOCK.toString());
                    break;
                case "SUSPECTLIST":
                    builder.addSafeValue(SbrsParser.SENDERBASE_TYPE, SbrsStatus.SUSPECT.toString());
                    break;
                // Only reachable if a list name is added to SBRS_SCORE_PATTERN without a matching
                // case here.
                default:

                    throw new IllegalStateException("Someone changed the sender base regex :(");
            }

            // Group 4 is the numeric score, e.g. "-3.4". Group 3, the sbrs[...] range, is not
            // recorded.
            final String sbrs = sbrsScoreMatcher.group(4);

            if (sbrs != null && !sbrs.isEmpty()) {
                builder.addSafeValue(SBRS_SCORE, sbrs);
            }
        }
    }
}
